/*
 * Wires the activity_find_friend layout's views to typed fields and passes rebinding on to the
 * nested search layout, which is the only data-bound part of this screen. A static setup table
 * tells mapBindings which slot each view goes in, and the constructor then reads those slots.
 * Invalidation, the pending check and executeBindings each pass through to activityFindSearch. A
 * change reported by that nested binding sets a dirty bit here. Instances come from the inflate
 * overloads or from bind, which throws if the root view does not carry the expected layout tag.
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

public class ActivityFindFriendBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final PtrClassicFrameLayout activityFindPtrFramlayout;
    public final RecyclerView activityFindRecyclerview;
    public final SearchBinding activityFindSearch;
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;
    private long mDirtyFlags = -1L;

    static {
        // There are five slots in all: 0 is the root LinearLayout, 1 is the included search
        // layout, and 2 to 4 are the views found by id below. The include entry says that the view
        // in slot 0 holds the search layout, bound into slot 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"search"}, new int[]{1}, new int[]{R.layout.search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.activity_find_ptrFramlayout, 3);
        sViewsWithIds.put(R.id.activity_find_recyclerview, 4);
    }

    public ActivityFindFriendBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields. The only one, id 0, is the included search
        // binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.activityFindPtrFramlayout = (PtrClassicFrameLayout) bindings[3];
        this.activityFindRecyclerview = (RecyclerView) bindings[4];
        this.activityFindSearch = (SearchBinding) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root view carried once its slot is read. setRootTag below then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidate bit, and it replaces the -1 start value. The nested
            // search binding is invalidated as well, so both redraw on the same pass.
            this.mDirtyFlags = 2L;
        }
        this.activityFindSearch.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if this binding has any dirty bit set, or if the nested search
            // binding still has its own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.activityFindSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included search binding.
                return onChangeActivityFind((SearchBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivityFind(SearchBinding ActivityFindSearch, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit value 1 records that the nested binding changed as a whole. Returning
                    // true reports the change as handled so a rebind follows.
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a change that arrives mid-bind sets a
            // fresh bit for the next pass. This binding has no views of its own to update, so its
            // only work is running the nested binding.
            long dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.activityFindSearch.executePendingBindings();
    }

    public static ActivityFindFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
            , DataBindingComponent component) {
        return (ActivityFindFriendBinding) DataBindingUtil.inflate(inflater, R.layout.activity_find_friend,
                root, attachToRoot, component);
    }

    public static ActivityFindFriendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindFriendBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_find_friend,
                null, false), component);
    }

    public static ActivityFindFriendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindFriendBinding bind(View view, DataBindingComponent component) {
        // A null or different tag fails the equals check, so the method throws RuntimeException
        // before the constructor casts any views.
        if (!"layout/activity_find_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindFriendBinding(component, view);
    }
}
