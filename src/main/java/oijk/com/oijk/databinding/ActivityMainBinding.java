/*
 * Wraps an inflated activity_main tree and exposes its fragment container, the tab RadioGroup and
 * its three RadioButtons as public fields. The constructor maps the tree once through the id
 * table, copies each slot into its field, tags the root with this binding and schedules a first
 * pass. With no variables or observed fields, every pass only clears the single dirty flag under
 * the object's lock. Callers get an instance from the static inflate or bind methods; bind refuses
 * any view that does not carry the activity_main root tag.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import oijk.com.oijk.R;

/**
 * Binding for activity_main: the fragment container and the bottom bar with the home, work and me
 * tabs. It holds view references only.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot; slot 0 is held back for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.main_tab_group, 2);
        sViewsWithIds.put(R.id.main_tab_home, 3);
        sViewsWithIds.put(R.id.main_tab_work, 4);
        sViewsWithIds.put(R.id.main_tab_me, 5);
    }
    // views
    public final FrameLayout mainContent;
    /**
     * Parent of the three tab buttons, from slot 2.
     */
    public final RadioGroup mainTabGroup;
    public final RadioButton mainTabHome;
    public final RadioButton mainTabMe;
    public final RadioButton mainTabWork;
    /**
     * Root LinearLayout in slot 0; callers reach it through getRoot().
     */
    private final LinearLayout mboundView0;

    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root plus the five ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout for that id, or construction throws
        // ClassCastException.
        this.mainContent = (FrameLayout) bindings[1];
        this.mainTabGroup = (RadioGroup) bindings[2];
        this.mainTabHome = (RadioButton) bindings[3];
        // Slot 5 is the me tab and slot 4 the work tab, so the fields are filled out of slot
        // order.
        this.mainTabMe = (RadioButton) bindings[5];
        this.mainTabWork = (RadioButton) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this marks the whole layout dirty.
                mDirtyFlags = 0x1L;
        }
        // Runs executeBindings on the next frame, not right away.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so an invalidateAll from another thread between read and
            // reset is not lost.
            mDirtyFlags = 0;
        }
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Casts the result of the raw call; DataBindingUtil picks the binding class from the
        // layout id.
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, oijk.com.oijk.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, then checks
        // the tag in bind.
        return bind(inflater.inflate(oijk.com.oijk.R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_main carries this tag, so any other view throws
        // before the constructor runs.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
