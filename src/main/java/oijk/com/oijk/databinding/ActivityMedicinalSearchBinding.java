/*
 * Binds the activity_medicinal_search layout, which embeds the search layout as a nested
 * SearchBinding held in msearch. This binding has no variables of its own. It exposes the toolbar,
 * hot-search label, MarkView and RecyclerView and keeps the nested binding in step by passing
 * invalidation, pending checks and binding passes on to msearch. Slot 0 watches msearch itself, so
 * a whole-binding notice from it marks this one dirty.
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
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.view.ui.MarkView;

public class ActivityMedicinalSearchBinding extends ViewDataBinding {

    /**
     * Six slots in all; index 0 describes the include set on the root, which is filled in the
     * static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityMainMainLay;
    public final TextView hotTxt;
    public final RecyclerView layoutSingleRecyclerView;
    public final MarkView markview;
    public final SearchBinding msearch;
    public final Toolbar toolbar;
    /**
     * Starts as all ones and is replaced by 2 in the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ActivityMedicinalSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 1 receives the SearchBinding built for the included layout rather than a plain
        // View, hence the cast to SearchBinding.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        activityMainMainLay = (LinearLayout) bindings[0];
        activityMainMainLay.setTag(null);
        hotTxt = (TextView) bindings[3];
        layoutSingleRecyclerView = (RecyclerView) bindings[5];
        markview = (MarkView) bindings[4];
        msearch = (SearchBinding) bindings[1];
        toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        // Must follow the msearch assignment, because invalidateAll calls msearch.invalidateAll.
        invalidateAll();
    }

    public static ActivityMedicinalSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedicinalSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMedicinalSearchBinding) DataBindingUtil.inflate(inflater, R.layout.activity_medicinal_search, root, attachToRoot, bindingComponent);
    }

    public static ActivityMedicinalSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedicinalSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_medicinal_search, null, false), bindingComponent);
    }

    public static ActivityMedicinalSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMedicinalSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws.
        if (!"layout/activity_medicinal_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMedicinalSearchBinding(bindingComponent, view);
    }

    static {
        // Declares that the root (index 0) holds one include tagged search, bound into slot 1 from
        // R.layout.search; slots 2–5 come from the ids below. Static initializers run in textual
        // order, so sIncludes already exists here.
        sIncludes.setIncludes(0, new String[] { "search" }, new int[] { 1 }, new int[] { R.layout.search });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.hot_txt, 3);
        sViewsWithIds.put(R.id.markview, 4);
        sViewsWithIds.put(R.id.layout_single_recyclerView, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Also forces the nested search binding to refresh fully, since this binding holds no data
        // of its own.
        msearch.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work pending in the included layout counts as pending here too.
        if (msearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; every call returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMsearch((SearchBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMsearch(SearchBinding msearch, int fieldId) {
        switch (fieldId) {
            // Only whole-binding notices from msearch set bit 0x1; other field ids return false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work of a pass: the included search layout runs its own pending bindings, even
        // when no bit was set here.
        msearch.executePendingBindings();
    }
}
