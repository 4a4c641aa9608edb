/*
 * Gives the blood-glucose bluetooth panel's reading, unit label and save button as typed fields,
 * found in one pass over the inflated tree. The panel binds no expressions, so the binding's only
 * state is a dirty flag that invalidateAll raises and executeBindings lowers. It can be created on
 * its own by inflate, or from a view inflated from activity_bluetooth_xt through bind.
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

/**
 * Binding for the blood-glucose bluetooth panel, included by the bluetooth main layout: the
 * reading, its unit label and the save button. It holds view references only.
 */
public class ActivityBluetoothXtBinding extends ViewDataBinding {

    /**
     * Null, because no layout included inside this panel is bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_bluetooth_xt_vT, 1);
        sViewsWithIds.put(R.id.activity_bluetooth_xt_labelT, 2);
        sViewsWithIds.put(R.id.activity_bluetooth_xt_saveBtn, 3);
    }
    // views
    public final TextView activityBluetoothXtLabelT;
    public final Button activityBluetoothXtSaveBtn;
    public final TextView activityBluetoothXtVT;
    /**
     * The root LinearLayout at slot 0, used only to clear its tag in the constructor.
     */
    private final LinearLayout mboundView0;

    /**
     * Bit 0 is the only flag. Starting at -1L sets every bit, so the panel reads as needing a pass
     * until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivityBluetoothXtBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array of 4: the root at 0, the value at 1, the label at 2 and the save button at 3,
        // matching the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activityBluetoothXtLabelT = (TextView) bindings[2];
        this.activityBluetoothXtSaveBtn = (Button) bindings[3];
        this.activityBluetoothXtVT = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules the first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings hold while writing the
        // flags.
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
        // Takes and clears the flags in one locked step, so a concurrent invalidateAll is either
        // seen now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityBluetoothXtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBluetoothXtBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBluetoothXtBinding>inflate(inflater, R.layout.activity_bluetooth_xt, root, attachToRoot, bindingComponent);
    }

    public static ActivityBluetoothXtBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBluetoothXtBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // There is no parent, so the root's layout_ attributes stay unapplied until the panel is
        // added somewhere. bind then checks the fresh layout tag.
        return bind(inflater.inflate(R.layout.activity_bluetooth_xt, null, false), bindingComponent);
    }

    public static ActivityBluetoothXtBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBluetoothXtBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_bluetooth_xt carries this tag; any other view throws.
        if (!"layout/activity_bluetooth_xt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBluetoothXtBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
