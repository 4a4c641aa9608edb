/*
 * Wraps the registration form's tree and exposes its four EditText fields and two Buttons, so
 * callers can read input and attach listeners without findViewById. The constructor maps the tree
 * once through the id table into a 7-slot array, copies each slot into its field, tags the root
 * with this binding and schedules a first pass. When the form is inflated through a ViewStubProxy
 * of ActivityRegisterMainBinding, that binding's executeBindings also flushes this one. The layout
 * has no variables, so every pass only clears the single dirty flag under the object's lock.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import oijk.com.oijk.R;

/**
 * Binding for the registration form, inflated from a ViewStub of the register main layout: phone,
 * verification code with its request button, the password twice and the submit button.
 */
public class ActivityRegisterPhoneBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_phoneE, 1);
        sViewsWithIds.put(R.id.register_verficationE, 2);
        sViewsWithIds.put(R.id.register_verfictionBtn, 3);
        sViewsWithIds.put(R.id.register_passFistE, 4);
        sViewsWithIds.put(R.id.register_passSecondE, 5);
        sViewsWithIds.put(R.id.register_nextBtn, 6);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Submit button, from slot 6.
     */
    public final Button registerNextBtn;
    public final EditText registerPassFistE;
    public final EditText registerPassSecondE;
    public final EditText registerPhoneE;
    public final EditText registerVerficationE;
    /**
     * Button next to the code field, from slot 3.
     */
    public final Button registerVerfictionBtn;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterPhoneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids, so the highest slot, 6, is in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        // Fields are filled by slot, not in declaration order; each cast must match the view class
        // in the XML, or construction throws ClassCastException.
        this.registerNextBtn = (Button) bindings[6];
        this.registerPassFistE = (EditText) bindings[4];
        this.registerPassSecondE = (EditText) bindings[5];
        this.registerPhoneE = (EditText) bindings[1];
        this.registerVerficationE = (EditText) bindings[2];
        this.registerVerfictionBtn = (Button) bindings[3];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag, 0x1, marks the whole layout dirty.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero means a pass is still pending.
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
        // No observable field is bound, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so an invalidateAll from another thread is not lost.
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and attaches to root only
        // when attachToRoot is true.
        return DataBindingUtil.<ActivityRegisterPhoneBinding>inflate(inflater, R.layout.activity_register_phone, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, and then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_register_phone, null, false), bindingComponent);
    }

    public static ActivityRegisterPhoneBinding bind(View view) {
        // Same tag check as the two-argument bind, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_register_phone carries this tag; any other view throws.
        if (!"layout/activity_register_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only after the tag check, so the tree is known to come from
        // activity_register_phone.
        return new ActivityRegisterPhoneBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
