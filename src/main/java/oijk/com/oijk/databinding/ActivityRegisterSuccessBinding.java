/*
 * Ties the activity_register_success layout to typed Java fields. Every inflate or bind entry ends
 * in bind's tag check and then the constructor, which walks the view tree once and fills the root
 * and the button into final fields. The layout has no variables or expressions, so the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one dirty bit. After
 * construction, callers reach the button through registerSuccessNextBtn.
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

import oijk.com.oijk.R;

/**
 * Binding for the registration success page, inflated from a ViewStub of the register main
 * layout; its button leads to profile editing.
 */
public class ActivityRegisterSuccessBinding extends ViewDataBinding {

    /**
     * Nothing is included inside this layout, so mapBindings gets null for this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_success_nextBtn, 1);
    }
    // views
    private final LinearLayout mboundView0;
    public final Button registerSuccessNextBtn;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterSuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 2 must be one more than the highest slot in sViewsWithIds so that every slot
        // fits: 1 + 1 = 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker string that bind checks. Once it is cleared
        // here, a second bind on the same view fails that check and throws.
        this.mboundView0.setTag(null);
        this.registerSuccessNextBtn = (Button) bindings[1];
        // Attaches this binding to the root view, so it can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; with no expressions to apply, the rebind
        // only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings has swapped the flags to
                // zero.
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
        // No observable field is registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under one lock, so an invalidateAll racing with this
            // method sets its bit again after the reset instead of being wiped.
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding built for it.
        return DataBindingUtil.<ActivityRegisterSuccessBinding>inflate(inflater, R.layout.activity_register_success, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the root's layout_ attributes are not resolved
        // against a container; the result then passes the same tag check as a caller's view.
        return bind(inflater.inflate(R.layout.activity_register_success, null, false), bindingComponent);
    }

    public static ActivityRegisterSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_register_success carries this tag; any other view throws.
        if (!"layout/activity_register_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor's casts assume the view came from this layout, which the tag check above
        // establishes.
        return new ActivityRegisterSuccessBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
