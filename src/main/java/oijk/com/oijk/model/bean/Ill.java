/*
 * Observable model of an illness record that bound views follow. Setters for the bindable
 * properties notify their BR ids after storing the value. The name and description are trimmed on
 * the way in. The ids and codes use boxed types, so they can be null when unset. The creation and
 * update times stay raw longs with no formatting here.
 */
package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import oijk.com.oijk.BR;

public class Ill extends BaseObservable{
    /**
     * Boxed Long, so an unset id is null rather than 0.
     */
    private Long illid;
    private String illname;
    private String description;
    private Integer department;
    private Integer crowd;
    private long createdate;
    private long updatedate;
    private String pic;
    @Bindable
    public Long getIllid() {
        return illid;
    }

    public void setIllid(Long illid) {
        this.illid = illid;
        notifyPropertyChanged(BR.illid);
    }

    @Bindable
    public String getIllname() {
        return illname;
    }

    public void setIllname(String illname) {
        // Trims surrounding spaces but keeps null as null, so "  flu " is stored as "flu" and
        // getIllname never returns padded text.
        this.illname = illname == null ? null : illname.trim();
        notifyPropertyChanged(BR.illname);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public Integer getDepartment() {
        return department;
    }

    public void setDepartment(Integer department) {
        this.department = department;
        notifyPropertyChanged(BR.department);
    }

    @Bindable
    public Integer getCrowd() {
        return crowd;
    }

    public void setCrowd(Integer crowd) {
        this.crowd = crowd;
        notifyPropertyChanged(BR.crowd);
    }

    @Bindable
    public long getCreatedate() {
        return createdate;
    }

    /**
     * The notification uses the BR id createDate, not one spelled like this getter's property, so
     * bindings on createdate depend on which id they listen to.
     */
    public void setCreatedate(long createdate) {
        this.createdate = createdate;
        notifyPropertyChanged(BR.createDate);
    }

    @Bindable
    public long getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(long updatedate) {
        this.updatedate = updatedate;
        notifyPropertyChanged(BR.updatedate);
    }
    public String getPic() {
        return pic;
    }

    public void setPic(String urls) {
        this.pic = urls;
    }
}
