/*
 * Binds one patient list row. The constructor locates twelve views. setPatient stores a Patient
 * and registers for its property changes, and executeBindings copies five of its strings into the
 * name, sex, age, phone and where TextViews. The shared state is mDirtyFlags, a bit set guarded by
 * synchronized(this): setters and change callbacks OR in bits, requestRebind schedules a pass, and
 * executeBindings takes and clears the bits before deciding which views to rewrite. Bit 1 means a
 * new patient, bits 2, 4, 8, 16 and 32 each mark one property, and 64 means everything. Instances
 * come from the static inflate or bind factories, which accept only a root tagged for this layout.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.view.ui.IconTextView;

public class MypatientItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots 6 to 11 in the bindings array;
     * slots 0 to 5 are found through the layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView age;
    public final IconTextView appointment;
    public final IconTextView detail;
    public final LinearLayout leftL;
    public final View line5;
    public final IconTextView love;
    public final LinearLayout modifyL;
    public final TextView name;
    public final TextView phone;
    public final TextView sex;
    public final RelativeLayout top;
    public final TextView where;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 64.
     */
    private long mDirtyFlags = -1;
    private Patient mPatient;

    static {
        sViewsWithIds.put(R.id.left_l, 6);
        sViewsWithIds.put(R.id.modify_l, 7);
        sViewsWithIds.put(R.id.love, 8);
        sViewsWithIds.put(R.id.detail, 9);
        sViewsWithIds.put(R.id.appointment, 10);
        sViewsWithIds.put(R.id.line5, 11);
    }

    public MypatientItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, local id 0, which setPatient uses through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Fills a 12-slot array indexed as in sViewsWithIds and the binding tags; slot 0 is the
        // root.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.age = (TextView) bindings[3];
        // Bound views lose their binding tag once mapped, since the tag only served to find them.
        this.age.setTag(null);
        this.appointment = (IconTextView) bindings[10];
        this.detail = (IconTextView) bindings[9];
        this.leftL = (LinearLayout) bindings[6];
        this.line5 = (View) bindings[11];
        this.love = (IconTextView) bindings[8];
        this.modifyL = (LinearLayout) bindings[7];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.phone = (TextView) bindings[4];
        this.phone.setTag(null);
        this.sex = (TextView) bindings[2];
        this.sex.setTag(null);
        this.top = (RelativeLayout) bindings[0];
        this.top.setTag(null);
        this.where = (TextView) bindings[5];
        this.where.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all five TextViews, even before any
        // patient is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every view mask of executeBindings, so replacing the pending bits with
            // it loses nothing and forces each view to be rewritten.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id is refused with false.
            case BR.patient:
                setPatient((Patient) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPatient(Patient Patient) {
        // Moves the change listener from any previous patient to this one under local id 0, so its
        // later property notifications reach onFieldChange.
        updateRegistration(0, Patient);
        this.mPatient = Patient;
        synchronized (this) {
            // Bit 1 is in every view mask, so a new patient, or null, rewrites all five texts.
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
                // Local id 0 is the only registered field: the patient given to setPatient.
                return onChangePatient((Patient) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns a changed property id into its own dirty bit, so only the matching TextView is
     * rebound. BR._all means all properties changed and sets bit 1. Unknown ids return false and
     * mark nothing.
     */
    private boolean onChangePatient(Patient Patient, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.mAge:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.mBuwei:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case BR.mSex:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case BR.patientname:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case BR.telephone:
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
        // Copy and clear under the lock, so changes arriving during this pass set fresh bits and
        // get their own rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String telephonePatient = null;
        String mAgePatient = null;
        String mSexPatient = null;
        String patientnamePatient = null;
        // With a null patient every local stays null, so each dirty view gets null text.
        Patient patient = this.mPatient;
        String mBuweiPatient = null;
        // 127 covers all seven bits, so no getter runs when nothing is dirty.
        if ((127 & dirtyFlags) != 0) {
            // Each mask is 64 plus 1 plus one property bit. A telephone change sets 16: 81 =
            // 64+16+1 matches, while 73, 69, 67 and 97 do not, so only getTelephone runs and only
            // phone is rewritten.
            if ((81 & dirtyFlags) != 0 && patient != null) {
                telephonePatient = patient.getTelephone();
            }
            if ((73 & dirtyFlags) != 0 && patient != null) {
                mAgePatient = patient.getMAge();
            }
            if ((69 & dirtyFlags) != 0 && patient != null) {
                mSexPatient = patient.getMSex();
            }
            if ((67 & dirtyFlags) != 0 && patient != null) {
                patientnamePatient = patient.getPatientname();
            }
            if ((97 & dirtyFlags) != 0 && patient != null) {
                mBuweiPatient = patient.getMBuwei();
            }
        }
        // A view is written only under the same mask that read its value above, so skipped views
        // keep their current text.
        if ((73 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.age, mAgePatient);
        }
        if ((67 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.name, patientnamePatient);
        }
        if ((81 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.phone, telephonePatient);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.sex, mSexPatient);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.where, mBuweiPatient);
        }
    }

    public static MypatientItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MypatientItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the layout id and attaches to root only when
        // attachToRoot is true.
        return (MypatientItemBinding) DataBindingUtil.inflate(inflater, R.layout.mypatient_item, root, attachToRoot, bindingComponent);
    }

    public static MypatientItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MypatientItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then bound through the root tag.
        return bind(inflater.inflate(R.layout.mypatient_item, null, false), bindingComponent);
    }

    public static MypatientItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MypatientItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding tags the layout root with this string; a view from any other layout is
        // refused with an exception.
        if ("layout/mypatient_item_0".equals(view.getTag())) {
            return new MypatientItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
