/*
 * Keeps the views of the add-appointment screen in step with one observable Patient. The
 * constructor maps the inflated view tree into fields and calls invalidateAll to schedule a first
 * pass. setPatient registers the patient as local field 0 and marks bit 1 dirty. When the patient
 * reports a property change, onFieldChange routes it to onChangePatient, which ORs in one bit per
 * property. executeBindings then takes the pending bits under the lock, resets them to zero and
 * rewrites only the TextViews whose mask meets them.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Patient;

public class ActivityAddAppointmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the four views with no binding expression (toolbar, top, nowTime, sure) to
     * slots 6 to 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityMainMainLay;
    public final TextView age;
    private long mDirtyFlags;
    private Patient mPatient;
    public final TextView name;
    public final Button nowTime;
    public final TextView phone;
    public final TextView sex;
    public final Button sure;
    public final Toolbar toolbar;
    public final RelativeLayout top;
    public final TextView where;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.nowTime, 8);
        sViewsWithIds.put(R.id.sure, 9);
    }

    public ActivityAddAppointmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed up is the number of observable local fields; only the patient, at index 0,
        // is registered.
        super(bindingComponent, root, 1);
        // -1 sets every bit, but invalidateAll at the end of the constructor replaces it with 32.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (LinearLayout) bindings[0];
        // Clears the binding tag that mapping relied on, for each view that shows patient data.
        this.activityMainMainLay.setTag(null);
        this.age = (TextView) bindings[3];
        this.age.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.nowTime = (Button) bindings[8];
        this.phone = (TextView) bindings[5];
        this.phone.setTag(null);
        this.sex = (TextView) bindings[2];
        this.sex.setTag(null);
        this.sure = (Button) bindings[9];
        this.toolbar = (Toolbar) bindings[6];
        this.top = (RelativeLayout) bindings[7];
        this.where = (TextView) bindings[4];
        this.where.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 32 instead of ORing it in: value 32 is part of every mask in executeBindings, so on
     * its own it refreshes all five texts.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    /**
     * Returns true only for BR.patient; a value there that is not a Patient fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.patient:
                setPatient((Patient) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPatient(Patient Patient) {
        // Registers the new patient as local field 0, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, Patient);
        this.mPatient = Patient;
        synchronized (this) {
            // Bit 1 marks the whole patient as new, and every mask includes it, so all five
            // TextViews refresh.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.patient);
        super.requestRebind();
    }

    public Patient getPatient() {
        return this.mPatient;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePatient((Patient) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true tells the base class to request a rebind. Property ids with no bit here, such
     * as a telephone change, set nothing and return false.
     */
    private boolean onChangePatient(Patient Patient, int fieldId) {
        switch (fieldId) {
            // BR._all is a whole-object change, which is handled the same as a new patient.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.patientname:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.mSex:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.mAge:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.mBuwei:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change arriving during this pass
            // sets a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String Age = null;
        String Sex = null;
        String Patientname = null;
        String Telephone = null;
        Patient patient = this.mPatient;
        String Buwei = null;
        // 63 covers the values 1 to 32. Each sub-mask is 1 plus 32 plus the property's own bit,
        // e.g. 41 = 1 + 8 + 32 for age. The phone mask 33 has no bit of its own, so phone
        // refreshes only on a new patient or a full invalidate.
        if ((63 & dirtyFlags) != 0) {
            if ((33 & dirtyFlags) != 0) {
                String mTelephone;
                // A null patient yields null here, so the matching TextView is given no text.
                if (patient != null) {
                    mTelephone = patient.getMTelephone();
                } else {
                    mTelephone = null;
                }
                Telephone = mTelephone;
            }
            if ((41 & dirtyFlags) != 0) {
                String mAge;
                if (patient != null) {
                    mAge = patient.getMAge();
                } else {
                    mAge = null;
                }
                Age = mAge;
            }
            if ((37 & dirtyFlags) != 0) {
                String mSex;
                if (patient != null) {
                    mSex = patient.getMSex();
                } else {
                    mSex = null;
                }
                Sex = mSex;
            }
            if ((35 & dirtyFlags) != 0) {
                String patientname;
                if (patient != null) {
                    patientname = patient.getPatientname();
                } else {
                    patientname = null;
                }
                Patientname = patientname;
            }
            if ((49 & dirtyFlags) != 0) {
                String mBuwei;
                if (patient != null) {
                    mBuwei = patient.getMBuwei();
                } else {
                    mBuwei = null;
                }
                Buwei = mBuwei;
            }
        }
        // Example: a BR.mAge change sets the flags to 8. 41 & 8 is nonzero, so age is rewritten,
        // while 35, 49, 33 and 37 each give 0 with 8 and leave their views alone.
        if ((41 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.age, Age);
        }
        if ((35 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.name, Patientname);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.where, Buwei);
        }
        if ((33 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.phone, Telephone);
        }
        if ((37 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.sex, Sex);
        }
    }

    public static ActivityAddAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddAppointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddAppointmentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_appointment, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddAppointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then goes through bind, which checks the root's layout tag.
     */
    public static ActivityAddAppointmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_appointment, null, false), bindingComponent);
    }

    public static ActivityAddAppointmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddAppointmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's binding tag is accepted. Any other view
        // throws RuntimeException with the tag in the message.
        if ("layout/activity_add_appointment_0".equals(view.getTag())) {
            return new ActivityAddAppointmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
