/*
 * Fills a RecyclerView with a patient's records. Each row shows the recording doctor, drug names,
 * the heart rate, blood pressure and blood sugar values, and the creation time. Those texts are
 * built at bind time from two JSON string fields of each PatientData, which are parsed with Gson.
 * Tapping a row opens AddPatientDataActivity for that record.
 */
package oijk.com.oijk.view.patient.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.PatientDetailsItemBinding;
import oijk.com.oijk.model.bean.AddDrugItem;
import oijk.com.oijk.model.bean.PatientData;
import oijk.com.oijk.model.util.DateUtil;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.patient.AddPatientDataActivity;

public class PatientDetailsItemAdapter extends RecycleBaseAdapter {
    /**
     * The constructor replaces this list with the caller's list, so changes the caller makes show
     * up after a notify call.
     */
    List<PatientData> patientDataList = new ArrayList<>();

    public PatientDetailsItemAdapter(Context context, List<PatientData> patientDataList) {
        super(context, true);
        this.patientDataList = patientDataList;
    }

    @Override
    public int getItemCount() {
        // One extra row beyond the data, passed to the base adapter whose constructor was given
        // true; onBindViewHolderEx indexes patientDataList directly, so it must only be called for
        // data rows.
        return patientDataList.size()+1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
        // There is a single item layout; viewType is not used.
        PatientDetailsItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.patient_details_item, parent, false);
        PatientDetailsItemViewHolder itemViewHolder = new PatientDetailsItemViewHolder(itemBinding);
        return itemViewHolder;
    }

    @Override
    protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, int position) {
        // position must be below patientDataList.size(), which holds only for data rows.
        final PatientData item = patientDataList.get(position);
        PatientDetailsItemViewHolder itemViewHolder = (PatientDetailsItemViewHolder) holder;
        // Both JSON fields are parsed again on every bind; a null or empty field reads as an empty
        // object or list.
        PatientData.Shuju shuju = new Gson().fromJson(item.getShuju(),PatientData.Shuju.class);
        // The TypeToken makes Gson build a list of AddDrugItem instead of untyped maps.
        ArrayList<AddDrugItem> drugItems = new Gson().fromJson(item.getDrugdata(),new TypeToken<List<AddDrugItem>>() {}.getType());
        itemViewHolder.binding.setPatientData(item);
        itemViewHolder.binding.activityMainMainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked record is captured per bind, so each row opens its own data.
                AddPatientDataActivity.toAddPatientDataActivityNoF(context,item);
            }
        });
        itemViewHolder.binding.doctor.setText(item.getRecorddoctor());
        itemViewHolder.binding.drug.setText(getDrugTxt(drugItems));
        itemViewHolder.binding.xinlv.setText(getXinlv(shuju));
        itemViewHolder.binding.bloodPressure.setText(getXueya(shuju));
        itemViewHolder.binding.bloodSugar.setText(getXuetang(shuju));
        itemViewHolder.binding.time.setText(getTime(item.getCreatedate()));
    }

    /**
     * Joins drug names after the label with single spaces. Names A and B give "药品：A B"; an empty
     * list gives the label alone.
     */
    private String getDrugTxt(ArrayList<AddDrugItem> items){
        StringBuffer drugtxt = new StringBuffer("药品：");
        for(int i=0;i<items.size();i++){
            AddDrugItem item = items.get(i);
            if(i == 0){
                drugtxt.append(item.drugname);
            }else{
                drugtxt.append(" "+item.drugname);
            }
        }
        return drugtxt.toString();
    }

    /**
     * Only the first non-empty value among _a, _b and _s is shown, each with its own suffix. If _a
     * is "6.1" and _b is "5.0", the result is "血糖：6.1 饭后". With all three empty, only the label is
     * returned.
     */
    private String getXuetang(PatientData.Shuju shju){
        StringBuffer xuetangtxt = new StringBuffer("血糖：");
        if(!TextUtils.isEmpty(shju.getXuetang_a())) {
            xuetangtxt.append(shju.getXuetang_a()+" 饭后");
        }else if(!TextUtils.isEmpty(shju.getXuetang_b())) {
            xuetangtxt.append(shju.getXuetang_b()+" 饭前");
        }else if(!TextUtils.isEmpty(shju.getXuetang_s())) {
            xuetangtxt.append(shju.getXuetang_s()+" 随机");
        }
        return  xuetangtxt.toString();
    }

    /**
     * With no value set, only the label is returned.
     */
    private String getXinlv(PatientData.Shuju shju){
        StringBuffer xinlvtxt = new StringBuffer("心率：");
        if(!TextUtils.isEmpty(shju.getXinlv())) {
            xinlvtxt.append(shju.getXinlv());
        }
        return  xinlvtxt.toString();
    }


    /**
     * The slash is always written, even when a side is empty. An _l of "80" with an empty _h gives
     * "血压：80/"; both empty give "血压：/".
     */
    private String getXueya(PatientData.Shuju shju){
        StringBuffer xueyatxt = new StringBuffer("血压：");
        if(!TextUtils.isEmpty(shju.getXueya_l())) {
            xueyatxt.append(shju.getXueya_l());
        }
        xueyatxt.append("/");
        if(!TextUtils.isEmpty(shju.getXueya_h())) {
            xueyatxt.append(shju.getXueya_h());
        }
        return  xueyatxt.toString();
    }

    /**
     * All formatting of the timestamp is done by DateUtil.
     */
    private String getTime(long time){
        String date= DateUtil.currentTimstampToPatient(time);
        return  date;
    }

    /**
     * Keeps the item binding so onBindViewHolderEx can set views without looking them up.
     */
    class PatientDetailsItemViewHolder extends RecyclerView.ViewHolder{

        PatientDetailsItemBinding binding;

        public PatientDetailsItemViewHolder(PatientDetailsItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
