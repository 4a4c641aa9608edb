/*
 * Binds the activity_visitor_main layout: a root LinearLayout, a toolbar, and an included
 * activity_visitor layout whose own binding is held as a child. The constructor maps the inflated
 * tree into a three-slot array using the include table and the id table built in the static block.
 * It then calls invalidateAll, which marks this binding dirty and passes the invalidation on to
 * the child. A change in the child arrives through onFieldChange and sets a dirty bit here;
 * executeBindings clears the flags and tells the child to run its own pending bindings.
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
import android.widget.LinearLayout;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;

public class ActivityVisitorMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final ActivityVisitorBinding activityVisitorlay;
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;

    static {
        // Slot 0 is the root, and the included activity_visitor layout is recorded against it with
        // binding index 1, which is why the constructor casts bindings[1] to
        // ActivityVisitorBinding.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[]{"activity_visitor"},
            new int[]{1},
            new int[]{R.layout.activity_visitor});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no expression, so it is found by id and put in slot 2; this
        // number must match the index the constructor reads.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public ActivityVisitorMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed up is the number of observed local fields; the included binding is field 0,
        // the value onFieldChange switches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.activityVisitorlay = (ActivityVisitorBinding) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag used by bind is no longer needed once mapping is done, so it is cleared;
        // setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so bit 0x2 replaces any bits already set; the child keeps
            // its own flags and is invalidated separately below.
            mDirtyFlags = 0x2L;
        }
        activityVisitorlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit set or the included binding still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityVisitorlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding, the only observed field.
                return onChangeActivityVisi((ActivityVisitorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityVisi(ActivityVisitorBinding ActivityVisi, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Only BR._all of the included binding marks this binding dirty; any other
                    // field id returns false and leaves the flags untouched.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so its only work is to let the included
        // binding catch up.
        activityVisitorlay.executePendingBindings();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityVisitorMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVisitorMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation under a parent goes through DataBindingUtil, which is given the layout id of
        // this binding.
        return DataBindingUtil.<ActivityVisitorMainBinding>inflate(inflater, R.layout.activity_visitor_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityVisitorMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVisitorMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the new view through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.activity_visitor_main, null, false), bindingComponent);
    }
    public static ActivityVisitorMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVisitorMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from. Any other view, including one with no
        // tag, raises a RuntimeException here instead of failing later with a bad cast.
        if (!"layout/activity_visitor_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVisitorMainBinding(bindingComponent, view);
    }
}
