/*
 * Binds the main_friend_fragment layout, which holds a toolbar, buttons, images, a message-count
 * text and a frame container but no binding expressions. The constructor maps ten views found by
 * id into slots 1 to 10 around the root in slot 0 and exposes them as fields for the caller to
 * wire up. The baseData variable is accepted by setVariable but not stored, so getBaseData returns
 * null and executeBindings only clears the dirty flags. The inflate methods end in DataBindingUtil
 * or in bind, which checks the root's layout tag before constructing.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;

public class MainFriendFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final Button mainFriendKefu;
    public final ImageView mainFriendLine;
    public final Button mainFriendMessage;
    public final TextView mainFriendMessageCount;
    public final Button mainFriendQuestion;
    public final Button mainFriendSaoyisao;
    public final ImageView mainFriendSysBtn;
    public final Toolbar mainFriendToolbar;
    public final LinearLayout mainFriendTopBtn;
    public final FrameLayout mainFriendViewPage;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Every child view is found only by its id; the slot numbers given here are the indices
        // the constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_friend_toolbar, 1);
        sViewsWithIds.put(R.id.main_friend_sysBtn, 2);
        sViewsWithIds.put(R.id.main_friend_line, 3);
        sViewsWithIds.put(R.id.main_friend_viewPage, 4);
        sViewsWithIds.put(R.id.main_friend_topBtn, 5);
        sViewsWithIds.put(R.id.main_friend_saoyisao, 6);
        sViewsWithIds.put(R.id.main_friend_kefu, 7);
        sViewsWithIds.put(R.id.main_friend_message, 8);
        sViewsWithIds.put(R.id.main_friend_question, 9);
        sViewsWithIds.put(R.id.main_friend_messageCount, 10);
    }

    public MainFriendFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: nothing in this binding reacts to changes in data objects.
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus the ten ids above. For example, main_friend_messageCount is
        // mapped to 10 and read back from bindings[10] as a TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mainFriendKefu = (Button) bindings[7];
        this.mainFriendLine = (ImageView) bindings[3];
        this.mainFriendMessage = (Button) bindings[8];
        this.mainFriendMessageCount = (TextView) bindings[10];
        this.mainFriendQuestion = (Button) bindings[9];
        this.mainFriendSaoyisao = (Button) bindings[6];
        this.mainFriendSysBtn = (ImageView) bindings[2];
        this.mainFriendToolbar = (Toolbar) bindings[1];
        this.mainFriendTopBtn = (LinearLayout) bindings[5];
        this.mainFriendViewPage = (FrameLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit so that hasPendingBindings reports true until
            // executeBindings runs and zeroes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags matter, because it has no included layouts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // The call is accepted and returns true, but the value is thrown away.
            case BR.baseData :
                // A value that is not a BaseData still throws ClassCastException at this cast,
                // even though it is then discarded.
                setBaseData((BaseData) variable);
                return true;
        }
        return false;
    }

    public void setBaseData(BaseData baseData) {
        //not used, ignore
    }
    public BaseData getBaseData() {
        // Returns null whatever was passed to setBaseData.
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is the whole pass: with no expressions, nothing is written to the
            // views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static MainFriendFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainFriendFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates under the caller's parent through DataBindingUtil with the main_friend_fragment
        // layout id.
        return DataBindingUtil.<MainFriendFragmentBinding>inflate(inflater, R.layout.main_friend_fragment, root, attachToRoot, bindingComponent);
    }
    public static MainFriendFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainFriendFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate, after which bind checks the tag.
        return bind(inflater.inflate(R.layout.main_friend_fragment, null, false), bindingComponent);
    }
    public static MainFriendFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainFriendFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from main_friend_fragment raises a RuntimeException before the
        // constructor casts its children.
        if (!"layout/main_friend_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFriendFragmentBinding(bindingComponent, view);
    }
}
