/*
 * Binds the friend detail layout's toolbar, avatar, name and add button to typed fields. The
 * constructor finds them once by id. After that, the only work is the dirty-flag cycle of
 * invalidateAll and executeBindings, because the layout has no variables. Obtain an instance from
 * inflate, or from bind on a view inflated from activity_friend_detail.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import oijk.com.oijk.R;

/**
 * Binding for a user's detail screen: avatar, name and the add-friend button.
 */
public class ActivityFriendDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the four views to find; each value is the array slot that mapBindings puts that view
     * in.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.friend_detail_img, 2);
        sViewsWithIds.put(R.id.friend_detail_nikeName, 3);
        sViewsWithIds.put(R.id.friend_detail_add, 4);
    }
    // views
    public final Button friendDetailAdd;
    public final ImageView friendDetailImg;
    public final TextView friendDetailNikeName;
    /**
     * Slot 0; the cast requires the layout root to stay a LinearLayout.
     */
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;

    /**
     * A nonzero value means a pass is owed. Starting with every bit set keeps that true until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityFriendDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, for the root and the four id views. This count and the largest slot in the
        // table must agree.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.friendDetailAdd = (Button) bindings[4];
        this.friendDetailImg = (ImageView) bindings[2];
        this.friendDetailNikeName = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the inflation tag on the root, so a later bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // Queues the first pass, which only zeroes the flags.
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
        // Checked under the binding's own lock, the one that invalidateAll and executeBindings use
        // to change the flags.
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

    /**
     * No observables were registered (the 0 passed to super), so no field change can arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFriendDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates activity_friend_detail and creates the binding in one step,
     * honoring the parent and attachToRoot.
     */
    public static ActivityFriendDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFriendDetailBinding>inflate(inflater, R.layout.activity_friend_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityFriendDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_friend_detail, null, false), bindingComponent);
    }

    public static ActivityFriendDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_friend_detail carries this tag; any other view throws.
        if (!"layout/activity_friend_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFriendDetailBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
