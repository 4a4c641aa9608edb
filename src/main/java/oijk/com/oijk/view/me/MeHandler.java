/*
 * Click handlers for the personal page, created by MeFragment with the hosting activity and bound
 * into its layout through data binding; each public method takes the clicked View. They cover
 * points, password change, favourites, sharing, profile editing and logout. Points and profile
 * editing act only when BaseData.IS_VISIBLE is false and read BaseData.doctor. extLogin clears
 * persisted state, resets that global state, logs out of the IM kit and replaces the activity with
 * the login screen.
 */
package oijk.com.oijk.view.me;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.share.CustomShareBoard;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.bean.Points;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.view.home.message.HealthMsgActivity;
import oijk.com.oijk.view.login.LoginActivity;
import oijk.com.oijk.view.login.ResetPasswordActivity;
import oijk.com.oijk.view.main.YwManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeHandler {
    public static String TAG = "MeHandler";
    /**
     * Activity used to open other screens and the share board; extLogin finishes it.
     */
    Activity parentActvity;
    public MeHandler(Activity parentActivity) {
        this.parentActvity = parentActivity;
    }

    /**
     * 积分
     * @param view
     */
    public void getMyIntegral(View view){
        if (!BaseData.IS_VISIBLE) {
            Map data = new HashMap();
            data.put("doctorId",BaseData.doctor.getId());
            PostParams postParams = new PostParams("getPoint",data);
            // Fetches the current doctor's points with a getPoint request on the IO scheduler,
            // delivering the result on the main thread so the Toast can be shown; e.g. a response
            // with points 120 shows 您的积分为：120. An unsuccessful result or a thrown error is only
            // logged.
            RetrofitManager.getRetrofitManager().getOIRetrofitManager().getPoints(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(resultInfo -> {

                        ResultData<Points> resultData = resultInfo.data;
                        boolean isSuccess = resultData.success;
                        if(isSuccess){
                            Points points = resultData.respData;
                            StringBuilder sb = new StringBuilder();
                            sb.append("您的积分为：");
                            sb.append(points.points);
                            Toast.makeText(view.getContext(),sb.toString(),Toast.LENGTH_SHORT).show();
                            Log.v(TAG,"add point success");
                        }else{
                            Log.v(TAG,"add point fail");
                        }
                    },throwable -> {
                        Log.v(TAG,"add point throwable");
                    });
        }
    }

    public void skipHandlView(View view){
    }
    /**
     *修改密码
     * @param view
     */
    public void toRestPassWord(View view){
        ResetPasswordActivity.toRestAct(parentActvity,true);
    }
    //收藏
    public void toCollected(View view){
        HealthMsgActivity.toHealthMsgActivityForType(parentActvity,5);
    }
    /**
     * 关于
     * @param view
     */
    public void skipAbout(View view){
        Toast.makeText(view.getContext(),"暂无",Toast.LENGTH_SHORT).show();
    }
    /**
     *分享
     * @param view
     */
    public void meshare(View view){
        // The share board gets the parent activity, the title OIJK and a fixed text, and is shown
        // over the clicked view with top gravity and no offset.
        CustomShareBoard shareBord = new CustomShareBoard(parentActvity,
                null,
                "OIJK",
                "找到一个很好的应用，",
                "",
                "",
                "",
                0);
        shareBord.showAtLocation(view, Gravity.TOP, 0, 0);
    }
    /**
     * 退出登录
     * @param view
     */
    public void extLogin(View view){
        // Session data is cleared from shared storage and from BaseData before LoginActivity
        // starts, so nothing of the old session is left there; finish() then removes this activity
        // so back does not return to it.
        OISharedManager.getStateSharedManager().clearAll();
        BaseData.IS_VISIBLE = false;
        BaseData.doctor = null;
        //退出云旺登录
        unLoginYm();
        Intent intent = new Intent(parentActvity, LoginActivity.class);
        parentActvity.startActivity(intent);
        parentActvity.finish();
    }

    private void unLoginYm(){
        YWIMKit mIMKit  = YwManager.getInstance().mIMKit;
        // IM logout is skipped when the kit was never created; otherwise its result is ignored,
        // since every callback is empty, and extLogin carries on without waiting for it.
        if(mIMKit!=null){
            IYWLoginService loginService = mIMKit.getLoginService();
            loginService.logout(new IWxCallback(){

                @Override
                public void onSuccess(Object... objects) {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
        }

    }
    /**
     * 编辑个人信息，药店状态为 0 或 2 时不可修改
     * @param view
     */
    public void skipToMeEdit(View view){
        if (!BaseData.IS_VISIBLE) {

            DrugStore drugStore = BaseData.doctor.getDrugStore();
            // Because | binds tighter than &&, this reads drugStore != null && (status "0" |
            // status "2"): status "2" shows the toast, while status "1" or a missing drugStore
            // opens MeEditActivity.
            if(drugStore!=null && "0".equals(drugStore.getStatus()) |
                    "2".equals(drugStore.getStatus())){
                StringBuilder sb = new StringBuilder();
                sb.append("您的药店状态：");
                sb.append(drugStore.getStatuName());
                sb.append(" ");
                sb.append("信息暂不能修改");
                Toast.makeText(view.getContext(),sb.toString(),Toast.LENGTH_SHORT).show();
            }else{
                // The editor is started from the clicked view's context rather than from
                // parentActvity.
                Intent intent = new Intent(view.getContext(), MeEditActivity.class);
                view.getContext().startActivity(intent);
            }
        }

    }
}
