/*
 * Binds the patient list screen: a toolbar, an appointment icon, a pull-to-refresh frame wrapping
 * a RecyclerView, and an included search layout exposed as its own SearchBinding. It declares no
 * variables, so nothing is bound from here. invalidateAll, hasPendingBindings and executeBindings
 * each pass their work on to the search binding, which keeps the parent and the child in step.
 * bind accepts only the activity_mypatient layout root.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.view.ui.IconTextView;

public class ActivityMypatientBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots in all. The root at index 0 holds the included search layout, whose binding is
        // placed in slot 1 as a SearchBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"search"}, new int[]{1}, new int[]{R.layout.search});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 to 5.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.appointment, 3);
        sViewsWithIds.put(R.id.layout_single_refushLay, 4);
        sViewsWithIds.put(R.id.layout_single_recyclerView, 5);
    }

    public final LinearLayout activityMainMainLay;
    public final IconTextView appointment;
    public final RecyclerView layoutSingleRecyclerView;
    public final PtrClassicFrameLayout layoutSingleRefushLay;
    /**
     * Binding for the included search layout. Its invalidation and execution are driven from this
     * binding.
     */
    public final SearchBinding msearch;
    public final Toolbar toolbar;
    private long mDirtyFlags;

    public ActivityMypatientBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, local id 0, which onFieldChange maps to msearch.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (LinearLayout) bindings[0];
        this.activityMainMainLay.setTag(null);
        this.appointment = (IconTextView) bindings[3];
        this.layoutSingleRecyclerView = (RecyclerView) bindings[5];
        this.layoutSingleRefushLay = (PtrClassicFrameLayout) bindings[4];
        this.msearch = (SearchBinding) bindings[1];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit. The child is invalidated too, so both rebind in
            // the same pass.
            this.mDirtyFlags = 2;
        }
        this.msearch.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty work in the search binding also counts, so the parent reports pending while the
        // child still has changes.
        return this.msearch.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMsearch((SearchBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMsearch(SearchBinding msearch, int fieldId) {
        switch (fieldId) {
            // A whole-object change reported by the search binding sets bit 1.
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
        // Clearing the bits ends this binding's pending state. The only view work is then the
        // search binding's own pending bindings.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.msearch.executePendingBindings();
    }

    public static ActivityMypatientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMypatientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMypatientBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mypatient, root, attachToRoot, bindingComponent);
    }

    public static ActivityMypatientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMypatientBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_mypatient, null, false), bindingComponent);
    }

    public static ActivityMypatientBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMypatientBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_mypatient_0".equals(view.getTag())) {
            return new ActivityMypatientBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
