/*
 * Lets a doctor edit their profile (name, title, sex, area and linked drug store) and upload a new
 * avatar. onCreate binds the cached BaseData.doctor to the layout and seeds the sex index and area
 * code from it. Row taps go to skipToEdit, which opens the sex dialog, the image selector or the
 * address and store pickers. Their results return through onActivityResult into this activity's
 * fields. submit sends those fields as "updateDoctor", then copies them into the cached doctor and
 * saves it. The avatar is uploaded on its own as soon as an image is picked, and a bound store
 * must be unbound through showDrugAsk before another can be picked.
 */
package oijk.com.oijk.view.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityMeEditBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.ResultInfo;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.widget.GlideCircleTransform;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MeEditActivity extends BaseActivity {
    /**
     * Created in onCreate; every other method reaches the views through it, so none of them can
     * run before setContentView.
     */
    ActivityMeEditBinding meEditBinding;
    /**
     * Index in the sex dialog, 0 or 1; submit adds 1 for the server. It stays 0 when there is no
     * cached doctor.
     */
    int sex = 0;
    /**
     * Empty until the user picks in the sex dialog; submit treats a non-empty value as "sex was
     * chosen".
     */
    String sexName = "";
    /**
     * Area code that the store row requires and passes to the store picker as "areaCode"; it comes
     * from the bound store or from the address picker.
     */
    String address = "";
    /**
     * Store name from the picker, shown in the caption row and copied into the rebuilt DrugStore.
     */
    String showYaodian = "";

    /**
     * These request codes must stay different from ImageSelector.IMAGE_REQUEST_CODE, which is
     * handled as the image selector result.
     */
    private final int REQ_ADDRE = 100;
    private final int REQ_CPTION = 101;
    /**
     * Null until a store is picked in this session, so submit sends it as null otherwise.
     */
    String ydId;//药店ID
    /**
     * Only written in submit's success branch.
     */
    DrugStore drugStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as content and returns the generated binding in one call.
        meEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_me_edit);

        // Hands the root, the name field and the toolbar to BaseActivity fields; mainView is also
        // the anchor for the Snackbars in submit.
        mainView = meEditBinding.getRoot();
        mainEdit = meEditBinding.meEditNameE;
        mainToolBar = meEditBinding.toolbar;
        meEditBinding.meEditSubmitBtn.setOnClickListener(v -> submit());

        // The layout fills its fields from the cached doctor, which may be null here.
        meEditBinding.setEditDoctor(BaseData.doctor);
        if (BaseData.doctor != null) {
            // The dialog's index (0/1) of the doctor's own sex (1/2).
            sex = BaseData.doctor.getSex() - 1;
            // This local shadows the drugStore field, which stays untouched.
            DrugStore drugStore = BaseData.doctor.getDrugStore();
            if (drugStore != null) {
                // Seeding the area code from the bound store lets the store row open without
                // picking an address first.
                address = drugStore.getAreaCode();
            }
        }
    }

    public void skipToEdit(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.me_edit_icoRow://头像
                skipToImageSelector();
                break;
            case R.id.me_edit_sexRow://性别
                showSexDialog();
                break;
            case R.id.me_edit_addressRow://地址
                // While a store is bound the address row only shows a message; after a successful
                // unbind getDrugStore returns null and the picker opens.
                if (BaseData.doctor.getDrugStore() != null) {
                    showSnakBar("已经绑定药店,需先解绑药店才能修改!");
                } else {
                    Intent intent = new Intent(this, MeAddressActivity.class);
                    startActivityForResult(intent, REQ_ADDRE);
                }
                break;
            case R.id.me_edit_captionRow://药店
                // Order matters: an area must be known first, then a bound store must be unbound,
                // and only then does the picker open with that area code.
                if (StringUtil.isEmptyStr(address)) {
                    Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (BaseData.doctor.getDrugStore() != null) {
                    showDrugAsk();
                } else {
                    Intent intent = new Intent(this, MeDrugStoreActivity.class);
                    intent.putExtra("areaCode", address);
                    startActivityForResult(intent, REQ_CPTION);
                }
                break;
        }
    }

    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("性别");
        // Choosing an item both records it and closes the list; sexName becomes non-empty even if
        // the same sex is picked again.
        builder.setItems(new String[]{"男", "女"}, (dialog, which) -> {
            sex = which;
            sexName = sex == 0 ? "男" : "女";
            meEditBinding.meEditSexT.setText(sexName);
        });
        builder.create();
        builder.show();
    }

    public void skipToImageSelector() {
        // Cropping and single selection are on, with a camera option; the result comes back to
        // onActivityResult under ImageSelector.IMAGE_REQUEST_CODE.
        ImageConfig imageConfig
                = new ImageConfig.Builder(new ImgSelectGlideLoader())
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .crop()
                .singleSelect()
                .showCamera()
                .build();
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    /**
     * 提交修改
     */
    private void submit() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty in the checks
        // after a success reply.
        String name = meEditBinding.meEditNameE.getText().toString().trim();
        String zhicheng = meEditBinding.meEditPostionE.getText().toString().trim();
        Map<String, Object> data = new HashMap<>();
        data.put("zhicheng", zhicheng);
        data.put("ydId", ydId);
        data.put("name", name);
        // The server expects sex as 1 or 2, while the dialog index is 0 or 1, so "男" (index 0) is
        // sent as 1 and "女" (index 1) as 2. If the dialog was never opened, the doctor's own sex
        // is sent.
        data.put("sex", sex + 1);
        data.put("id", BaseData.doctor.getId());
        // The map is wrapped with the action name "updateDoctor" into the posted parameters.
        PostParams postParams = new PostParams("updateDoctor", data);

        // The dialog is hidden on a failure reply, at the end of the success path and in the error
        // handler.
        showProgressDialog("正在处理...");
        // The request runs on an IO thread and both handlers run on the main thread, since they
        // touch views and dialogs.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .OiPost(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        resultInfo -> {
                            boolean success = resultInfo.data.success;
                            if (success) {
                                Snackbar.make(mainView, "操作成功", Snackbar.LENGTH_SHORT).show();
                                BaseData.doctor.setZhicheng(zhicheng);
                                BaseData.doctor.setName(name);
                                BaseData.IS_VISIBLE = false;
                                // finish() only schedules closing, so the rest of this handler
                                // still runs and updates and saves the cached doctor.
                                finish();
                            } else {
                                Snackbar.make(mainView, resultInfo.data.respMsg, Snackbar.LENGTH_SHORT).show();
                                hideProgressDialog();
                                return;
                            }
                            // Only non-empty inputs overwrite the cached doctor, so blank fields
                            // keep their earlier values. This block runs only after a success
                            // response; a refused update leaves the cached doctor as it was.
                            if(!StringUtil.isEmptyStr(zhicheng)){
                                BaseData.doctor.setZhicheng(zhicheng);
                            }
                            // The store object is rebuilt from the id and name returned by the
                            // store picker and the picked area's code, which the store row needs
                            // when the form is opened again; a store just bound awaits review
                            // (status "0"). It is only set when a store was picked in this
                            // session.
                            if(!StringUtil.isEmptyStr(ydId)){
                                drugStore = new DrugStore();
                                drugStore.setId(ydId);
                                drugStore.setName(showYaodian);
                                drugStore.setAreaCode(address);
                                drugStore.setStatus("0");
                                BaseData.doctor.setDrugStore(drugStore);
                            }
                            if(!StringUtil.isEmptyStr(name)){
                                BaseData.doctor.setName(name);
                            }
                            if(!StringUtil.isEmptyStr(sexName)){
                                // The cached doctor takes the same 1/2 value sent to the server. It
                                // is only written when the user actually picked a sex, which is
                                // when sexName is non-empty.
                                BaseData.doctor.setSex(sex + 1);
                            }
                            // Saves the updated doctor under the last-login key, so the stored
                            // copy matches the one in memory.
                            OISharedManager.getStateSharedManager().put(OISharedManager.TAG_LAST_LOGIN_USER, BaseData.doctor);
                            hideProgressDialog();
                        },
                        throwable -> {
                            // On a network error the progress dialog is hidden and the user is
                            // told. The cached doctor is not touched and the activity stays open.
                            hideProgressDialog();
                            showSnakBar("修改失败！");
                        }
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored, and the earlier values are kept.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_ADDRE:
                    // "currArea" holds the code that is kept for the store picker; "areaShow" is
                    // only the label that is displayed.
                    address = data.getStringExtra("currArea");
                    String showAddress = data.getStringExtra("areaShow");
                    meEditBinding.meEditAddressT.setText(showAddress);
                    break;
                case REQ_CPTION:
                    // A picked store is only shown here; it is sent and cached only when submit
                    // succeeds.
                    ydId = data.getStringExtra("ydId");
                    showYaodian = data.getStringExtra("ydName");
                    meEditBinding.meEditCaptionT.setText(showYaodian);
                    break;
                // With singleSelect, only the first path of the image selector's result is used.
                case ImageSelector.IMAGE_REQUEST_CODE:
                    List<String> pathList = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
                    if (pathList != null && !pathList.isEmpty()) {
                        saveImage(pathList.get(0));
                    }
                    break;
            }
        }
    }

    private void saveImage(String img) {
        // Glide loads the picked file, center-crops it and makes it circular; setResource gets
        // that final bitmap, shows it and uploads it at once, without waiting for submit.
        Glide.with(this)
                .load(img)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(this, -1))
                .into(new ImageViewTarget<Bitmap>(meEditBinding.activityMeEditIco) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        meEditBinding.activityMeEditIco.setImageBitmap(resource);

                        Map<String, Object> data = new HashMap<>();
                        // Without a cached doctor an empty id is sent.
                        data.put("doctorId", BaseData.doctor == null ? "" : BaseData.doctor.getId());
                        // The circular bitmap, not the original file, is sent as Base64.
                        data.put("touXiangImg", StringUtil.bitmapToBase64(resource));
                        PostParams postParams = new PostParams("addTouXiang", data);

                        RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                                .addTouXiang(postParams.getPostParam())
                                // UI Thread 显示结果到界面当中
                                .observeOn(AndroidSchedulers.mainThread())
                                // IO Thread  进行网络请求
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        new Action1<ResultInfo>() {
                                            @Override
                                            public void call(ResultInfo resultInfo) {
                                                // A null reply is dropped without any message.
                                                if (resultInfo != null) {
                                                    ResultData resultData = resultInfo.data;
                                                    // The reply data is read as a map and its "url"
                                                    // entry becomes the cached doctor's image. Shared
                                                    // storage is only updated by the next successful
                                                    // submit.
                                                    Map<String, Object> data = (Map<String, Object>) resultData.respData;
                                                    if (resultData.success) {
                                                        showSnakBar("修改图片成功");
                                                        String url = StringUtil.getValueStr(data, "url");
                                                        BaseData.doctor.setImage(url);
                                                    } else {
                                                        showSnakBar("修改图片失败");
                                                    }
                                                }
                                            }
                                        },
                                        throwable -> {
                                            showSnakBar("修改图片失败");
                                        }
                                );
                    }
                });
    }

    /**
     * Kept as a field so the unbind callbacks can dismiss the dialog; each call to showDrugAsk
     * replaces it.
     */
    SweetAlertDialog drugAskDialog;

    /**
     * 解绑原药店询问
     */
    private void showDrugAsk() {
        drugAskDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        drugAskDialog.setTitleText("OI健康");
        drugAskDialog.setContentText("需先解绑当前药店,才可重新绑定药店");
        drugAskDialog.setCancelText("取消");
        drugAskDialog.setConfirmText("解绑药店");
        drugAskDialog.setConfirmClickListener(sweetAlertDialog -> {
            // Confirming turns the dialog into a spinner, which stays until a callback in
            // unbindYaodian dismisses it.
            drugAskDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            drugAskDialog.setConfirmText("正在解绑");
            unbindYaodian();
        });
        drugAskDialog.show();
    }

    /**
     * 解绑药店
     */
    private void unbindYaodian() {
        Map<String, Object> data = new HashMap<>();
        data.put("doctorId", BaseData.doctor == null ? "" : BaseData.doctor.getId());
        PostParams postParams = new PostParams("unbindYaodian", data);
        // Here subscribeOn comes before observeOn; with RxJava, subscribeOn works the same at any
        // position, so the threads match those in submit.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .unbindYaodian(postParams.getPostParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resultInfo -> {
                            if (resultInfo.data.success) {
                                showSnakBar("解绑成功");
                                // With the store cleared, the address row becomes editable and the
                                // store row opens the picker. The address field keeps the old area
                                // code until a new one is picked.
                                BaseData.doctor.setDrugStore(null);
                                // The dialog is dismissed on success, on a failure reply and on a
                                // network error.
                                drugAskDialog.dismiss();
                            } else {
                                showSnakBar("解绑失败");
                                drugAskDialog.dismiss();
                            }
                        },
                        throwable -> {
                            showSnakBar("解绑失败");
                            drugAskDialog.dismiss();
                        }
                );
    }
}
