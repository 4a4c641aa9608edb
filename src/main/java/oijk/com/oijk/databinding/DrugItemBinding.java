/*
 * Binds one drug row: a root RelativeLayout with two text views that show a Drug's brand and name.
 * setDrug stores the object, sets dirty bit 0x1 and schedules a rebind; executeBindings then reads
 * both getters and writes the two text views in one pass. invalidateAll forces the same pass by
 * setting bit 0x2. Every view in this layout carries a binding tag, so no id table is needed, and
 * the three views map to slots 0 to 2.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Drug;

public class DrugItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView brand;
    public final RelativeLayout drug;
    public final TextView name;
    // variables
    private Drug mDrug;

    static {
        // Both tables are null: nothing is included and no view is found by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DrugItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields, so a change inside a Drug is seen only through setDrug or
        // invalidateAll.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.brand = (TextView) bindings[2];
        this.brand.setTag(null);
        this.drug = (RelativeLayout) bindings[0];
        // The root is bindings[0]; its tag is cleared here, and setRootTag below then stores this
        // binding on it.
        this.drug.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit keeps hasPendingBindings true until executeBindings zeroes the
            // flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id is refused with false.
            case BR.drug :
                // Null is accepted and empties both text views on the next pass; a value of
                // another type throws at the cast.
                setDrug((Drug) variable);
                return true;
        }
        return false;
    }

    public void setDrug(Drug drug) {
        this.mDrug = drug;
        synchronized(this) {
            // ORed in so that a pending full refresh is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drug);
        super.requestRebind();
    }
    public Drug getDrug() {
        return mDrug;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setDrug call during the pass is picked up by
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Null defaults mean that a null drug leaves both texts empty.
        java.lang.String brandDrug = null;
        java.lang.String drugnameDrug = null;
        Drug drug = mDrug;

        // Example: invalidateAll alone gives 0x2, and 0x2 & 0x3 = 0x2, which is nonzero, so the
        // drug is read again.
        if ((dirtyFlags & 0x3L) != 0) {

                if (drug != null) {
                    // read drug.brand
                    brandDrug = drug.getBrand();
                    // read drug.drugname
                    drugnameDrug = drug.getDrugname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two writes are independent, so their order does not matter.
            TextViewBindingAdapter.setText(this.brand, brandDrug);
            TextViewBindingAdapter.setText(this.name, drugnameDrug);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static DrugItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DrugItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the given parent through DataBindingUtil with the drug_item layout id.
        return DataBindingUtil.<DrugItemBinding>inflate(inflater, R.layout.drug_item, root, attachToRoot, bindingComponent);
    }
    public static DrugItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DrugItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate, followed by bind's tag check.
        return bind(inflater.inflate(R.layout.drug_item, null, false), bindingComponent);
    }
    public static DrugItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DrugItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from drug_item, or one with no tag, raises a RuntimeException.
        if (!"layout/drug_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrugItemBinding(bindingComponent, view);
    }
}
