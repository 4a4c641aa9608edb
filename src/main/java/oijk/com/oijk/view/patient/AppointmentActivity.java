/*
 * Shows one appointment passed in through the launching intent, lets the user pick a new time and
 * save it, or delete the appointment after a confirmation dialog. toAppointmentActivity puts the
 * appointment into the intent, and every onResume reads it back into the appointment field, binds
 * it and fills the time label. selectTime and modifyDetails open the same wheel dialog and write
 * the chosen time into that field, which submit then posts as saveOrUpdateAppoint. The delete
 * dialog's confirm button posts deleteAppoint. Both requests run on the io scheduler, are handled
 * on the main thread, and close the screen on success.
 */
package oijk.com.oijk.view.patient;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.Date;
import java.util.HashMap;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityMyappointmentBinding;
import oijk.com.oijk.model.bean.Appointment;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.DateUtil;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.ui.DateChooseWheelViewDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentActivity extends BaseActivity
{
	/**
	 * Binding created in onCreate; every other method uses it, so none of them may run before
	 * onCreate.
	 */
	ActivityMyappointmentBinding	activityMyappointmentBinding;

	/**
	 * Set from the intent on each resume; the time pickers, submit and delete all read or change
	 * this one object, so it must be set before any of them runs.
	 */
	Appointment					 appointment;

	/**
	 * Writes a chosen millisecond time into the appointment and the label, the same two steps the
	 * wheel dialog callbacks take.
	 */
	private DateUtil.TimeChooseListen listen = new DateUtil.TimeChooseListen()
	{
		@Override
		public void getChooseTiem(long startTime)
		{
			appointment.setAppointtime(startTime);
			activityMyappointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(startTime));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityMyappointmentBinding = DataBindingUtil.setContentView(this, R.layout.activity_myappointment);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Loading here rather than in onCreate means the binding and the label are filled again
		// each time the screen returns.
		initData();

	}

	public void initData()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			// The extra is read every resume; it gives back the same object each time, so a time
			// picked earlier is kept when the screen comes back to the foreground.
			appointment = (Appointment) intent.getSerializableExtra("appointment");
			mainToolBar.setTitle("查看预约");

			// The delete, modify and time controls only become visible once an appointment has
			// been read from the intent.
			activityMyappointmentBinding.delete.setVisibility(View.VISIBLE);
			activityMyappointmentBinding.modify.setVisibility(View.VISIBLE);
			activityMyappointmentBinding.time.setVisibility(View.VISIBLE);
			activityMyappointmentBinding.setAppointment(appointment);
			// The label shows the time that submit sends: the appointment's own until one is picked.
			activityMyappointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(appointment.getAppointtime()));

		}
	}

	/**
	 * initData reads the appointment back as a Serializable extra under the same "appointment"
	 * key, so the two keys must stay equal.
	 */
	public static void toAppointmentActivity(Context context, Appointment appointment)
	{
		Intent intent = new Intent(context, AppointmentActivity.class);
		intent.putExtra("appointment", appointment);
		context.startActivity(intent);
	}

	public void selectTime(View view)
	{
		DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(mActivity, new DateChooseWheelViewDialog.DateChooseInterface()
		{
			@Override
			public void getDateTime(String mtime, boolean longTimeChecked)
			{
				// The dialog hands back text that is parsed with the pattern yyyy-MM-dd HH:mm, so
				// the stored value is always a whole minute in milliseconds, with seconds at zero.
				Date date = DateUtil.strToDate(mtime, "yyyy-MM-dd HH:mm");
				appointment.setAppointtime(date.getTime());
				activityMyappointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(date.getTime()));
			}
		});
		startDateChooseDialog.setDateDialogTitle("选择时间");
		startDateChooseDialog.showDateChooseDialog();
	}

	/**
	 * Posts the appointment with its current time; the time goes as a decimal millisecond string,
	 * so 1500000000000L becomes "1500000000000", and the doctor id comes from the shared
	 * BaseData.doctor.
	 */
	public void submit(View view)
	{
		HashMap data = new HashMap<>();

		data.put("doctorId", BaseData.doctor.getId());
		data.put("appointTime", appointment.getAppointtime() + "");
		data.put("patientname", appointment.getPatientname());
		data.put("patientid", appointment.getPatientId());
		data.put("telephone", appointment.getTelephone());

		showProgressDialog(getString(R.string.loading_msg));

		PostParams params = new PostParams("saveOrUpdateAppoint", data);

		// The request runs on the io scheduler and its result is handled on the main thread, so
		// the toast, dialog and finish calls all happen on the UI thread.
		RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(params.getPostParam()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(resultInfo -> {
            boolean isSuccess = resultInfo.data.success;
            hideProgressDialog();

            // On success the screen closes; on a refusal the server's respMsg is shown and the
            // screen stays open so the user can try again.
            if (isSuccess) {
                UIUtil.showCustomToast(mActivity, "修改成功！", R.drawable.ok);
                finish();
            } else {
                UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);
            }

        }, throwable -> {
            // The progress dialog is closed on the error path as well, so it never stays on screen
            // after a failed request.
            hideProgressDialog();
            UIUtil.showCustomToast(mActivity, "修改失败！", R.drawable.ok);
        });
	}

	/**
	 * Nothing is deleted here; the request is only sent from showDialogListen.onSure after the
	 * user confirms.
	 */
	public void deleteAppointemnt(View view)
	{
		UIUtil.show2BtnDialog(mActivity, "温馨提示", "是否确定删除", showDialogListen);
	}

	/**
	 * Opens the same time picker as selectTime with the same effect; it sends nothing itself, so a
	 * new time is only saved through submit.
	 */
	public void modifyDetails(View view)
	{
		DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(mActivity, new DateChooseWheelViewDialog.DateChooseInterface()
		{
			@Override
			public void getDateTime(String mtime, boolean longTimeChecked)
			{
				Date date = DateUtil.strToDate(mtime, "yyyy-MM-dd HH:mm");
				appointment.setAppointtime(date.getTime());
				activityMyappointmentBinding.nowTime.setText(DateUtil.currentTimstamp1(date.getTime()));
			}
		});
		startDateChooseDialog.setDateDialogTitle("选择时间");
		startDateChooseDialog.showDateChooseDialog();
	}

	private UIUtil.ShowDialogListen showDialogListen = new UIUtil.ShowDialogListen()
	{
		@Override
		public void onSure()
		{
			HashMap data = new HashMap<>();

			// The delete request carries only the doctor id and the appointment's patient id, not
			// the appointment time.
			data.put("doctorId", BaseData.doctor.getId());
			data.put("patientid", appointment.getPatientId());

			showProgressDialog(getString(R.string.loading_msg));
			PostParams params = new PostParams("deleteAppoint", data);
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(params.getPostParam()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(resultInfo -> {
                boolean isSuccess = resultInfo.data.success;
                hideProgressDialog();
                if (isSuccess) {
                    UIUtil.showCustomToast(mActivity, "删除成功！", R.drawable.ok);
                    finish();
                } else {
                    UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);
                }
            }, throwable -> {
                hideProgressDialog();
                UIUtil.showCustomToast(mActivity, "删除失败！", R.drawable.ok);
            });

		}

		// Cancelling the dialog leaves the appointment and the screen as they are.
		@Override
		public void onQuit()
		{
		}
	};
}
