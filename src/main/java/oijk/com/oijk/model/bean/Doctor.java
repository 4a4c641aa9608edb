package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import oijk.com.oijk.BR;

/**
 * The logged-in doctor as the login answer sends it; kept in BaseData.doctor and cached by
 * OISharedManager. The id and sessionId go into the head of every request.
 */
public class Doctor extends BaseObservable {
    private String id;
    private String sessionId;
    private String name;
    private String image;
    /**
     * 1 male, 2 female as the server sends it.
     */
    private int sex;
    /**
     * 职称
     */
    private String zhicheng;
    /**
     * The bound drug store, null when the doctor has none.
     */
    private DrugStore drugStore;

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Each setter notifies its BR id so bound views refresh. Assigning the field directly would
     * leave them stale.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(BR.image);
    }

    /**
     * Sex code 1 gives male and 2 gives female; any other value gives an empty name.
     */
    @Bindable
    public String getSexName() {
        return sex == 1 ? "男" : (sex == 2 ? "女" : "");
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
        // sexName is derived from sex, so both must be notified or the shown text stays old.
        notifyPropertyChanged(BR.sexName);
    }

    @Bindable
    public String getZhicheng() {
        return zhicheng;
    }

    public void setZhicheng(String zhicheng) {
        this.zhicheng = zhicheng;
        notifyPropertyChanged(BR.zhicheng);
    }

    public DrugStore getDrugStore() {
        return drugStore;
    }

    /**
     * The caption shows the store's name, so replacing the store notifies the caption.
     */
    public void setDrugStore(DrugStore drugStore) {
        this.drugStore = drugStore;
        notifyPropertyChanged(BR.caption);
    }

    /**
     * Name of the bound drug store, empty without one.
     */
    @Bindable
    public String getCaption() {
        return drugStore == null ? "" : drugStore.getName();
    }
}
