/*
 * Lists Patient rows with data binding on top of RecycleBaseAdapter. Each row has buttons to add
 * an appointment, open patient details and toggle special follow. The follow state comes from the
 * patient's level (1 means followed) and sets the love button's icon and text. A toggle posts a
 * "concernPatient" request through RetrofitManager with RxJava, showing the hosting
 * MyPatientActivity's progress dialog until the result arrives. The request runs on the io
 * scheduler and its result is handled on the main thread. Only a successful response changes the
 * patient's level and the row's appearance.
 */
package oijk.com.oijk.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.MypatientItemBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.patient.AddAppointmentActivity;
import oijk.com.oijk.view.patient.MyPatientActivity;
import oijk.com.oijk.view.patient.PatientdetailsActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPatientAdapter extends RecycleBaseAdapter {

    /**
     * The constructor replaces this list with the caller's list, which is then read by reference.
     */
    List<Patient> patientList = new ArrayList<>();

    public MyPatientAdapter(Context context, List<Patient> patientList) {
        super(context, true);
        this.patientList = patientList;
    }

    @Override
    public int getItemCount() {
        // The extra count is one row beyond the patients, which the base adapter is assumed to
        // render, because patientList.get would fail for it.
        return patientList.size() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
        MypatientItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mypatient_item, parent, false);
        PatientViewHolder patientViewHolder = new PatientViewHolder(itemBinding);
        return patientViewHolder;
    }

    @Override
    protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, final int position) {
        final Patient item = patientList.get(position);
        PatientViewHolder patientViewHolder = (PatientViewHolder) holder;
        patientViewHolder.binding.setPatient(item);
        // Level 1 shows "cancel follow" with love_1. Any other level shows "follow" with love_2.
        if (item.getLevel() == 1) {
            patientViewHolder.binding.love.getLeftIcon().setBackgroundResource(R.drawable.love_1);
            patientViewHolder.binding.love.setText("取消关注");
        } else {
            patientViewHolder.binding.love.getLeftIcon().setBackgroundResource(R.drawable.love_2);
            patientViewHolder.binding.love.setText("特殊关注");
        }
        // Each lambda captures the item of this bind, so after recycling the listeners act on the
        // newly bound patient.
        patientViewHolder.binding.appointment.setOnClickListener((v) -> {
            AddAppointmentActivity.toAddAppointmentActivity(context, item);
        });
        patientViewHolder.binding.top.setOnClickListener((v) -> {
            PatientdetailsActivity.toPatientdetailsActivity(context, item);
        });
        patientViewHolder.binding.detail.setOnClickListener((v) -> {
            PatientdetailsActivity.toPatientdetailsActivity(context, item);
        });
        patientViewHolder.binding.love.setOnClickListener((v) -> {
            String title;
            int level;
            // The target level is chosen when the button is clicked: 1 becomes 0, and any other
            // value becomes 1. For example, a level of 2 sends 1.
            if (item.getLevel() == 1) {
                title = "正在取消关注，请稍候。。。";
                level = 0;
            } else {
                title = "正在关注，请稍候。。。";
                level = 1;
            }
            Map<String, String> data = new HashMap<>();
            // An empty doctorId is sent when no doctor is stored in BaseData.
            data.put("doctorId", BaseData.doctor == null ? "" : BaseData.doctor.getId());
            data.put("patientname", item.getPatientname());
            data.put("patientid", item.getPatientid() + "");
            data.put("telephone", item.getTelephone());
            data.put("level", level + "");
            // The context must be a MyPatientActivity, or this cast throws before any request is
            // sent.
            MyPatientActivity mActivity = (MyPatientActivity) context;
            mActivity.showProgressDialog(title);
            PostParams postParams = new PostParams("concernPatient", data);
            // subscribeOn sends the request off the main thread, and observeOn delivers both
            // callbacks on the main thread so they can touch views and dialogs.
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            resultInfo -> {
                                boolean isSuccess = resultInfo.data.success;
                                // The dialog is closed before any branch runs, so it closes on
                                // both server success and server failure.
                                mActivity.hideProgressDialog();
                                if (isSuccess) {
                                    if (level == 1) {
                                        // The item is changed only after the server succeeds, and
                                        // the holder only while it still shows this row, as it may
                                        // have been recycled during the request.
                                        item.setLevel(1);
                                        if (patientViewHolder.getAdapterPosition() == position) {
                                            patientViewHolder.binding.love.getLeftIcon().setBackgroundResource(R.drawable.love_1);
                                            patientViewHolder.binding.love.setText("取消关注");
                                        }
                                        UIUtil.showCustomToast(mActivity, "关注成功！", R.drawable.ok);
                                    } else {
                                        item.setLevel(0);
                                        if (patientViewHolder.getAdapterPosition() == position) {
                                            patientViewHolder.binding.love.getLeftIcon().setBackgroundResource(R.drawable.love_2);
                                            patientViewHolder.binding.love.setText("特殊关注");
                                        }
                                        UIUtil.showCustomToast(mActivity, "取消关注成功！", R.drawable.ok);
                                    }
                                } else {
                                    // On a server-side failure, the server's message is shown and
                                    // the item's level stays unchanged.
                                    UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);
                                }
                            },
                            throwable -> {
                                // On a transport error, the dialog closes and the row keeps its
                                // old follow state, since the item is never updated.
                                mActivity.hideProgressDialog();
                                UIUtil.showCustomToast(mActivity, "关注失败！", R.drawable.ok);
                            }
                    );
        });
    }

    /**
     * Keeps the binding so onBindViewHolderEx can reach the row's views without looking them up.
     */
    class PatientViewHolder extends RecyclerView.ViewHolder {
        MypatientItemBinding binding;

        public PatientViewHolder(MypatientItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
