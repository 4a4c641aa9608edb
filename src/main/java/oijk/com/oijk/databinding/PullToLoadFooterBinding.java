/*
 * Binds the pull_to_load_footer layout and keeps its root LinearLayout in a public field, next to
 * the progress bar and the hint text found by id. bind checks the root's layout tag, then the
 * constructor fills a three-slot array once and casts each slot. There are no variables, so
 * invalidateAll and executeBindings only set and clear one dirty bit.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import oijk.com.oijk.R;

/**
 * Binding for the list footer that loads the next page: the root row, clicked to load, a progress
 * spinner and a hint text.
 */
public class PullToLoadFooterBinding extends ViewDataBinding {

    /**
     * Nothing is included inside this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        // The progress bar takes slot 1 and the hint text slot 2; the constructor casts from these
        // same indexes.
        sViewsWithIds.put(R.id.pull_to_load_footer_progressbar, 1);
        sViewsWithIds.put(R.id.pull_to_load_footer_hint_textview, 2);
    }
    // views
    public final LinearLayout pullToLoadFooterContent;
    public final TextView pullToLoadFooterHintTextview;
    public final ProgressBar pullToLoadFooterProgressbar;

    /**
     * Every bit is set until the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PullToLoadFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 3 slots are the root plus the two ids, so the highest slot, 2, fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.pullToLoadFooterContent = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker, so calling bind again on this
        // view throws.
        this.pullToLoadFooterContent.setTag(null);
        this.pullToLoadFooterHintTextview = (TextView) bindings[2];
        this.pullToLoadFooterProgressbar = (ProgressBar) bindings[1];
        // Stores the binding on the root view so it can be looked up from it.
        setRootTag(root);
        // Schedules a rebind; with nothing bound, it only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending until executeBindings has cleared the bit set by invalidateAll.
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
        // No observed objects, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapped under the lock so an invalidateAll from another thread is not lost.
            mDirtyFlags = 0;
        }
    }

    public static PullToLoadFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PullToLoadFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if attachToRoot is true, and returns
        // this binding.
        return DataBindingUtil.<PullToLoadFooterBinding>inflate(inflater, R.layout.pull_to_load_footer, root, attachToRoot, bindingComponent);
    }

    public static PullToLoadFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PullToLoadFooterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then must pass bind's tag check.
        return bind(inflater.inflate(R.layout.pull_to_load_footer, null, false), bindingComponent);
    }

    public static PullToLoadFooterBinding bind(View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PullToLoadFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from pull_to_load_footer carries this tag; any other view throws.
        if (!"layout/pull_to_load_footer_0".equals(view.getTag())) {
            // A footer view that was already bound has a null tag and fails here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag check ensures that the root cast to LinearLayout in the constructor is this
        // layout's root.
        return new PullToLoadFooterBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
