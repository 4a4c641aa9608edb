/*
 * Observable, serializable patient record used both for data binding and for passing the whole
 * object as a serialized value. The bound getters are mostly formatted labels built from raw
 * fields. For this reason, setters notify the id of the derived label rather than of the raw
 * field, and some fields are not observable at all. The date getters also format their stored
 * longs, so reading a date gives text while writing one takes a number.
 */
package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import java.io.Serializable;

import oijk.com.oijk.BR;
import oijk.com.oijk.model.util.DateUtil;

public class Patient extends BaseObservable implements Serializable{
    private long patientid;
    private String patientname;
    private int age;
    private String disease;
    private int sex;
    private String telephone;
    private long createdate;
    private long updatedate;
    private int level;

    public long getPatientid() {
        return patientid;
    }

    /**
     * patientid, createdate, updatedate and level are set without notification, so bound views do
     * not see changes to them.
     */
    public void setPatientid(long patientid) {
        this.patientid = patientid;
    }
    @Bindable
    public String getPatientname() {
        return patientname;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
        notifyPropertyChanged(BR.patientname);
    }

    public String getMTelephone() {
        return "电话：" + getTelephone();
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
        notifyPropertyChanged(BR.telephone);
    }
    @Bindable
    public String getMAge() {
        return getAge() + "岁";
    }

    /**
     * Notifies mAge, the formatted label, so setAge(30) makes bound views show "30岁".
     */
    public void setAge(int age) {
        this.age = age;
        notifyPropertyChanged(BR.mAge);

    }
    @Bindable
    public String getMBuwei() {
        return TextUtils.isEmpty(getBuwei()) ? "病症：" : "病症：" + getBuwei();
    }

    /**
     * Stores into disease and notifies mBuwei, so an empty or null value shows only the label and
     * "flu" shows the label followed by flu.
     */
    public void setBuwei(String buwei) {
        this.disease = buwei;
        notifyPropertyChanged(BR.mBuwei);
    }
    @Bindable
    public String getMSex() {
        return getSex() == 1 ? "性别：男" : (getSex() == 2 ? "性别：女" : "性别：");
    }

    /**
     * Notifies mSex, so setSex(2) makes bound views show "性别：女"; a code other than 1 or 2 shows
     * only the label.
     */
    public void setSex(int sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.mSex);

    }
    /**
     * Returns the stored long formatted by DateUtil.currentTimstamp1; the matching setter takes
     * the raw long.
     */
    public String getCreatedate() {
        return DateUtil.currentTimstamp1(createdate);
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        return DateUtil.currentTimstamp1(updatedate);
    }

    public void setUpdatedate(long updatedate) {
        this.updatedate = updatedate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    @Bindable
    public String getTelephone() {
        return telephone;
    }

    public int getAge() {
        return age;
    }

    public String getBuwei() {
        return disease;
    }

    public int getSex() {
        return sex;
    }

}
