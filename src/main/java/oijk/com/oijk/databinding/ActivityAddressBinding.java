/*
 * Binds the activity_address layout, exposing its toolbar, save text, five level text views and
 * RecyclerView as public fields while keeping the root LinearLayout private. Callers get an
 * instance through inflate or bind. The constructor resolves all nine slots in one walk and
 * invalidates once. With no variables or observed fields, setVariable and onFieldChange return
 * false, and executeBindings only clears the single dirty bit.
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
import android.widget.TextView;

import oijk.com.oijk.R;

public class ActivityAddressBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Ids take slots 1 to 8 and the root takes slot 0, which gives the size of 9 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.address_save, 2);
        sViewsWithIds.put(R.id.address_leve1, 3);
        sViewsWithIds.put(R.id.address_leve2, 4);
        sViewsWithIds.put(R.id.address_leve3, 5);
        sViewsWithIds.put(R.id.address_leve4, 6);
        sViewsWithIds.put(R.id.address_leve5, 7);
        sViewsWithIds.put(R.id.address_recyclerView, 8);
    }
    // views
    public final TextView addressLeve1;
    public final TextView addressLeve2;
    public final TextView addressLeve3;
    public final TextView addressLeve4;
    public final TextView addressLeve5;
    public final RecyclerView addressRecyclerView;
    public final TextView addressSave;
    /**
     * The root is kept private, so callers reach it only through getRoot from the base class.
     */
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;

    /**
     * Nonzero means bindings are pending. It starts at -1L and the constructor sets it to 0x1L,
     * and every access holds the monitor of this.
     */
    private long mDirtyFlags = -1L;
    public ActivityAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A cast below throws ClassCastException if the layout puts a different view type at that
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addressLeve1 = (TextView) bindings[3];
        this.addressLeve2 = (TextView) bindings[4];
        this.addressLeve3 = (TextView) bindings[5];
        this.addressLeve4 = (TextView) bindings[6];
        this.addressLeve5 = (TextView) bindings[7];
        this.addressRecyclerView = (RecyclerView) bindings[8];
        this.addressSave = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag, which bind has already matched.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, and hasPendingBindings returns true until it runs.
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
            // No variables exist in this layout, so every id is refused.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under one lock. No view takes a bound value, so nothing
            // further is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAddressBinding) DataBindingUtil.inflate(inflater, oijk.com.oijk.R.layout.activity_address, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated detached and with no parent, so the caller must attach getRoot
        // itself.
        return bind(inflater.inflate(oijk.com.oijk.R.layout.activity_address, null, false), bindingComponent);
    }
    public static ActivityAddressBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout has a different tag, or none, and is rejected with
        // RuntimeException.
        if (!"layout/activity_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBinding(bindingComponent, view);
    }
    
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
