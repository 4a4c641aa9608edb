/*
 * Observable model of a drug store that data-bound views can follow. Each setter stores its value
 * and then calls notifyPropertyChanged with the matching generated BR id, so any bound view
 * re-reads that getter. The status code feeds the derived statuName, which has no field or setter
 * of its own.
 */
package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import oijk.com.oijk.BR;

public class DrugStore extends BaseObservable {

    private String name;
    private String id;
    private String areaCode;
    private String status;
    private String areaName;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String drugStoreName) {
        this.name = drugStoreName;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String drugStoreNo) {
        this.id = drugStoreNo;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        notifyPropertyChanged(BR.areaCode);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    /**
     * Also notifies statuName, because getStatuName is computed from status. Without this, bound
     * views would keep showing the old label after the code changes.
     */
    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
        notifyPropertyChanged(BR.statuName);
    }
    /**0未审核  1已审核   3审核失败 2已注销; a status not yet set gives an empty name*/
    @Bindable
    public String getStatuName(){
        String statu;
        // Switching on a null String throws NullPointerException, so null is switched as "" and
        // lands in the default case. An unknown code such as "5" also gives "".
        switch (status == null ? "" : status){
            case "0":statu = "未审核";break;
            case "1":statu = "已审核";break;
            case "2":statu = "已注销";break;
            case "3":statu = "审核失败";break;
            default:statu = "";break;
        }
        return statu;
    }
    @Bindable
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        notifyPropertyChanged(BR.areaName);
    }
}
