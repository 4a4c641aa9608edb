/*
 * Lists the current doctor's appointments page by page in a RecyclerView, with pull-to-refresh and
 * loading more from the adapter footer. The shared pageNo field chooses the page: onResume and a
 * pull reset it to 1, and the footer listener raises it before calling initData. initData posts
 * getAppoint, then on page 1 rebuilds the list and adapter, or on later pages appends to the same
 * list. A failed request moves pageNo back one page.
 */
package oijk.com.oijk.view.patient;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityAppointmentBinding;
import oijk.com.oijk.model.bean.Appointment;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.adapter.MyAppointmentAdapter;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentMangerActivity extends BaseActivity
{
	ActivityAppointmentBinding		activityAppointmentBinding;

	MyAppointmentAdapter			  appointmentAdapter;

	/**
	 * Page to request next; 1 means the list is rebuilt rather than appended to.
	 */
	int								 pageNo	   = 1;

	/**
	 * The adapter is created with this list, so appending here and notifying the adapter is how
	 * later pages appear.
	 */
	List<Appointment>				   appointmentList	  = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityAppointmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_appointment);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

		activityAppointmentBinding.layoutSingleRecyclerView.setHasFixedSize(true);

		activityAppointmentBinding.layoutSingleRecyclerView.setLayoutManager(linearLayoutManager);

		// A pull starts a page-1 load with isRefresh true, so no progress dialog is shown and the
		// pull header is the busy indicator.
		activityAppointmentBinding.layoutSingleRefushLay.setPtrHandler(new PtrHandler()
		{
			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				pageNo = 1;
				initData(true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
			{
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});

	}

	/**
	 * isRefresh picks the busy indicator: false shows the progress dialog, true relies on the pull
	 * header, and the error path closes only the one in use.
	 */
	public void initData(boolean isRefresh)
	{
		if (!isRefresh)
			showProgressDialog(getString(R.string.loading_msg));

		HashMap data = new HashMap<>();

		data.put("doctorId", BaseData.doctor.getId());
		data.put("pageNo", pageNo + "");
		data.put("pageSize", RecycleBaseAdapter.PAGE_SIZE);

		PostParams params = new PostParams("getAppoint", data);

        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getAppointments(params.getPostParam()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(resultInfo -> {
            ResultData<RespList<Appointment>> resultData = resultInfo.data;
            RespList<Appointment> respList = resultData.respData;

            List<Appointment> appointments = respList.list;

            if (appointments != null && !appointments.isEmpty()) {

                // Page 1 replaces everything and creates a fresh adapter, so the footer listener
                // is attached anew for each first page.
                if (pageNo == 1) {
                    appointmentList.clear();
                    appointmentList.addAll(appointments);

                    appointmentAdapter = new MyAppointmentAdapter(this, appointmentList);
                    activityAppointmentBinding.layoutSingleRecyclerView.setAdapter(appointmentAdapter);

                    // load the next page when the footer is reached
                    appointmentAdapter.setOnFooterLoadListener(() -> {
                        // The page number is advanced before the request; if that request fails,
                        // it is stepped back, so the next footer load asks for the same page.
                        pageNo++;
                        initData(true);
                    });

                } else {
                    // Example: with 20 rows shown and 5 returned, start is 20 and rows 20 to 24
                    // are inserted; the footer stays only when the page held exactly PAGE_SIZE
                    // items.
                    int start = appointmentList.size();
                    appointmentList.addAll(appointments);
                    appointmentAdapter.notifyItemRangeInserted(start, appointments.size());
                    appointmentAdapter.setNeedFoot(appointments.size() == RecycleBaseAdapter.PAGE_SIZE);
                }
            } else if (pageNo == 1) {
                // An empty first page, such as after the last one was deleted, empties the list.
                appointmentList.clear();
                activityAppointmentBinding.layoutSingleRecyclerView.setAdapter(null);
            } else if (appointmentAdapter != null) {
                appointmentAdapter.setFootOnClick();
            }

            // After any successful response both indicators are closed, whichever one was opened.
            hideProgressDialog();
            activityAppointmentBinding.layoutSingleRefushLay.refreshComplete();
        }, throwable -> {
            // Example: a footer load that raised pageNo to 3 and failed sets it back to 2; page 1
            // is never lowered.
            if (pageNo > 1) pageNo--;
            if (!isRefresh) {
                hideProgressDialog();
            } else {
                activityAppointmentBinding.layoutSingleRefushLay.refreshComplete();
            }
            UIUtil.showCustomToast(mActivity, "获取失败！", R.drawable.ok);
        });
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		pageNo = 1;
		// Every resume reloads page 1 with the progress dialog, so edits or deletions made on
		// another screen show up in the list.
		initData(false);
	}

	public void addMyAppointment(View view)
	{
		// Adding an appointment starts from the patient list screen.
		MyPatientActivity.toMyPatientActivity(mActivity);
	}

	public static void toMyAppointmentActivity(Context context)
	{
		Intent intent = new Intent(context, AppointmentMangerActivity.class);
		context.startActivity(intent);
	}
}
