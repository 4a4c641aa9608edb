package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import oijk.com.oijk.R;

/**
 * Binding for the register screen. The form and the success page are ViewStubs, exposed as
 * ViewStubProxy fields; RegisterActivity inflates each stub and reads its binding from the proxy.
 */
public class ActivityRegisterMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor reads the toolbar from slot 1 and the two stubs from slots 2 and 3, so a
     * change here must be matched there.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.register_phoneLay, 2);
        sViewsWithIds.put(R.id.register_successLay, 3);
    }
    // views
    private final LinearLayout mboundView0;
    public final ViewStubProxy registerPhoneLay;
    public final ViewStubProxy registerSuccessLay;
    public final Toolbar toolbar;

    /**
     * Starts with all bits set, so the binding reads as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterMainBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are tracked, hence the 0 and an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        // The size 4 is the root plus the toolbar and the two stubs.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been matched.
        this.mboundView0.setTag(null);
        // The proxy's getBinding stays null until the stub is inflated, and executeBindings checks
        // for that before flushing it.
        this.registerPhoneLay = new ViewStubProxy((ViewStub) bindings[2]);
        // The proxy binds the stub's layout once it is inflated, with this binding's component.
        this.registerPhoneLay.setContainingBinding(this);
        // After inflation the ViewStub removes itself from the tree, so the inflated view and its
        // binding are reached through the proxy.
        this.registerSuccessLay = new ViewStubProxy((ViewStub) bindings[3]);
        this.registerSuccessLay.setContainingBinding(this);
        // The layout must use the support-library Toolbar. The framework Toolbar would throw
        // ClassCastException here.
        this.toolbar = (Toolbar) bindings[1];
        // Tagging the root lets DataBindingUtil.getBinding return this binding for the view.
        setRootTag(root);
        // Marks the binding pending and schedules the pass that also flushes any inflated stub.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag is the full-rebind flag.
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
            // The flags are read and cleared under the lock invalidateAll takes. The stub bindings
            // are flushed only after the lock is released.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A stub that has been inflated carries its own binding, which is flushed with this one.
        if (registerPhoneLay.getBinding() != null) {
            // The child's pending bindings run in this pass instead of waiting for a separate one.
            executeBindingsOn(registerPhoneLay.getBinding());
        }
        if (registerSuccessLay.getBinding() != null) {
            executeBindingsOn(registerSuccessLay.getBinding());
        }
    }

    public static ActivityRegisterMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRegisterMainBinding>inflate(inflater, R.layout.activity_register_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes from the XML are ignored.
        return bind(inflater.inflate(R.layout.activity_register_main, null, false), bindingComponent);
    }

    public static ActivityRegisterMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_register_main carries this tag; any other view throws.
        if (!"layout/activity_register_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterMainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
