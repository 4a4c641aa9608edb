/*
 * Shows one HomeMessage in the activity_health_msg_item layout: its title, content and creation
 * date go into three TextViews, while the other views are only exposed as fields. setMessage and
 * setVariable store the message and set one dirty bit, and invalidateAll sets another.
 * executeBindings copies the three strings whenever either bit is set. There is no nested layout
 * or observed field, so rebinding depends only on these two bits. Instances come from the inflate
 * overloads or from bind, which checks the root view's layout tag first.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.HomeMessage;

public class ActivityHealthMsgItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout healthMsgItemContenLay;
    public final TextView healthMsgItemContentT;
    public final ImageView healthMsgItemImg;
    public final TextView healthMsgItemPinlunT;
    public final TextView healthMsgItemTimeT;
    public final TextView healthMsgItemTitleT;
    public final RelativeLayout hmsg;
    public final ImageView play;
    public final RelativeLayout voice1rl;
    private HomeMessage mMessage;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 0 to 3 hold the root and the three text views filled from the message. Slots 4 to
        // 8 are plain views found by these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice1rl, 4);
        sViewsWithIds.put(R.id.health_msg_item_img, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.health_msg_item_pinlunT, 7);
        sViewsWithIds.put(R.id.health_msg_item_contenLay, 8);
    }

    public ActivityHealthMsgItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.healthMsgItemContenLay = (LinearLayout) bindings[8];
        this.healthMsgItemContentT = (TextView) bindings[3];
        // Only the views in slots 0 to 3 have their tags cleared after mapping. Views found by id
        // keep theirs.
        this.healthMsgItemContentT.setTag(null);
        this.healthMsgItemImg = (ImageView) bindings[5];
        this.healthMsgItemPinlunT = (TextView) bindings[7];
        this.healthMsgItemTimeT = (TextView) bindings[1];
        this.healthMsgItemTimeT.setTag(null);
        this.healthMsgItemTitleT = (TextView) bindings[2];
        this.healthMsgItemTitleT.setTag(null);
        this.hmsg = (RelativeLayout) bindings[0];
        this.hmsg.setTag(null);
        this.play = (ImageView) bindings[6];
        this.voice1rl = (RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidate bit, separate from the message bit 1. Either one
            // passes the mask 3 in executeBindings.
            this.mDirtyFlags = 2L;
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

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.message:
                // The cast throws ClassCastException for a non-HomeMessage object passed under
                // BR.message. A null passes the cast and later blanks the three texts.
                setMessage((HomeMessage) variable);
                return true;
            default:
                return false;
        }
    }

    public void setMessage(HomeMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Bit value 1 marks the message as changed, so the next executeBindings rebuilds the
            // texts.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public HomeMessage getMessage() {
        return this.mMessage;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeMessage Message = this.mMessage;
        String MessageMCreateDate = null;
        String MessageContent = null;
        String MessageTitle = null;
        // Mask 3 covers both bits. After the constructor the flags are 2, and after setMessage
        // alone they are 1; both 2&3 and 1&3 are nonzero. A null message skips the getters and
        // leaves all three strings null.
        if ((dirtyFlags & 3) != 0 && Message != null) {
            MessageMCreateDate = Message.getMCreateDate();
            MessageContent = Message.getContent();
            MessageTitle = Message.getTitle();
        }
        // Checked again without the null test, so a null message still writes null into the views
        // and clears text left from an earlier message.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.healthMsgItemContentT, MessageContent);
            TextViewBindingAdapter.setText(this.healthMsgItemTimeT, MessageMCreateDate);
            TextViewBindingAdapter.setText(this.healthMsgItemTitleT, MessageTitle);
        }
    }

    public static ActivityHealthMsgItemBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHealthMsgItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ActivityHealthMsgItemBinding) DataBindingUtil.inflate(inflater, R.layout.activity_health_msg_item, root, attachToRoot, component);
    }

    public static ActivityHealthMsgItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHealthMsgItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_health_msg_item, null, false), component);
    }

    public static ActivityHealthMsgItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHealthMsgItemBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying the activity_health_msg_item layout tag is accepted. A null tag
        // fails the equals check and the method throws.
        if ("layout/activity_health_msg_item_0".equals(view.getTag())) {
            return new ActivityHealthMsgItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
