/*
 * Shows the details of one drug, loaded each time the screen resumes. toMedicnalActivtiy puts a
 * code and a drug id into the intent, and onResume reads them. With a positive id it asks the
 * app's own server for that drug's detail; otherwise it looks the code up on the same server. A
 * code lookup that fails, or finds no usable drug, falls back to forTnGou, which asks a second
 * service by the code and fills a reduced layout. Every request runs on the IO scheduler and
 * delivers to the main thread, where the callbacks write into the bound views and close the
 * progress dialog.
 */
package oijk.com.oijk.view.medicinal;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityMedicinalBinding;
import oijk.com.oijk.model.bean.Drug;
import oijk.com.oijk.model.bean.ZxingTnGou;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespSB;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MedicinalActivity extends BaseActivity {
    /**
     * Set in onCreate, which runs before onResume, so every network callback finds it assigned.
     */
    ActivityMedicinalBinding medicinalBinding;
    /**
     * Extra keys shared by toMedicnalActivtiy, which writes them, and onResume, which reads them.
     */
    private static String CODE = "CODE";
    private static String DRUGID = "DRUGID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medicinalBinding = DataBindingUtil.setContentView(this, R.layout.activity_medicinal);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the request runs again, with a fresh progress
        // dialog, whenever the activity returns to the foreground.
        final String code = getIntent().getStringExtra(CODE);
        // A missing id reads as -1. Any id of 0 or less finds the drug by code instead; for
        // example, toMedicnalActivtiy(ctx, code, 0) runs the queryDrugByCode branch.
        final int drugid = getIntent().getIntExtra(DRUGID, -1);

        showProgressDialog(getString(R.string.loading_msg));

        if (drugid > 0) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("drugId", drugid);
            PostParams postParams = new PostParams("getDrugDetail", data);
            // Subscribed on the IO scheduler and observed on the main thread, so the request stays
            // off the UI thread and the result can touch views.
            RetrofitManager.getRetrofitManager()
                    .getOIRetrofitManager()
                    .drug(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        ResultData<Drug> resultData = result.data;
                        Drug drug = resultData.respData;
                        // Only success is tested before the fields are read. The detail call has
                        // no fallback, so a failed answer ends in a toast of the server's respMsg.
                        boolean isSuccess = resultData.success;
                        hideProgressDialog();
                        if (isSuccess) {
                            medicinalBinding.name.setText(drug.getDrugname());
                            medicinalBinding.currency.setText(drug.getComname());
                            medicinalBinding.brand.setText(drug.getBrand());
                            medicinalBinding.specification.setText(drug.getSpecification());
                            medicinalBinding.msg.setText(drug.getFunctions());
                            medicinalBinding.approval.setText(drug.getLicenseno());
                            medicinalBinding.company.setText(drug.getProducecompany());
                            // The picture loads only when pic1 is non-empty; otherwise the logo
                            // keeps what the layout gave it. Glide shows the icon while loading
                            // and if loading fails.
                            if (!StringUtil.isEmptyStr(drug.getPic1())) {
                                Glide.with(mActivity)
                                        .load(drug.getPic1())
                                        .centerCrop()
                                        .crossFade()
                                        .placeholder(R.drawable.icon)
                                        .error(R.drawable.icon)
                                        .into(medicinalBinding.logo);
                            }
                        } else {
                            UIUtil.showCustomToast(mActivity, result.data.respMsg, R.drawable.ok);
                        }
                    }, error -> {
                        // A transport error closes the dialog and shows a fixed failure toast; the
                        // text fields are left unchanged.
                        hideProgressDialog();
                        UIUtil.showCustomToast(mActivity, "获取失败！", R.drawable.ok);
                    });
        } else {
            HashMap<String, Object> data = new HashMap<>();
            data.put("code", code);
            PostParams postParams = new PostParams("queryDrugByCode", data);
            RetrofitManager.getRetrofitManager()
                    .getOIRetrofitManager()
                    .queryDrugByCode(postParams.getPostParam())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        ResultData<RespSB> resultData = result.data;
                        RespSB sdrug = resultData.respData;
                        // respData must be non-null here, since its drug is read before any check;
                        // only the drug itself is checked below.
                        Drug drug = sdrug.drug;
                        boolean isSuccess = resultData.success;
                        // The dialog closes before the branch below, so when no usable drug came
                        // back the second lookup runs with no dialog shown.
                        hideProgressDialog();
                        // A drug is accepted only if the call succeeded, a drug was returned and
                        // its id is positive. For example, success with drugid 0 still goes to the
                        // fallback.
                        if (isSuccess && drug != null && drug.getDrugid() > 0) {
                            medicinalBinding.name.setText(drug.getDrugname());
                            medicinalBinding.currency.setText(drug.getComname());
                            medicinalBinding.brand.setText(drug.getBrand());
                            medicinalBinding.specification.setText(drug.getSpecification());
                            medicinalBinding.msg.setText(drug.getFunctions());
                            medicinalBinding.approval.setText(drug.getLicenseno());
                            medicinalBinding.company.setText(drug.getProducecompany());
                            if (!StringUtil.isEmptyStr(drug.getPic1())) {
                                Glide.with(mActivity)
                                        .load(drug.getPic1())
                                        .centerCrop()
                                        .crossFade()
                                        .placeholder(R.drawable.icon)
                                        .error(R.drawable.icon)
                                        .into(medicinalBinding.logo);
                            }
                        } else {
                            // Not found in our own drug base: try the public barcode lookup
                            forTnGou(code);
                        }
                    }, error -> {
                        // On a transport error the dialog stays open until forTnGou closes it in
                        // either of its callbacks.
                        forTnGou(code);
                    });
        }

    }

    /**
     * Fills the screen from the second service's answer, using only its name, description, factory
     * and image path. The common-name, specification, approval and brand rows are hidden, because
     * nothing here fills them. On error, only the name row changes, to the loading-error text.
     */
    public void forTnGou(String code) {
        RetrofitManager.getRetrofitManager().getCodeRetrofitManager()
                .getMessageByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zxingTnGou -> {
                    hideProgressDialog();
                    Log.v(TAG, "ZXINGTNGOU=" + zxingTnGou.toString());
                    medicinalBinding.name.setText(zxingTnGou.name);
                    medicinalBinding.msg.setText(zxingTnGou.description);
                    medicinalBinding.company.setText(zxingTnGou.factory);
                    medicinalBinding.currencyll.setVisibility(View.GONE);
                    medicinalBinding.specificationll.setVisibility(View.GONE);
                    medicinalBinding.approvalll.setVisibility(View.GONE);
                    medicinalBinding.brandll.setVisibility(View.GONE);
                    // The image address is this fixed prefix followed directly by img, so img must
                    // carry its own leading path separator.
                    String base = "http://tnfs.tngou.net/image";
                    base += zxingTnGou.img;
                    Glide.with(mActivity)
                            .load(base)
                            .centerCrop()
                            .crossFade()
                            .placeholder(R.drawable.icon)
                            .error(R.drawable.icon)
                            .into(medicinalBinding.logo);
                }, error -> {
                    hideProgressDialog();
                    // On failure the error text is shown in the drug's name row.
                    ZxingTnGou zxingTnGou = new ZxingTnGou();
                    // The object only carries the error text to the name row; no other view is
                    // reset.
                    zxingTnGou.name = getString(R.string.loading_error);
                    medicinalBinding.name.setText(zxingTnGou.name);
                });
    }

    /**
     * Starts the detail screen. Pass a positive drugid to load by id, or 0 or less to load by
     * code.
     */
    public static void toMedicnalActivtiy(Context context, String code, int drugid) {
        Intent intent = new Intent(context, MedicinalActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(DRUGID, drugid);
        context.startActivity(intent);
    }
}
