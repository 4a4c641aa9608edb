/*
 * Shows one HomeMessage on the activity_hitemmsg screen: its title, the getLMCreateDate string,
 * source and content fill four TextViews. The toolbar, seek bar, pause button, image and the love
 * and share layouts are only exposed as fields for other code to drive. Setting the message sets
 * bit value 1, invalidateAll sets bit value 2, and executeBindings copies the four strings
 * whenever either is set. Three of the text views are private, so callers change them only through
 * the message. Instances come from the inflate overloads or from bind, which checks the root
 * view's layout tag first.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.HomeMessage;

public class ActivityHitemmsgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final RelativeLayout activityMainMainLay;
    public final RelativeLayout bottomrl;
    public final Button btnPause;
    public final LinearLayout createll;
    public final TextView healthMsgItemContentT;
    public final ImageView img;
    public final LinearLayout love;
    public final ImageView loveIv;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final LinearLayout share;
    public final SeekBar skbProgress;
    public final LinearLayout skbll;
    public final Toolbar toolbar;
    private HomeMessage mMessage;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // There are fifteen slots: 0 is the root RelativeLayout, 1 to 4 are the text views filled
        // from the message, and 5 to 14 are the views found by these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.createll, 6);
        sViewsWithIds.put(R.id.skbll, 7);
        sViewsWithIds.put(R.id.skbProgress, 8);
        sViewsWithIds.put(R.id.btnPause, 9);
        sViewsWithIds.put(R.id.img, 10);
        sViewsWithIds.put(R.id.bottomrl, 11);
        sViewsWithIds.put(R.id.love, 12);
        sViewsWithIds.put(R.id.love_iv, 13);
        sViewsWithIds.put(R.id.share, 14);
    }

    public ActivityHitemmsgBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, and the message is held as a plain field. Changes made inside a
        // HomeMessage are not picked up until setMessage is called again.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (RelativeLayout) bindings[0];
        // The views in slots 0 to 4 have their tags cleared once mapped. Views found by id keep
        // theirs.
        this.activityMainMainLay.setTag(null);
        this.bottomrl = (RelativeLayout) bindings[11];
        this.btnPause = (Button) bindings[9];
        this.createll = (LinearLayout) bindings[6];
        this.healthMsgItemContentT = (TextView) bindings[4];
        this.healthMsgItemContentT.setTag(null);
        this.img = (ImageView) bindings[10];
        this.love = (LinearLayout) bindings[12];
        this.loveIv = (ImageView) bindings[13];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.share = (LinearLayout) bindings[14];
        this.skbProgress = (SeekBar) bindings[8];
        this.skbll = (LinearLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Full invalidate uses bit value 2. The constructor's call replaces the -1 start value
            // with it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit is waiting for executeBindings to clear it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id returns false so the caller knows it was not applied.
            case BR.message:
                setMessage((HomeMessage) variable);
                return true;
            default:
                return false;
        }
    }

    public void setMessage(HomeMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Bit value 1 flags the message as changed.
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of this binding that the message changed, then schedules the view
        // update.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    public HomeMessage getMessage() {
        return this.mMessage;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change report is ignored.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags under the lock. A setMessage that lands during this pass
            // sets bit 1 again and requests another rebind.
            this.mDirtyFlags = 0;
        }
        HomeMessage Message = this.mMessage;
        String MessageContent = null;
        String MessageSource = null;
        String MessageTitle = null;
        String MessageLMCreateDate = null;
        // Example: a new binding has flags 2, and a later setMessage on cleared flags gives 1.
        // Both pass the mask 3. With a null message the getters are skipped and all four strings
        // stay null.
        if ((dirtyFlags & 3) != 0 && Message != null) {
            MessageContent = Message.getContent();
            MessageSource = Message.getSource();
            MessageTitle = Message.getTitle();
            MessageLMCreateDate = Message.getLMCreateDate();
        }
        // Written even when the message is null, so the views show no stale text from a previous
        // message.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.healthMsgItemContentT, MessageContent);
            // Slot 1 takes the title, slot 2 the getLMCreateDate string and slot 3 the source. The
            // content goes to healthMsgItemContentT above.
            TextViewBindingAdapter.setText(this.mboundView1, MessageTitle);
            TextViewBindingAdapter.setText(this.mboundView2, MessageLMCreateDate);
            TextViewBindingAdapter.setText(this.mboundView3, MessageSource);
        }
    }

    public static ActivityHitemmsgBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHitemmsgBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, DataBindingComponent component) {
        return (ActivityHitemmsgBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_hitemmsg, root, attachToRoot, component);
    }

    public static ActivityHitemmsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHitemmsgBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent and without attaching, then passes the view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_hitemmsg, null, false), component);
    }

    public static ActivityHitemmsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHitemmsgBinding bind(View view, DataBindingComponent component) {
        // A null or different tag fails this equals check, and the method throws instead of
        // building a binding.
        if ("layout/activity_hitemmsg_0".equals(view.getTag())) {
            return new ActivityHitemmsgBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
