/*
 * Shows one HomeMessage from the launching intent and lays out the screen by the integer type
 * extra: an audio player with a seek bar for type 4 or any message with a voice URL (unless type
 * is 1 to 3), and hidden author, favourite and bottom areas for type -1. The favourite button
 * sends a collect or uncollect request and flips the message's collected flag and icon only when
 * the server reports success. The progress listener, the seek bar listener and the pause button
 * share player.isPause, so progress reports don't overwrite a paused icon. Leaving by back returns
 * the collected flag as the result and stops playback, and onDestroy releases the media player.
 */
package oijk.com.oijk.view.home.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.share.CustomShareBoard;

import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityHitemmsgBinding;
import oijk.com.oijk.model.ApplicationBase;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.model.util.UIUtil;
import oijk.com.oijk.view.base.BaseActivity;
import oijk.com.oijk.view.voice.Player;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HealthItemMsgActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate; onResume, the share button, onBackPressed and
     * handleProgress all read it later.
     */
    private HomeMessage mHomeMessage;
    /**
     * Created only in the audio branch of initData, so it stays null for other types; share,
     * onBackPressed and onDestroy check for that.
     */
    private Player player;
    ActivityHitemmsgBinding msgItemBinding;
    private int last;
    private int positon;
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgItemBinding= DataBindingUtil.setContentView(this, R.layout.activity_hitemmsg);
        ApplicationBase.getInstance().addPoint(1);
        mHomeMessage=getIntent().getParcelableExtra("homeMessage");
        // Defaults to 1 when the launcher passed no type, and decides both the layout branch in
        // initData and the toolbar title in onResume.
        type=getIntent().getIntExtra("type",1);

        initData(mHomeMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
            // The checks run in order, so the voice test only reaches types other than 1 to 3: a
            // type -1 message with a voice URL gets the audio title, a type 1 message with one
            // keeps the news title, and a type 5 message without a voice sets no title here.
            if (type==1||type==2){
                mainToolBar.setTitle("健康资讯");
            }else if (type==3){
                mainToolBar.setTitle("药店公告");
            }else if (type==4||!TextUtils.isEmpty(mHomeMessage.getVoice1())){
                mainToolBar.setTitle("音频资讯");
            }else if (type==-1){
                mainToolBar.setTitle("疾病详情");
            }


    }

    private void initData(final HomeMessage homeMessage) {
        if (homeMessage!=null) {

            // Types 1 to 3 need no extra layout, and because this branch comes first they never
            // get a player, even when the message carries a voice URL.
            if (type==1||type==2||type==3){

            }else if (type==4||!TextUtils.isEmpty(homeMessage.getVoice1()))   {
                msgItemBinding.skbll.setVisibility(View.VISIBLE);
                msgItemBinding.skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
                // On each progress report the listener swaps the pause button between the start
                // and stop icons, but only while player.isPause is false, so a user pause is not
                // overridden; a progress of -1 or 0 shows the start icon.
                player = new Player(msgItemBinding.skbProgress, new Player.OnProgressListen() {
                    @Override
                    public void onProgree(int progress) {
                        if (!isFinishing()) {
                            Log.v(TAG, "progress=" + progress + ",last=" + last);
                            if (!player.isPause) {
                                if (progress == -1 || progress == 0) {
                                    msgItemBinding.btnPause.setBackgroundResource(R.drawable.start);
                                } else {
                                    msgItemBinding.btnPause.setBackgroundResource(R.drawable.stop);
                                }
                            }

                        }
                    }
                });

                // Playback starts on a new thread rather than the main thread; the empty check
                // still matters because the type 4 branch is entered even when the voice URL is
                // blank.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(homeMessage.getVoice1())) {
                            player.playUrl(homeMessage.getVoice1());
                        }
                    }
                }).start();
            }else if (type==-1){
                msgItemBinding.createll.setVisibility(View.GONE);
                msgItemBinding.love.setVisibility(View.GONE);
                msgItemBinding.bottomrl.setVisibility(View.GONE);
            }

           // When the global BaseData.IS_VISIBLE flag is set, the favourite button is hidden
           // whatever the type.
           if(BaseData.IS_VISIBLE){
               msgItemBinding.love.setVisibility(View.GONE);
           }


            msgItemBinding.setMessage(homeMessage);
            // Type 5 forces the collected flag to 1 before the icon is chosen, so these messages
            // open with the collected icon whatever the parcel said.
            if (type==5){
                homeMessage.setCollected(1);
            }
            if (homeMessage.getCollected() == 0) {
                msgItemBinding.loveIv.setBackgroundResource(R.drawable.star);
            } else {
                msgItemBinding.loveIv.setBackgroundResource(R.drawable.love_1);
            }
            // Each tap reads the current flag: 1 sends unCollectMessage with target level 0,
            // anything else sends collectMessage with level 1. The request carries the message id
            // and the doctor id, or an empty string when no doctor is set.
            msgItemBinding.love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int level;
                    String fnid;
                    String title;
                    if (homeMessage.getCollected() == 1) {
                        title = "正在取消收藏，请稍候。。。";
                        fnid = "unCollectMessage";
                        level = 0;
                    } else {
                        title = "正在收藏，请稍候。。。";
                        fnid = "collectMessage";
                        level = 1;
                    }
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("doctorId", BaseData.doctor == null ? "" : BaseData.doctor.getId());
                    data.put("messageId", homeMessage.getId());
                    showProgressDialog(title);
                    PostParams postParams = new PostParams(fnid, data);

                    // The request runs on the io scheduler and its result is handled on the main
                    // thread, where the view can be touched; on a failure response the flag is
                    // left alone and the server's respMsg is shown instead.
                    RetrofitManager.getRetrofitManager().getOIRetrofitManager().OiPost(postParams.getPostParam())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(resultInfo -> {
                                boolean isSuccess = resultInfo.data.success;
                                hideProgressDialog();
                                if (isSuccess) {
                                    if (level == 1) {
                                        homeMessage.setCollected(1);
                                        msgItemBinding.loveIv.setBackgroundResource(R.drawable.love_1);
                                        UIUtil.showCustomToast(mActivity, "收藏成功！", R.drawable.ok);

                                    } else {
                                        homeMessage.setCollected(0);
                                        msgItemBinding.loveIv.setBackgroundResource(R.drawable.star);
                                        UIUtil.showCustomToast(mActivity, "取消收藏成功！", R.drawable.ok);

                                    }
                                } else {
                                    UIUtil.showCustomToast(mActivity, resultInfo.data.respMsg, R.drawable.ok);

                                }
                            }, throwable1 -> {
                                // A network or parsing error only closes the dialog and shows a
                                // failure toast; the collected flag and icon keep their old
                                // values.
                                hideProgressDialog();
                                UIUtil.showCustomToast(mActivity, "关注失败！", R.drawable.ok);
                            });
                }
            });
            // The picture is loaded only when pic1 is non-empty; otherwise the img view is left
            // untouched.
            if (!StringUtil.isEmptyStr(homeMessage.getPic1())) {
                Glide.with(mActivity)
                        .load(homeMessage.getPic1())
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.umeng_comm_not_found)
                        .error(R.drawable.umeng_comm_not_found)
                        .into(msgItemBinding.img);
            }
        }
    }


    /**
     * Any message sent to this handler restarts playback of the message's voice URL on the main
     * thread, and it relies on the audio branch having created player.
     */
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!TextUtils.isEmpty(mHomeMessage.getVoice1())) {
                player.playUrl(mHomeMessage.getVoice1());
            }
        };
    };


    /**
     * Turns the seek bar position into a media position in milliseconds, and seeks only when the
     * user lets go, so dragging doesn't seek on every step.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales the position by duration over max: with a max of 100, a 200000 ms duration
            // and the thumb at 25, the stored target is 50000.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A negative target skips the seek; a target of 0 both seeks to the start and shows
            // the start icon.
            if (progress >= 0) {
                player.mediaPlayer.seekTo(progress);
            }
            if (progress <= 0) {
                msgItemBinding.btnPause.setBackgroundResource(R.drawable.start);
            }

        }

    }

    /**
     * 打开资讯详情页
     *
     * @param context
     * @param homeMessage
     */
    public static void toHealthItemMsgActivity(Context context, HomeMessage homeMessage, int type) {
        // The message goes in as a parcelable under homeMessage and the type under type, the two
        // extras onCreate reads.
        Intent intent = new Intent(context, HealthItemMsgActivity.class);
        intent.putExtra("homeMessage", homeMessage);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 打开资讯详情页，返回时带回收藏状态
     *
     * @param context
     * @param homeMessage
     * @param REQUEST_CODE
     */

    public static void toHealthItemMsgActivityForResult(Activity context, HomeMessage homeMessage, int type, int REQUEST_CODE) {
        Intent intent = new Intent(context, HealthItemMsgActivity.class);
        intent.putExtra("homeMessage", homeMessage);
        intent.putExtra("type", type);
        // When the user leaves with back, the caller gets the collected flag in its result for
        // REQUEST_CODE, as set in onBackPressed.
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Toggles playback. isPause is set before pausing so the progress listener stops swapping the
     * icon, and cleared after starting so it takes over again. It relies on player having been
     * created by the audio branch.
     */
    public void playPause(View v) {
        if (player.mediaPlayer.isPlaying()) {
            player.isPause = true;
            player.mediaPlayer.pause();
            msgItemBinding.btnPause.setBackgroundResource(R.drawable.start);
        } else {
            player.mediaPlayer.start();
            player.isPause = false;
            msgItemBinding.btnPause.setBackgroundResource(R.drawable.stop);
        }
    }

    public void share(View v) {
        // Audio is paused before the share board opens; messages without a player skip this step.
        if (player != null && player.mediaPlayer != null) {
            player.isPause = true;
            player.mediaPlayer.pause();
            msgItemBinding.btnPause.setBackgroundResource(R.drawable.start);
        }

        // The board is anchored to the tapped view at the top with no offset and is filled from
        // the message's content, voice URL and address.
        new CustomShareBoard(mActivity, null, "OIJK", mHomeMessage.getContent(), "", mHomeMessage.getVoice1(), mHomeMessage.getAddress(), 0).showAtLocation(v, Gravity.TOP, 0, 0);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the possibly changed favourite state to the list that opened this screen.
        intent.putExtra("collected", mHomeMessage.getCollected());
        setResult(RESULT_OK, intent);
        // MediaPlayer.stop throws IllegalStateException when the player is in a state that cannot
        // stop, so that case is caught and the screen still finishes.
        try {
            if (player != null && player.mediaPlayer != null) {
                player.mediaPlayer.stop();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();

        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by any path, not only the back key, frees the audio player.
        if (player != null && player.mediaPlayer != null) {
            player.mediaPlayer.release();
        }
    }
}
