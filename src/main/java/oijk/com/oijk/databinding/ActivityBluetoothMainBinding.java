/*
 * Binds the activity_bluetooth_main layout. Its FrameLayout holds two included layouts, each with
 * its own child binding, next to a list container with a pull-to-refresh frame and a RecyclerView.
 * The constructor fills eight slots, puts the includes in slots 2 and 3, and reserves two observed
 * local fields for the children. Invalidation, pending checks and execution are passed on to both
 * child bindings, so one executePendingBindings call on this object also brings the included
 * layouts up to date. A change reported by a child sets that child's own bit in mDirtyFlags.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;

public class ActivityBluetoothMainBinding extends ViewDataBinding {
    
    /**
     * Sized 8, the same slot count mapBindings uses below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        // the two included layouts sit inside the FrameLayout at index 1
        sIncludes.setIncludes(1, 
            new String[] {"activity_bluetooth_xy", "activity_bluetooth_xt"},
            new int[] {2, 3},
            new int[] {R.layout.activity_bluetooth_xy,
                R.layout.activity_bluetooth_xt});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 4 to 7, after the root at 0, the FrameLayout at 1 and the two includes at
        // 2 and 3.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.activity_bluetooth_list, 5);
        sViewsWithIds.put(R.id.layout_single_refushLay, 6);
        sViewsWithIds.put(R.id.layout_single_recyclerView, 7);
    }
    // views
    public final FrameLayout activityBluetoothList;
    /**
     * Child bindings for the two includes. This binding drives their invalidation, pending checks
     * and execution.
     */
    public final ActivityBluetoothXtBinding activityBluetoothXt;
    public final ActivityBluetoothXyBinding activityBluetoothXy;
    public final RecyclerView layoutSingleRecyclerView;
    public final PtrClassicFrameLayout layoutSingleRefushLay;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    public final Toolbar toolbar;

    /**
     * Bit 0x1 stands for activityBluetoothXt, 0x2 for activityBluetoothXy and 0x4 for a full
     * invalidation, as the mapping at the end lists.
     */
    private long mDirtyFlags = -1L;
    public ActivityBluetoothMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange routes to the two child
        // bindings.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityBluetoothList = (FrameLayout) bindings[5];
        // Slots 2 and 3 come back from mapBindings as binding objects rather than views, because
        // sIncludes named them.
        this.activityBluetoothXt = (ActivityBluetoothXtBinding) bindings[3];
        this.activityBluetoothXy = (ActivityBluetoothXyBinding) bindings[2];
        this.layoutSingleRecyclerView = (RecyclerView) bindings[7];
        this.layoutSingleRefushLay = (PtrClassicFrameLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        // Both the root and the FrameLayout holding the includes lose their marker tags once
        // mapped.
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any child bits set earlier are replaced by 0x4L.
                // Each child is invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so their own flags are already set
        // when this binding's pass reaches them.
        activityBluetoothXy.invalidateAll();
        activityBluetoothXt.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no bit set here, a pending child makes the whole binding report work to do.
        // The xy child is checked before xt.
        if (activityBluetoothXy.hasPendingBindings()) {
            return true;
        }
        if (activityBluetoothXt.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variables are declared, so false is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is activityBluetoothXt and 1 is activityBluetoothXy. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityBluetoothXt((oijk.com.oijk.databinding.ActivityBluetoothXtBinding) object, fieldId);
            case 1 :
                return onChangeActivityBluetoothXy((oijk.com.oijk.databinding.ActivityBluetoothXyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityBluetoothXt(oijk.com.oijk.databinding.ActivityBluetoothXtBinding activityBluetoothXt, int fieldId) {
        switch (fieldId) {
            // Only BR._all, meaning the whole child binding, marks it dirty. Other field ids
            // return false and trigger no rebind.
            case BR._all :
                synchronized(this) {
                    // Worked example: with a full invalidation pending, flags are 0x4. This OR
                    // makes them 0x5, and the true return reports that the binding changed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeActivityBluetoothXy(oijk.com.oijk.databinding.ActivityBluetoothXyBinding activityBluetoothXy, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    // Same pattern with bit 0x2, for activityBluetoothXy.
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before the children run, so a change reported
            // during their pass sets a fresh bit here.
            mDirtyFlags = 0;
        }
        // Runs the children's pending work inside this pass, xy first and then xt, whatever the
        // copied flags hold.
        activityBluetoothXy.executePendingBindings();
        activityBluetoothXt.executePendingBindings();
    }
    public static ActivityBluetoothMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBluetoothMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBluetoothMainBinding) DataBindingUtil.inflate(inflater, oijk.com.oijk.R.layout.activity_bluetooth_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityBluetoothMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBluetoothMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, then checked by bind.
        return bind(inflater.inflate(oijk.com.oijk.R.layout.activity_bluetooth_main, null, false), bindingComponent);
    }
    public static ActivityBluetoothMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBluetoothMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not tagged as the root of this layout, including one with no
        // tag.
        if (!"layout/activity_bluetooth_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBluetoothMainBinding(bindingComponent, view);
    }
    
    /* flag mapping
        flag 0 (0x1L): activityBluetoothXt
        flag 1 (0x2L): activityBluetoothXy
        flag 2 (0x4L): null
    flag mapping end*/
}
