/*
 * Observable model of a message with a title, text content, picture, creation date and comment
 * count. Every property has a @Bindable getter, and each setter stores the value before notifying
 * its BR id, so views bound to any property refresh when it is set.
 */
package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import oijk.com.oijk.BR;

public class Message extends BaseObservable{
    private String messageContext;
    private String messageTitle;
    /**
     * Kept as text exactly as set, unlike the long timestamps in the other beans; no date
     * formatting happens here.
     */
    private String createDate;
    private String pic;
    private int pinlun;

    @Bindable
    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
        notifyPropertyChanged(BR.messageTitle);
    }

    @Bindable
    public String getMessageContext() {
        return messageContext;
    }

    public void setMessageContext(String messageContext) {
        this.messageContext = messageContext;
        notifyPropertyChanged(BR.messageContext);
    }

    @Bindable
    public String getPic() {
        return pic;
    }

    /**
     * The picture is stored as given, with no check that it is non-empty or a valid address.
     */
    public void setPic(String pic) {
        this.pic = pic;
        notifyPropertyChanged(BR.pic);
    }

    @Bindable
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
        notifyPropertyChanged(BR.createDate);
    }

    /**
     * The comment count; the setter notifies bound views.
     */
    @Bindable
    public int getPinlun() {
        return pinlun;
    }

    public void setPinlun(int pinlun) {
        this.pinlun = pinlun;
        notifyPropertyChanged(BR.pinlun);
    }
}
