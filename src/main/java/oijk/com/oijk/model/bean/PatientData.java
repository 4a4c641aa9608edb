/*
 * Holds one serializable dispensing record for a patient. It carries the patient, doctor and
 * pharmacy ids, a record id, creation and update timestamps, the recording doctor, a disease, and
 * two text fields holding JSON. drugdata holds a list and shuju holds an object of readings. The
 * getters for those two fields return an empty JSON value when unset, so callers can decode them
 * without a null check. The other getters pass raw values through, except the recording doctor,
 * which comes back labelled. The nested Shuju class gives the readings typed accessors.
 */
package oijk.com.oijk.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PatientData implements Serializable{
        private long patientid;//患者ID
        private long doctorid;//医生ID
        private String yaodianid;//药店ID
        /**
         * Raw text, stored as set; only getShuju applies the empty-object fallback.
         */
        private String shuju;
        /**
         * 用户出药资料库ID
         */
        private long bingliid;
        /**
         * 用户库出药创建时间
         */
        private long createdate;
        /**
         * 用户库出药更新时间
         */
        private long updatedate;
        /**
         * 用户出药资料库及药品详细
         */
        private String drugdata;
        /**
         * 记录医生
         */
        private String recorddoctor;

        private String disease;

        public long getBingliid() {
            return bingliid;
        }

        public void setBingliid(long bingliid) {
            this.bingliid = bingliid;
        }

        /**
         * Returns the raw long with no DateUtil formatting, unlike Patient's date getters.
         */
        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public String getDisease() {
            return disease;
        }

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public long getDoctorid() {
            return doctorid;
        }

        public void setDoctorid(long doctorid) {
            this.doctorid = doctorid;
        }

        /**
         * Empty or null gives an empty JSON list, so decoding it gives no drugs rather than null.
         */
        public String getDrugdata() {
            return !TextUtils.isEmpty(drugdata) ? drugdata : "[]";
        }

        public void setDrugdata(String drugdata) {
            this.drugdata = drugdata;
        }

        public long getPatientid() {
            return patientid;
        }

        public void setPatientid(long patientid) {
            this.patientid = patientid;
        }

        /**
         * Always starts with the recording-doctor label. A stored value X gives the label followed
         * by X, and a null or empty value gives the bare label, so the raw name cannot be read
         * back unprefixed through this getter.
         */
        public String  getRecorddoctor() {
            return !TextUtils.isEmpty(recorddoctor) ? "记录医生："+recorddoctor :"记录医生：";
        }

        public void setRecorddoctor(String recorddoctor) {
            this.recorddoctor = recorddoctor;
        }

        public long getUpdatedate() {
            return updatedate;
        }

        public void setUpdatedate(long updatedate) {
            this.updatedate = updatedate;
        }

        /**
         * The pharmacy id is a String, while the patient and doctor ids are longs.
         */
        public String getYaodianid() {
            return yaodianid;
        }

        public void setYaodianid(String yaodianid) {
            this.yaodianid = yaodianid;
        }

        /**
         * Empty or null gives an empty JSON object, so decoding it gives no readings rather than null.
         */
        public String getShuju() {
            return !TextUtils.isEmpty(shuju) ? shuju : "{}";
        }

        public void setShuju(String shuju) {
            this.shuju = shuju;
        }

        /**
         * All six readings are kept as strings, with no units, ranges or number parsing applied
         * here. Because this is a non-static inner class, each instance holds a reference to a
         * PatientData and can only be created through one. It does not implement Serializable
         * itself.
         */
        public class Shuju{
        private String xueya_h;//最高血压
        private String xueya_l;//最低血压
        private String xinlv;//心律
        private String xuetang_b;//餐后血糖
        private String xuetang_a;//空腹血糖
        private String xuetang_s;//随机血糖

            /**
             * These accessors pass values through unchanged, so an unset reading stays null,
             * unlike the outer JSON getters, which fall back to empty text.
             */
            public String getXueya_h() {
                return xueya_h;
            }

            public void setXueya_h(String xueya_h) {
                this.xueya_h = xueya_h;
            }

            public String getXueya_l() {
                return xueya_l;
            }

            public void setXueya_l(String xueya_l) {
                this.xueya_l = xueya_l;
            }

            public String getXinlv() {
                return xinlv;
            }

            public void setXinlv(String xinlv) {
                this.xinlv = xinlv;
            }

            public String getXuetang_b() {
                return xuetang_b;
            }

            public void setXuetang_b(String xuetang_b) {
                this.xuetang_b = xuetang_b;
            }

            public String getXuetang_a() {
                return xuetang_a;
            }

            public void setXuetang_a(String xuetang_a) {
                this.xuetang_a = xuetang_a;
            }

            public String getXuetang_s() {
                return xuetang_s;
            }

            public void setXuetang_s(String xuetang_s) {
                this.xuetang_s = xuetang_s;
            }
        }
}
