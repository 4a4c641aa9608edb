/*
 * Binds the activity_bluetooth_xy layout: a title text, three value text views, and start and save
 * buttons inside a root LinearLayout that stays private. It is created on its own through inflate
 * or bind, or as the xy include of ActivityBluetoothMainBinding, which calls its invalidateAll,
 * hasPendingBindings and executePendingBindings. It has no variables or observed fields, so it
 * tracks one dirty bit and updates no view when executed.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import oijk.com.oijk.R;

public class ActivityBluetoothXyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Ids take slots 1 to 6 with the root in slot 0, which matches the size of 7 given to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_bluetooth_xy_vT, 1);
        sViewsWithIds.put(R.id.xy_height, 2);
        sViewsWithIds.put(R.id.xy_lower, 3);
        sViewsWithIds.put(R.id.xy_heart, 4);
        sViewsWithIds.put(R.id.activity_bluetooth_xy_startBtn, 5);
        sViewsWithIds.put(R.id.activity_bluetooth_xy_saveBtn, 6);
    }
    // views
    public final Button activityBluetoothXySaveBtn;
    public final Button activityBluetoothXyStartBtn;
    public final TextView activityBluetoothXyVT;
    private final LinearLayout mboundView0;
    public final TextView xyHeart;
    public final TextView xyHeight;
    public final TextView xyLower;

    /**
     * Every read and write holds the monitor of this. The -1L start is replaced by 0x1L in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    public ActivityBluetoothXyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the layout's view type at that id, or a ClassCastException is
        // thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityBluetoothXySaveBtn = (Button) bindings[6];
        this.activityBluetoothXyStartBtn = (Button) bindings[5];
        this.activityBluetoothXyVT = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.mboundView0.setTag(null);
        this.xyHeart = (TextView) bindings[4];
        this.xyHeight = (TextView) bindings[2];
        this.xyLower = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, which the parent sees through hasPendingBindings as pending
                // work.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // With no variables in this layout, every id is refused.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is the whole pass, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    public static ActivityBluetoothXyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBluetoothXyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBluetoothXyBinding) DataBindingUtil.inflate(inflater, oijk.com.oijk.R.layout.activity_bluetooth_xy, root, attachToRoot, bindingComponent);
    }
    public static ActivityBluetoothXyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBluetoothXyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached with no parent, so the caller attaches getRoot itself.
        return bind(inflater.inflate(oijk.com.oijk.R.layout.activity_bluetooth_xy, null, false), bindingComponent);
    }
    public static ActivityBluetoothXyBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBluetoothXyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as the root of this layout, or with no tag, makes bind throw
        // RuntimeException.
        if (!"layout/activity_bluetooth_xy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBluetoothXyBinding(bindingComponent, view);
    }
    
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
