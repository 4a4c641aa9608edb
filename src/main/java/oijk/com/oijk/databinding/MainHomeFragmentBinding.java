/*
 * Holds typed references to the views of the main_home_fragment layout, resolved once from an
 * inflated or existing view tree through the Android data binding library. The static inflate and
 * bind factories either inflate the layout or wrap a view, and all paths end in the constructor.
 * The constructor collects the root and each id'd view into an array, casts them into final
 * fields, and marks the binding dirty. No variables or expressions are bound, so a rebind only
 * clears the dirty flag.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.R;
import oijk.com.oijk.view.widget.JazzyViewPager;

public class MainHomeFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array returned by mapBindings. Slot 0 is the
     * root, so the 16 ids plus the root give the size of 17 passed in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView appointment;
    public final TextView customer;
    public final TextView homeFrgmentMessageMore;
    public final TextView homeFrgmentMessageMorev;
    public final TextView ill;
    public final ImageButton information;
    public final ImageButton information1;
    /**
     * All bits start set, invalidateAll sets the value to 1, and executeBindings resets it to 0.
     * hasPendingBindings reports any nonzero value as pending.
     */
    private long mDirtyFlags = -1;
    public final Toolbar mainFriendToolbar;
    public final LinearLayout mainHomeTopPageNodes;
    public final JazzyViewPager mainHomeTopViewPager;
    private final LinearLayout mboundView0;
    public final TextView mypatient;
    public final TextView sys;
    public final ImageButton voice;
    public final ImageButton voice1;
    public final RelativeLayout voice1rl;
    public final RelativeLayout voicerl;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_friend_toolbar, 1);
        sViewsWithIds.put(R.id.main_home_top_viewPager, 2);
        sViewsWithIds.put(R.id.main_home_top_pageNodes, 3);
        sViewsWithIds.put(R.id.appointment, 4);
        sViewsWithIds.put(R.id.mypatient, 5);
        sViewsWithIds.put(R.id.ill, 6);
        sViewsWithIds.put(R.id.sys, 7);
        sViewsWithIds.put(R.id.customer, 8);
        sViewsWithIds.put(R.id.home_frgment_message_morev, 9);
        sViewsWithIds.put(R.id.voicerl, 10);
        sViewsWithIds.put(R.id.voice, 11);
        sViewsWithIds.put(R.id.voice1rl, 12);
        sViewsWithIds.put(R.id.voice1, 13);
        sViewsWithIds.put(R.id.home_frgment_message_more, 14);
        sViewsWithIds.put(R.id.information, 15);
        sViewsWithIds.put(R.id.information1, 16);
    }

    public MainHomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each field is read from the slot its id was given above. For example, R.id.appointment
        // maps to 4, so bindings[4] is cast to the appointment TextView.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appointment = (TextView) bindings[4];
        this.customer = (TextView) bindings[8];
        this.homeFrgmentMessageMore = (TextView) bindings[14];
        this.homeFrgmentMessageMorev = (TextView) bindings[9];
        this.ill = (TextView) bindings[6];
        this.information = (ImageButton) bindings[15];
        this.information1 = (ImageButton) bindings[16];
        this.mainFriendToolbar = (Toolbar) bindings[1];
        this.mainHomeTopPageNodes = (LinearLayout) bindings[3];
        this.mainHomeTopViewPager = (JazzyViewPager) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 holds the root layout, and its tag is cleared once the views have been mapped.
        this.mboundView0.setTag(null);
        this.mypatient = (TextView) bindings[5];
        this.sys = (TextView) bindings[7];
        this.voice = (ImageButton) bindings[11];
        this.voice1 = (ImageButton) bindings[13];
        this.voice1rl = (RelativeLayout) bindings[12];
        this.voicerl = (RelativeLayout) bindings[10];
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are bound, so a change is never reported as needing a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the lock; there are no expressions to apply, so the value
     * read is not used.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static MainHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainHomeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.main_home_fragment, root, attachToRoot, bindingComponent);
    }

    public static MainHomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root's layout tag before
        // creating the binding.
        return bind(inflater.inflate(R.layout.main_home_fragment, null, false), bindingComponent);
    }

    public static MainHomeFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHomeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. A view from another layout, or one with
        // a null tag, fails the equals check and causes the RuntimeException below.
        if ("layout/main_home_fragment_0".equals(view.getTag())) {
            return new MainHomeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
