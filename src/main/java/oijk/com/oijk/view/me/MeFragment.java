/*
 * Builds the personal page from the main_me_fragment layout, binds the current doctor from
 * BaseData and hands click handling to a MeHandler tied to the parent activity. When
 * BaseData.IS_VISIBLE is false, it also wires the QR icon to drawCodeImg and starts getImage,
 * which fetches the doctor's avatar over the network and stores it on BaseData.doctor. drawCodeImg
 * later serialises that same doctor object, so once getImage has completed the QR payload carries
 * the fresh avatar. Both paths read BaseData.doctor without a null check, so it must be set before
 * this view is created whenever IS_VISIBLE is false.
 */
package oijk.com.oijk.view.me;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.CodeCreator;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.MainMeFragmentBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseFragment;
import oijk.com.oijk.view.widget.ImgDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MeFragment extends BaseFragment {
    private static final String TAG = "MeFragment";

    MainMeFragmentBinding meFragmentBinding;
    Bitmap bitmap = null;

    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        meFragmentBinding = DataBindingUtil.inflate(inflater,R.layout.main_me_fragment,container,false);
        mainLay = meFragmentBinding.getRoot();
        MeHandler meHandler = new MeHandler(parentActivity);
        meFragmentBinding.setMeHandler(meHandler);

        if (BaseData.doctor != null) {
            meFragmentBinding.setMeDoctor(BaseData.doctor);
        }
        //游客版
        if (!BaseData.IS_VISIBLE) {
        meFragmentBinding.mainMeEwm.setOnClickListener(view -> drawCodeImg());
        getImage();
        }
    }

    private void drawCodeImg(){
        // The payload is a JSON object with the keys id, markName and image, taken from the
        // current doctor at click time.
        Map meCode = new HashMap();
        meCode.put("id",BaseData.doctor.getId());
        meCode.put("markName",BaseData.doctor.getName());
        meCode.put("image",BaseData.doctor.getImage());
        String meGson = new Gson().toJson(meCode);
        // The code is square and 100 px narrower than the display, e.g. a displayWidth of 1080
        // gives a 980 x 980 bitmap, which is kept in the bitmap field.
        int width = displayWidth-100;
        try {
            bitmap = CodeCreator.createQRCode(meGson,width,width);
            ImgDialog dialog = new ImgDialog(parentActivity);
            dialog.drawImg(bitmap);
            dialog.show();
        } catch (WriterException e) {
            // If encoding fails, only a log entry is written and no dialog appears.
            Log.v(TAG,"WriterException="+e.toString());
        }

    }

    private void getImage(){
        Map data = new HashMap();
        data.put("doctorId",BaseData.doctor.getId());
        PostParams postParams = new PostParams("getTouXiang",data);
        // The request runs on the IO scheduler and the result is delivered on the main thread;
        // only BaseData.doctor is updated, and nothing here re-binds the layout.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getTouXiangs(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResultInfo<HashMap>>() {
                    @Override
                    public void call(ResultInfo<HashMap> hashMapResultInfo) {
                        ResultData<HashMap> respData = hashMapResultInfo.data;
                        if(respData.success){
                            // touXiangImg is read from the response map and replaces the doctor's
                            // image, which later QR codes embed.
                            String touXiangImg = StringUtil.getValueStr(respData.respData,"touXiangImg");
                            BaseData.doctor.setImage(touXiangImg);
                        }else{
                            Log.v(TAG,"getImage=失败");
                        }
                    }
                },throwable -> {
                    // A network error is only logged and the doctor's image is left unchanged.
                    Log.v(TAG,"getImage=");
                });
    }
}
