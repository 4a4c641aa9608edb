/*
 * Holds references to the eight views of a patient details row so that callers can set their
 * content directly. The root is found through its binding tag and the seven other views by id. No
 * field is observed, so onFieldChange never marks anything, and executeBindings only takes and
 * clears the dirty flags without touching a view. Instances come from the inflate or bind
 * factories, which require a root tagged for this layout.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.PatientData;

public class PatientDetailsItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven id-located views fill slots 1 to 7; slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activityMainMainLay;
    public final TextView bloodPressure;
    public final TextView bloodSugar;
    public final TextView doctor;
    public final TextView drug;
    public final LinearLayout priceLayout;
    public final TextView time;
    public final TextView xinlv;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.price_layout, 2);
        sViewsWithIds.put(R.id.blood_pressure, 3);
        sViewsWithIds.put(R.id.xinlv, 4);
        sViewsWithIds.put(R.id.blood_sugar, 5);
        sViewsWithIds.put(R.id.drug, 6);
        sViewsWithIds.put(R.id.doctor, 7);
    }

    public PatientDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means this binding observes no fields and registers no listeners.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (LinearLayout) bindings[0];
        // Only the root carries a binding tag, and it is cleared once the root has been found.
        this.activityMainMainLay.setTag(null);
        this.bloodPressure = (TextView) bindings[3];
        this.bloodSugar = (TextView) bindings[5];
        this.doctor = (TextView) bindings[7];
        this.drug = (TextView) bindings[6];
        this.priceLayout = (LinearLayout) bindings[2];
        this.time = (TextView) bindings[1];
        this.xinlv = (TextView) bindings[4];
        setRootTag(root);
        // Leaves bit 2 set, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this class ever sets.
            this.mDirtyFlags = 2;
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
            case BR.patientData:
                return true;
            default:
                return false;
        }
    }

    public void setPatientData(PatientData PatientData) {
    }

    public PatientData getPatientData() {
        return null;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and cleared under the lock; no view depends on them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static PatientDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PatientDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PatientDetailsItemBinding) DataBindingUtil.inflate(inflater, R.layout.patient_details_item, root, attachToRoot, bindingComponent);
    }

    public static PatientDetailsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PatientDetailsItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and bound through the root tag.
        return bind(inflater.inflate(R.layout.patient_details_item, null, false), bindingComponent);
    }

    public static PatientDetailsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PatientDetailsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, including none,
        // throws.
        if ("layout/patient_details_item_0".equals(view.getTag())) {
            return new PatientDetailsItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
