/*
 * Binds the appointment detail screen so that six text views show the fields of one Appointment:
 * patient name, sex, age, telephone, appointment time and the value from getMBuwei. The views are
 * looked up once in the constructor. A long bit set, mDirtyFlags, records what has changed;
 * setAppointment and invalidateAll set bits and schedule a rebind. executeBindings then takes and
 * clears those bits under the lock and writes all six views together. The static inflate and bind
 * methods create the binding, and bind accepts only the activity_myappointment layout root.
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
import oijk.com.oijk.model.bean.Appointment;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.view.ui.IconTextView;

public class ActivityMyappointmentBinding extends ViewDataBinding {
    /**
     * No other layouts are included, so mapBindings is given null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. These views have no bound values and are
        // found by id in slots 7 to 13, after the root and the six bound text views in slots 0 to
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.top, 8);
        sViewsWithIds.put(R.id.modify_l, 9);
        sViewsWithIds.put(R.id.modify, 10);
        sViewsWithIds.put(R.id.delete, 11);
        sViewsWithIds.put(R.id.nowTime, 12);
        sViewsWithIds.put(R.id.sure, 13);
    }

    public final LinearLayout activityMainMainLay;
    public final TextView age;
    public final IconTextView delete;
    public final IconTextView modify;
    public final LinearLayout modifyL;
    public final TextView name;
    public final Button nowTime;
    public final TextView phone;
    public final TextView sex;
    public final Button sure;
    public final TextView time;
    public final Toolbar toolbar;
    public final RelativeLayout top;
    public final TextView where;
    /**
     * The last appointment passed to setAppointment, which may be null.
     */
    private Appointment mAppointment;
    /**
     * Pending-work bits: 1 is a whole-object patient change, 2 a new appointment and 4 a full
     * invalidation. executeBindings reads and clears them while holding the lock on this.
     */
    private long mDirtyFlags;

    public ActivityMyappointmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, local id 0, which onFieldChange treats as a
        // Patient.
        super(bindingComponent, root, 1);
        // Starts with every bit set, so the binding already counts as pending before invalidateAll
        // narrows the value to 4.
        this.mDirtyFlags = -1;
        // The 14 slots are index 0 for the root, 1 to 6 for the text views located by their
        // binding tags, and 7 to 13 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (LinearLayout) bindings[0];
        // Views located by a binding tag have that tag cleared once they are mapped; the views
        // found by id keep their tags.
        this.activityMainMainLay.setTag(null);
        this.age = (TextView) bindings[3];
        this.age.setTag(null);
        this.delete = (IconTextView) bindings[11];
        this.modify = (IconTextView) bindings[10];
        this.modifyL = (LinearLayout) bindings[9];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.nowTime = (Button) bindings[12];
        this.phone = (TextView) bindings[5];
        this.phone.setTag(null);
        this.sex = (TextView) bindings[2];
        this.sex.setTag(null);
        this.sure = (Button) bindings[13];
        this.time = (TextView) bindings[6];
        this.time.setTag(null);
        this.toolbar = (Toolbar) bindings[7];
        this.top = (RelativeLayout) bindings[8];
        this.where = (TextView) bindings[4];
        this.where.setTag(null);
        // Tags the root so that DataBindingUtil can later recover this binding from the view.
        setRootTag(root);
        // Schedules the first pass. Until an appointment is set, every bound text view receives
        // null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it, so other pending bits are replaced. 4 on its own
            // still passes mask 6 in executeBindings, so all six views are rewritten.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * BR.appointment sets the appointment; BR.patient is accepted and reported as handled but
     * stores nothing, so setting a patient here has no effect.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.appointment:
                setAppointment((Appointment) variable);
                break;
            case BR.patient:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPatient(Patient patient) {
    }

    public Patient getPatient() {
        return null;
    }

    public void setAppointment(Appointment appointment) {
        // The field is stored before the bit is set, so the pass the bit triggers sees the new
        // value. The appointment object itself is not observed: later edits to its fields appear
        // only after another setAppointment or invalidateAll.
        this.mAppointment = appointment;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.appointment);
        // Schedules executeBindings instead of running it right away, so several changes made in a
        // row are applied in one pass.
        super.requestRebind();
    }

    public Appointment getAppointment() {
        return this.mAppointment;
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
     * Only BR._all, meaning the whole object changed, is recognised; it sets bit 1 and returns
     * true. Any other property id returns false.
     */
    private boolean onChangePatient(Patient patient, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        String appointmentMSex = null;
        long dirtyFlags;
        // Copying and clearing the bits in one locked step means a change that arrives during this
        // pass sets new bits and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String appointmentMAge = null;
        Appointment appointment = this.mAppointment;
        String appointmentPatientname = null;
        String appointmentMTelephone = null;
        String appointmentMAppointtime = null;
        String appointmentMBuwei = null;
        // Mask 6 is 2|4, so a new appointment or a full invalidation reads all six getters. For
        // example, after setAppointment the flags are 2, and 2 & 6 = 2. If the appointment is
        // null, every string stays null.
        if ((dirtyFlags & 6) != 0) {
            if (appointment != null) {
                appointmentMAge = appointment.getMAge();
            }
            if (appointment != null) {
                appointmentMSex = appointment.getMSex();
            }
            if (appointment != null) {
                appointmentPatientname = appointment.getPatientname();
            }
            if (appointment != null) {
                appointmentMTelephone = appointment.getMTelephone();
            }
            if (appointment != null) {
                appointmentMAppointtime = appointment.getMAppointtime();
            }
            if (appointment != null) {
                appointmentMBuwei = appointment.getMBuwei();
            }
        }
        // All six views share this one mask, so they are always written together, with null when
        // there is no appointment.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.age, appointmentMAge);
            TextViewBindingAdapter.setText(this.name, appointmentPatientname);
            TextViewBindingAdapter.setText(this.phone, appointmentMTelephone);
            TextViewBindingAdapter.setText(this.sex, appointmentMSex);
            TextViewBindingAdapter.setText(this.time, appointmentMAppointtime);
            TextViewBindingAdapter.setText(this.where, appointmentMBuwei);
        }
    }

    public static ActivityMyappointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyappointmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and returns the
        // binding class registered for that layout.
        return (ActivityMyappointmentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_myappointment, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyappointmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyappointmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_myappointment, null, false), bindingComponent);
    }

    public static ActivityMyappointmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyappointmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of activity_myappointment carries this tag. Any other view throws, and the
        // message shows the tag that was found.
        if ("layout/activity_myappointment_0".equals(view.getTag())) {
            return new ActivityMyappointmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
