/*
 * Observable form model holding a drug store's name and number. Each setter stores the value, then
 * notifies its BR id, so a bound view or two-way binding picks up the change.
 */
package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import oijk.com.oijk.BR;

public class EditDrugStore extends BaseObservable{
    private String drugStoreName;
    private String drugStoreNo;
    @Bindable
    public String getDrugStoreName() {
        return drugStoreName;
    }

    public void setDrugStoreName(String drugStoreName) {
        this.drugStoreName = drugStoreName;
        notifyPropertyChanged(BR.drugStoreName);
    }
    @Bindable
    public String getDrugStoreNo() {
        return drugStoreNo;
    }

    public void setDrugStoreNo(String drugStoreNo) {
        this.drugStoreNo = drugStoreNo;
        notifyPropertyChanged(BR.drugStoreNo);
    }
}
