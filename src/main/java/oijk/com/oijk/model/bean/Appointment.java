/*
 * Holds one appointment's patient details and appointment time. It has plain getters and setters,
 * plus getM* methods that build ready-to-show labelled strings from the raw fields. Because it
 * implements Serializable, all its fields are carried along when it is serialized.
 */
package oijk.com.oijk.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

import oijk.com.oijk.model.util.DateUtil;

public class Appointment implements Serializable {
    private String patientname;
    private String telephone;
    private int sex;
    private String disease;
    private int age;
    private long appointtime;
    private int patientId;

    public String getPatientname() {
        return patientname;
    }

    /**
     * Prefixes the label to the raw telephone; a null number concatenates as the text "null".
     */
    public String getMTelephone() {
        return "电话：" + getTelephone();
    }

    /**
     * Sex code 1 gives the male label and 2 the female label; any other value, including the unset
     * 0, gives only the bare label.
     */
    public String getMSex() {
        return getSex() == 1 ? "性别：男" : (getSex() == 2 ? "性别：女" : "性别：");
    }
    /**
     * The buwei getter and setter read and write the disease field.
     */
    public String getBuwei() {
        return disease;
    }
    public String getMBuwei() {
        return TextUtils.isEmpty(getBuwei()) ? "病症：" : "病症：" + getBuwei();
    }
    /**
     * For example, age 42 gives "42岁", and an unset age shows "0岁".
     */
    public String getMAge() {
        return getAge() + "岁";
    }
    /**
     * The stored long is formatted by DateUtil.currentTimstamp1 and then prefixed with the
     * appointment-time label.
     */
    public String getMAppointtime() {
        return "预约时间：" + DateUtil.currentTimstamp1(appointtime);
    }
    public long getAppointtime() {
        return appointtime;
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBuwei(String buwei) {
        this.disease = buwei;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppointtime(long appointtime) {
        this.appointtime = appointtime;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientid) {
        this.patientId = patientid;
    }
}
