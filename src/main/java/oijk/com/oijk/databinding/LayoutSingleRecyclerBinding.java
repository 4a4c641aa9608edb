/*
 * Binds the layout_single_recycler layout so that a list screen can reach its three child views as
 * typed final fields. Every entry point ends in bind's tag check and then the constructor, which
 * fills a four-slot array once; the slot numbers from sViewsWithIds decide which cast each view
 * gets. No variables or expressions exist, so the rebind cycle does no view work and only clears a
 * dirty bit.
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

import oijk.com.oijk.R;

/**
 * Binding for a plain list screen: a toolbar, a pull-to-refresh frame and its RecyclerView.
 */
public class LayoutSingleRecyclerBinding extends ViewDataBinding {

    /**
     * This layout includes no other binding layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Ids are looked up across the whole view tree, so nesting the list inside the refresh
        // frame does not change its slot.
        sViewsWithIds.put(R.id.layout_single_refushLay, 2);
        sViewsWithIds.put(R.id.layout_single_recyclerView, 3);
    }
    // views
    public final RecyclerView layoutSingleRecyclerView;
    /**
     * Cast from slot 2; the layout must declare this class or a subclass there, or construction
     * throws ClassCastException.
     */
    public final PtrClassicFrameLayout layoutSingleRefushLay;
    private final LinearLayout mboundView0;
    /**
     * Public toolbar from slot 1.
     */
    public final Toolbar toolbar;

    /**
     * All ones at first, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutSingleRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size 4 is the highest slot, 3, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutSingleRecyclerView = (RecyclerView) bindings[3];
        this.layoutSingleRefushLay = (PtrClassicFrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker from the root's tag; a later bind on the same view throws.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        // Records this binding on its root view for later lookup.
        setRootTag(root);
        // Requests the one rebind; it only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any remaining bit means executeBindings has not run since the last
                // invalidateAll.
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
        // Nothing is observed, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset happen together so a concurrent invalidateAll keeps its bit.
            mDirtyFlags = 0;
        }
    }

    public static LayoutSingleRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSingleRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, attaching to root only when attachToRoot
        // is true.
        return DataBindingUtil.<LayoutSingleRecyclerBinding>inflate(inflater, R.layout.layout_single_recycler, root, attachToRoot, bindingComponent);
    }

    public static LayoutSingleRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSingleRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then goes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.layout_single_recycler, null, false), bindingComponent);
    }

    public static LayoutSingleRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSingleRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from layout_single_recycler carries this tag; any other view throws.
        if (!"layout/layout_single_recycler_0".equals(view.getTag())) {
            // The tag is null if the view was already bound or came from another layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // After the tag check, slot 0 is known to be this layout's root.
        return new LayoutSingleRecyclerBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
