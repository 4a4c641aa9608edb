/*
 * Gives a disease library page its two RecyclerViews as typed fields, found once by id in the
 * constructor. The layout binds no expressions, so the binding keeps just a dirty flag cycled by
 * invalidateAll and executeBindings. An instance comes from an inflate overload, or from bind on a
 * view inflated from activity_ill_fragment.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import oijk.com.oijk.R;

/**
 * Binding for a disease library page: the category menu on the left and the disease list on the
 * right.
 */
public class ActivityIllFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_ill_leftRecView, 1);
        // The left list takes slot 1 and the right list slot 2; mapBindings uses these slots as
        // array indexes.
        sViewsWithIds.put(R.id.activity_ill_rightRecView, 2);
    }
    // views
    public final RecyclerView activityIllLeftRecView;
    public final RecyclerView activityIllRightRecView;
    /**
     * The page root at slot 0, touched only to clear its tag.
     */
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set. It stays nonzero while a pass is owed and is zero right after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityIllFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 3 must exceed the highest slot in sViewsWithIds, which is 2 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.activityIllLeftRecView = (RecyclerView) bindings[1];
        this.activityIllRightRecView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Without the layout tag, a second bind on this root throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library for a pass, which later runs executeBindings and so clears the flag.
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
        synchronized(this) {
            // The flags are read and reset together under the lock, so an invalidateAll from
            // another thread is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityIllFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil performs both the inflate and the binding. The parent sets the root's layout
     * params, and attachToRoot decides whether the root is added to it.
     */
    public static ActivityIllFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityIllFragmentBinding>inflate(inflater, R.layout.activity_ill_fragment, root, attachToRoot, bindingComponent);
    }

    public static ActivityIllFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIllFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_ill_fragment, null, false), bindingComponent);
    }

    public static ActivityIllFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityIllFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_ill_fragment carries this tag; any other view throws.
        if (!"layout/activity_ill_fragment_0".equals(view.getTag())) {
            // Reached when the view came from another layout, or when it was bound before and its
            // layout tag was cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIllFragmentBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
