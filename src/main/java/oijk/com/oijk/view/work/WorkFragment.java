/*
 * Shows the work tab's entries and turns each tap into navigation. onViewCreatedEx inflates the
 * data-bound layout and registers the fragment as the click listener of five views, and onClick
 * dispatches on the tapped view's id. One entry asks the host MainActivity to open its friend
 * view, and two start IllListActivity or MedicinalSearchActivity directly. The patient and
 * appointment entries open their screens only while BaseData.IS_VISIBLE is false; otherwise
 * skipToVisitorActivity sends the user to RegisterActivity when no doctor is loaded, or to
 * MeEditActivity.
 */
package oijk.com.oijk.view.work;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.MainWorkFragmentBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.view.base.BaseFragment;
import oijk.com.oijk.view.login.RegisterActivity;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.me.MeEditActivity;
import oijk.com.oijk.view.medicinal.MedicinalSearchActivity;
import oijk.com.oijk.view.patient.AppointmentMangerActivity;
import oijk.com.oijk.view.patient.MyPatientActivity;
import oijk.com.oijk.view.widget.Compaser.ComposerLayout;
import oijk.com.oijk.view.work.ill.IllListActivity;

public class WorkFragment extends BaseFragment implements View.OnClickListener {
    MainWorkFragmentBinding workFragmentBinding;
    ComposerLayout composerLayout;
    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the root is not added to container here; it is handed over
        // through the inherited mainLay field instead.
        workFragmentBinding= DataBindingUtil.inflate(inflater, R.layout.main_work_fragment, container, false);
        mainLay=workFragmentBinding.getRoot();
        workFragmentBinding.gzzTxl.setOnClickListener(this);
        workFragmentBinding.gzzJbzzcx.setOnClickListener(this);
        workFragmentBinding.gzzWdbr.setOnClickListener(this);
        workFragmentBinding.gxxYygl.setOnClickListener(this);
        workFragmentBinding.gzzYpcx.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gzz_txl:
                ((MainActivity)parentActivity).openFriend();
                break;
            case R.id.gzz_jbzzcx://病种查询
                Intent illIntent=new Intent(parentActivity,IllListActivity.class);
                startActivity(illIntent);
                break;
            case R.id.gzz_wdbr://我的病人
                // The patient list opens only when BaseData.IS_VISIBLE is false; the appointment
                // entry below follows the same rule and the same fallback.
                if(!BaseData.IS_VISIBLE){
                    MyPatientActivity.toMyPatientActivity(getActivity());
                }else{
                    skipToVisitorActivity();
                }
                break;
            case R.id.gzz_ypcx://药品查询
               MedicinalSearchActivity.toMedicinalSearchAct(getActivity());
                break;
            case R.id.gxx_yygl:
                if(!BaseData.IS_VISIBLE){
                    AppointmentMangerActivity.toMyAppointmentActivity(getActivity());
                }else{
                    skipToVisitorActivity();
                }
                break;
        }
    }
    private void skipToVisitorActivity() {
        // Starts from MeEditActivity and switches to RegisterActivity only when BaseData.doctor is
        // null.
        Class c=MeEditActivity.class;
        if(BaseData.doctor==null){
            c=RegisterActivity.class;
        }
        Intent visbiIntent=new Intent(parentActivity, c);
        startActivity(visbiIntent);
    }
}
