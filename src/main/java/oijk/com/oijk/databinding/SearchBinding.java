/*
 * Binds the search layout's views: the inflate overloads without a parent view inflate the layout
 * and pass it to bind, which checks the root's tag and runs the constructor. The constructor maps
 * the tree into slots by the numbers in sViewsWithIds and keeps the keyword field and the button.
 * The layout has no variables, so the dirty-flag cycle tracks one all-invalid flag: invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings clears it without touching any view.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import oijk.com.oijk.R;
import oijk.com.oijk.view.ui.IconEditText;

/**
 * Binding for the search bar included by the find-friend, patient list and drug search layouts:
 * the keyword field and the search button.
 */
public class SearchBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets no include information.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views found by id take slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_edt_search, 1);
        sViewsWithIds.put(R.id.search, 2);
    }
    // views
    public final IconEditText iconEdtSearch;
    /**
     * The root LinearLayout at slot 0; kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView0;
    public final ImageButton search;

    /**
     * Starts with every bit set, meaning all dirty, until the constructor's invalidateAll narrows
     * it to 0x1; all access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 3 slots, 0 for the root and 1 and 2 for the views found by id; the casts below
        // depend on those slot numbers matching sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconEdtSearch = (IconEditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so setRootTag can tie this binding to the root
        // view.
        this.mboundView0.setTag(null);
        this.search = (ImageButton) bindings[2];
        setRootTag(root);
        // Marks the flag dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only flag (see the mapping at the end), so assigning it is the same as
            // adding it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due; there are no included bindings to ask
            // as well.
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
        // No observable object is bound, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so an invalidateAll from another thread
            // is not lost; the copy goes unused because the layout binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchBinding>inflate(inflater, R.layout.search, root, attachToRoot, bindingComponent);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's XML layout params are not applied here; bind then
        // checks the root's tag.
        return bind(inflater.inflate(R.layout.search, null, false), bindingComponent);
    }

    public static SearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from search carries this tag; any other view throws.
        if (!"layout/search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
