/*
 * Base screen that adds a left-edge swipe-to-close gesture, records the screen size and reacts to
 * global bus events by prompting the user to log in again. onCreate builds the swipe helper, reads
 * the display size and subscribes to the bus. onPostCreate finishes the helper and finds the
 * toolbar. onResume then wires the toolbar's back arrow and, once per instance, the swipe
 * listener. The isAcitiv flag, set in onResume and cleared in onPause, decides whether an event
 * shows the dialog or finishes this screen. Progress dialog, snackbar and soft-keyboard helpers
 * are shared with subclasses.
 */
package oijk.com.oijk.view.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import oijk.com.oijk.R;
import oijk.com.oijk.model.RxBus;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.util.SysUtil;
import oijk.com.oijk.view.login.LoginActivity;
import oijk.com.oijk.view.login.ResetPasswordActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BaseActivity extends AppCompatActivity implements SwipeBackActivityBase, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Uses the runtime subclass's simple name, so each screen logs under its own class name.
     */
    protected String TAG = getClass().getSimpleName();

    public Activity mActivity;
    /**
     * Created in onCreate; getSwipeBackLayout, setSwipeBackEnable and onPostCreate all need it to
     * be non-null by then.
     */
    private SwipeBackActivityHelper mHelper;
    public SwipeBackLayout mSwipeBackLayout;
    /**
     * Passed to vibrate as milliseconds, giving a 1 ms tick on edge touch and when a swipe crosses
     * the threshold.
     */
    private static final int VIBRATE_DURATION = 1;
    protected Toolbar mainToolBar;
    /**
     * Set by subclasses; onDestroy hands it to SysUtil.changeKeyBoard with false when it is
     * non-null.
     */
    public EditText mainEdit;
    /**
     * Anchor view for showSnakBar; while it is null no snackbar is shown.
     */
    public View mainView;
    public int displayWidth=0,displayHeight=0;
    /**
     * Keeps the swipe listener from being added again on each later onResume; without it, every
     * resume would add another listener and multiply the vibrations.
     */
    boolean hasGetBack=false;
    /**
     * True between onResume and onPause, i.e. while this screen is in the foreground.
     */
    boolean isAcitiv=false;
    ProgressDialog progressDialog=null;
    Subscription busSubscription;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Sizes are in pixels of the default display.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth= displayMetrics.widthPixels;
        mActivity=this;
        // Every instance subscribes when created and unsubscribes when destroyed. The event payload
        // must be an Integer or the cast below throws. The foreground activity shows the dialog, and
        // every paused one simply finishes, so only one dialog appears.
        busSubscription = RxBus.get().register(BaseData.RXBUS_TAG_EXT).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if(isAcitiv) {
                int code= (int) event;
                showAskDialog(code);
            }else{
                finish();
            }
        });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
        // Looked up here rather than in onCreate so that the subclass's setContentView has already
        // run; it stays null when the layout has no R.id.toolbar.
        mainToolBar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The null check on mHelper covers lookups made before onCreate creates the helper; the
        // helper's lookup is tried only when the normal one finds nothing.
        if (v == null && mHelper != null) {
            v = mHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first so that the screen below shows through while this
        // one slides out.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onResume(){
        // The flag is set before super.onResume, so a bus event handled from here on takes the
        // dialog path.
        isAcitiv=true;
        super.onResume();
        if (mainToolBar != null) {
            // Re-set on every resume; the back arrow behaves like the system back key, including
            // hiding the keyboard.
            mainToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }
        if (!this.hasGetBack) {
            this.mSwipeBackLayout = this.getSwipeBackLayout();
            // Only the left edge starts the swipe-to-close gesture.
            this.mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
            this.mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int i, float v) {
                }

                @Override
                public void onEdgeTouch(int i) {
                    BaseActivity.this.vibrate(VIBRATE_DURATION);
                }

                @Override
                public void onScrollOverThreshold() {
                    BaseActivity.this.vibrate(VIBRATE_DURATION);
                }
            });
            this.hasGetBack = true;
        }
    }

    protected void onPause(){
        super.onPause();
        isAcitiv=false;
    }

    private void vibrate(long millisecond) {
        Vibrator vibrator =(Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Zero delay, then vibrate for the given time; a repeat index of -1 plays the pattern
        // once.
        long[] pattern = {0, millisecond};
        vibrator.vibrate(pattern, -1);
    }

    public void showProgressDialog(String string){
        // The dialog is built lazily and reused; if it is already showing, the new message is
        // ignored, so calling with "A" and then "B" keeps "A" on screen.
        if (progressDialog==null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(true);
        }else if (progressDialog.isShowing()){
            return;
        }
        progressDialog.setMessage(string);
        progressDialog.show();

    }
    public void hideProgressDialog(){
        // Does nothing if showProgressDialog was never called.
        if (progressDialog!=null)
            progressDialog.dismiss();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops this destroyed screen from receiving further bus events.
        busSubscription.unsubscribe();
        if (mainEdit != null)
            SysUtil.changeKeyBoard(mainEdit, false);

    }
    public Snackbar showSnakBar(String text){
        // Returns null when mainView is unset, so callers must check before using the result.
        Snackbar tSnackbar=null;
        if (mainView!=null){
            tSnackbar=Snackbar
                    .make(mainView, text, Snackbar.LENGTH_SHORT);
            tSnackbar.show();
        }
        return tSnackbar;
    }

    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling, which may already be finishing
        // this screen.
        hideInputSoft();
    }

    public void hideInputSoft() {
        if (mActivity != null) {
            View view = mActivity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                // The focused view's window token identifies the window whose keyboard is closed.
                imManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    SweetAlertDialog askDialog;
    /**
     * Each call builds a new non-cancelable dialog and replaces the reference in askDialog.
     */
    private void showAskDialog(int code) {
        askDialog=new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
        askDialog.setTitleText("温馨提示");
        askDialog.setCancelable(false);

        // An unknown code leaves the message empty and sets no button text.
        String content="";
        switch (code){
            case -1:
                content="您长时间未使用应用,请重新登录!";
                askDialog.setConfirmText("确认");
                break;
            case -2:
                content="程序开小差了,请重新登录!";
                askDialog.setConfirmText("确认");
                break;
            case -3:
                content="您的账号在其他设备登录,请确保您账号安全!";
                askDialog.setConfirmText("重新登录");
                askDialog.setCancelText("修改密码");
                break;
            default:
                break;
        }
        askDialog.setContentText(content);
        // For every code, confirm opens the login screen and finishes this one.
        askDialog.setConfirmClickListener(sweetAlertDialog -> {
            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        });
        // Only code -3 gets a cancel button, which leads to the password reset screen.
        if (code == -3) {
            askDialog.setCancelClickListener(sweetAlertDialog -> {
                Intent intent = new Intent(BaseActivity.this, ResetPasswordActivity.class);
                startActivity(intent);
                finish();
            });
        }

        askDialog.show();

    }
}
