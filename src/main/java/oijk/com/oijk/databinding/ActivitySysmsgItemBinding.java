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
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;

/**
 * Binding for one friend request row of the system messages: the requester's line and the agree
 * and disagree buttons. The ywmsg variable is put on both buttons' tags, where the click handlers
 * read it back.
 */
public class ActivitySysmsgItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final Button activitySysmsgAgreeBtn;
    public final Button activitySysmsgDisagreeBtn;
    public final TextView activitySysmsgName;
    private final LinearLayout mboundView0;
    // variables
    private YWMessage mYwmsg;

    static {
        sIncludes = null;
        // Slots 1 and 2 are the two buttons, found by their binding tags; the name is found by id.
        sViewsWithIds = new SparseIntArray();
        // The name label is the only view found by id. It takes slot 3, after the two buttons held
        // in slots 1 and 2.
        sViewsWithIds.put(R.id.activity_sysmsg_name, 3);
    }

    public ActivitySysmsgItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root, both buttons and the name label.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activitySysmsgAgreeBtn = (Button) bindings[1];
        // The binding tags are cleared here; executeBindings puts the message in their place.
        this.activitySysmsgAgreeBtn.setTag(null);
        this.activitySysmsgDisagreeBtn = (Button) bindings[2];
        this.activitySysmsgDisagreeBtn.setTag(null);
        this.activitySysmsgName = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for invalidate-all and 0x1 for a new message; the 0x3 mask in
            // executeBindings matches either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id is refused with false.
            case BR.ywmsg :
                // A value that is not a YWMessage throws ClassCastException here. null is
                // accepted, and the next pass then puts null on both button tags.
                setYwmsg((YWMessage) variable);
                return true;
        }
        return false;
    }

    public void setYwmsg(YWMessage ywmsg) {
        // The field is written before the flag is raised. The pass that requestRebind schedules
        // therefore reads the new message.
        this.mYwmsg = ywmsg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the views are rebound.
        notifyPropertyChanged(BR.ywmsg);
        super.requestRebind();
    }
    public YWMessage getYwmsg() {
        return mYwmsg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The message is not observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The message is read after the lock is released. A set arriving now raises 0x1 again and
        // schedules another pass, so the later message is applied too.
        YWMessage ywmsg = mYwmsg;

        if ((dirtyFlags & 0x3L) != 0) {
            // android:tag="@{ywmsg}" on both buttons
            this.activitySysmsgAgreeBtn.setTag(ywmsg);
            this.activitySysmsgDisagreeBtn.setTag(ywmsg);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivitySysmsgItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySysmsgItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySysmsgItemBinding>inflate(inflater, R.layout.activity_sysmsg_item, root, attachToRoot, bindingComponent);
    }
    public static ActivitySysmsgItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySysmsgItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_sysmsg_item, null, false), bindingComponent);
    }
    public static ActivitySysmsgItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySysmsgItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_sysmsg_item can be bound here; any other view throws.
        if (!"layout/activity_sysmsg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySysmsgItemBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): ywmsg
        flag 1 (0x2L): null
    flag mapping end*/
}
