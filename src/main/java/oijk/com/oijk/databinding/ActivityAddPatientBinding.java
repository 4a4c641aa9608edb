/*
 * Ties the add-patient layout's views to typed fields, so screen code reaches them without
 * searching the tree itself. The constructor walks the inflated tree once, then marks the binding
 * dirty. The layout binds no expressions, so each later pass only clears that dirty flag. Callers
 * get an instance from an inflate overload, or from bind on a view already inflated from
 * activity_add_patient.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import oijk.com.oijk.R;

/**
 * Binding for the add or edit patient screen: the five patient fields; sex and condition are
 * chosen from dialogs (chooseSex, chooseWhere) and the form is sent by submit. It holds view
 * references only.
 */
public class ActivityAddPatientBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. A view added to the layout
     * needs an entry here and a larger slot count in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.age, 4);
        sViewsWithIds.put(R.id.where, 5);
        sViewsWithIds.put(R.id.phone, 6);
    }
    // views
    public final EditText age;
    /**
     * The root LinearLayout at slot 0. If the layout's root becomes another view type, the cast in
     * the constructor throws ClassCastException.
     */
    private final LinearLayout mboundView0;
    public final EditText name;
    public final EditText phone;
    public final TextView sex;
    public final Toolbar toolbar;
    public final TextView where;

    /**
     * Bit 0 marks a pending pass. Starting at -1L sets every bit, so the binding reads as dirty
     * until executeBindings first zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddPatientBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 is the array length: the root at slot 0 plus the six id views in slots 1 to 6. A
        // slot above 6 in sViewsWithIds would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.age = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag left by inflation, so a later bind on this same view no longer
        // finds that tag and throws.
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[2];
        this.phone = (EditText) bindings[6];
        this.sex = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.where = (TextView) bindings[5];
        // Records this binding on the root view, so the binding library can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
        // monitor, so a flag set from another thread is not lost between them.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every set is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; the layout has no expressions, so no view
        // update follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAddPatientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddPatientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddPatientBinding>inflate(inflater, R.layout.activity_add_patient, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddPatientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflating with a null parent leaves the root's layout_ attributes unapplied until the view
     * is added to a parent. The fresh root still carries its layout tag, so bind accepts it.
     */
    public static ActivityAddPatientBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_add_patient, null, false), bindingComponent);
    }

    public static ActivityAddPatientBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddPatientBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_add_patient carries this tag; any other view throws.
        if (!"layout/activity_add_patient_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddPatientBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
