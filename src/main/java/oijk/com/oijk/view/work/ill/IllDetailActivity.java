/*
 * Shows one illness: the toolbar title and body text come from the "illname" and "illText" intent
 * extras, and each creation calls ApplicationBase.addPoint(1).
 */
package oijk.com.oijk.view.work.ill;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityIllDetailBinding;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.view.base.BaseActivity;

/**
 * Description:<疾病库——详情>
 */
public class IllDetailActivity extends BaseActivity {
    ActivityIllDetailBinding detailBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding=DataBindingUtil.setContentView(this, R.layout.activity_ill_detail);
        mainToolBar=detailBinding.toolbar;
        mainView=detailBinding.getRoot();
        String title=getIntent().getStringExtra("illname");
        String text=getIntent().getStringExtra("illText");
        mainToolBar.setTitle(title);
        detailBinding.activityIllDetailT.setText(text);
        // onCreate also runs when the activity is recreated, for example after rotation, so this
        // call repeats then.
        ApplicationBase.getInstance().addPoint(1);
    }
}
