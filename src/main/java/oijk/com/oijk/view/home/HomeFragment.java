/*
 * Builds the doctor home screen: it inflates the bound layout, wires five shortcut buttons and
 * fires three message requests whose replies fill two news tiles, two voice tiles and an
 * auto-scrolling banner. Each reply arrives on the main thread and replaces the matching list
 * field. The tile click handlers read that field at click time, so a tap before its reply lands
 * does nothing. The banner path runs getMessageForType, then addNodeLay to build one indicator dot
 * per ad, then changeAdv to start a 3-second timer and keep the dots in step with the pager. A
 * tapped message is kept in onClickHomeMsg so onActivityResult can copy back its collected flag,
 * and the scan button passes a camera permission check before the scanner opens.
 */
package oijk.com.oijk.view.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.MainHomeFragmentBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RespList;
import oijk.com.oijk.model.http.ResultData;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.util.SysUtil;
import oijk.com.oijk.view.base.BaseFragment;
import oijk.com.oijk.view.friend.KefuActivity;
import oijk.com.oijk.view.home.message.HealthItemMsgActivity;
import oijk.com.oijk.view.home.message.HealthMsgActivity;
import oijk.com.oijk.view.medicinal.MedicinalActivity;
import oijk.com.oijk.view.patient.AppointmentMangerActivity;
import oijk.com.oijk.view.patient.MyPatientActivity;
import oijk.com.oijk.view.work.ill.IllListActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Request code for the scanner; onActivityResult treats only this code as a scan, and any
     * other code with an OK result as a message result.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Request code passed when opening a single message; onActivityResult never compares against
     * it, because every non-scan result with data takes the collected-flag branch.
     */
    static final int REQUEST_CODE_MSG = 1;
    /**
     * Extra name under which onActivityResult reads back the scanner's decoded text.
     */
    public static final String DECODED_CONTENT_KEY = "codedContent";
    public static final String DECODED_BITMAP_KEY = "codedBitmap";
    MainHomeFragmentBinding homeFragmentBinding;
    /**
     * Filled by getMessageForType for types 2, 4 and 1 in that order; each list is replaced, not
     * appended to, when its reply arrives.
     */
    List<HomeMessage> messagesADV = new ArrayList<>();
    List<HomeMessage> messagesVoice = new ArrayList<>();
    List<HomeMessage> messagesInfo = new ArrayList<>();
    /**
     * Banner indicator dots built by addNodeLay, one per ad, in the same order as messagesADV.
     */
    List<ImageView> nodeLists = new ArrayList<>();

    @Override
    protected void onViewCreatedEx(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.main_home_fragment, container, false);
        mainLay = homeFragmentBinding.getRoot();
        mainLay.findViewById(R.id.appointment).setOnClickListener(this);
        mainLay.findViewById(R.id.mypatient).setOnClickListener(this);
        mainLay.findViewById(R.id.ill).setOnClickListener(this);
        mainLay.findViewById(R.id.sys).setOnClickListener(this);
        mainLay.findViewById(R.id.customer).setOnClickListener(this);

        // Screen width in pixels, later handed to HomeAdvAdapter when the banner is built.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        parentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;

        //设置缓存数为4
        homeFragmentBinding.mainHomeTopViewPager.setOffscreenPageLimit(4);

        // Page 1 of each feed: pageSize 2 for news (type 1) and voice (type 4), matching their two
        // fixed tiles, and pageSize 10 for the banner (type 2).
        getMessageForType(1, 1, 2);
        getMessageForType(4, 1, 2);
        getMessageForType(2, 1, 10);

        // The two "more" links open the full message list for the news type (1) and the voice type
        // (4).
        homeFragmentBinding.homeFrgmentMessageMore.setOnClickListener(v->{
            HealthMsgActivity.toHealthMsgActivityForType(getActivity(), 1);
        });

        homeFragmentBinding.homeFrgmentMessageMorev.setOnClickListener(v->{
            HealthMsgActivity.toHealthMsgActivityForType(getActivity(), 4);
        });

        // A tile opens its message only if the reply has filled that slot; with one news item,
        // tapping information1 is ignored because 1 is not > 1. The message is stored first so the
        // returned collected flag lands on it.
        homeFragmentBinding.information.setOnClickListener(v->{
            if (messagesInfo.size() > 0) {
                onClickHomeMsg = messagesInfo.get(0);
                HealthItemMsgActivity.toHealthItemMsgActivityForResult(getActivity(), messagesInfo.get(0), 1, REQUEST_CODE_MSG);
            }
        });

        homeFragmentBinding.information1.setOnClickListener(v->{
            if (messagesInfo.size() > 1) {
                onClickHomeMsg = messagesInfo.get(1);
                HealthItemMsgActivity.toHealthItemMsgActivityForResult(getActivity(), messagesInfo.get(1), 1, REQUEST_CODE_MSG);
            }
        });

        homeFragmentBinding.voice.setOnClickListener(v->{
            if (messagesVoice.size() > 0) {
                onClickHomeMsg = messagesVoice.get(0);
                HealthItemMsgActivity.toHealthItemMsgActivityForResult(getActivity(), onClickHomeMsg, 4, REQUEST_CODE_MSG);
            }
        });

        homeFragmentBinding.voice1.setOnClickListener(v->{
            if (messagesVoice.size() > 1) {
                onClickHomeMsg = messagesVoice.get(1);
                HealthItemMsgActivity.toHealthItemMsgActivityForResult(getActivity(), onClickHomeMsg, 4, REQUEST_CODE_MSG);
            }
        });
    }

    /**
     * Needs messagesADV and nodeLists to be filled first, which is why getMessageForType calls it
     * after setAdapter and addNodeLay.
     */
    private void changeAdv() {
        // Advance the banner every 3 seconds, until the fragment is destroyed
        advSubscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The tick count is used directly as the page, so ticks 0, 1, 2 select pages
                    // 0, 1, 2 with smooth scrolling; the index is not wrapped here, and
                    // onPageSelected reduces it with a modulo.
                    int index = aLong.intValue();
                    homeFragmentBinding.mainHomeTopViewPager.setCurrentItem(index, true);
                });

        homeFragmentBinding.mainHomeTopViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps a page to its dot by modulo; page 7 with 3 ads lights dot 1 and greys the
                // other two.
                int index = position % nodeLists.size();
                for (int i = 0; i < nodeLists.size(); i++) {
                    ImageView imageView = nodeLists.get(i);
                    imageView.setImageResource(index == i ? R.drawable.bg_cicler_white : R.drawable.bg_cicler_white_are);
                }
                super.onPageSelected(position);
            }
        });
    }

    HomeAdvAdapter homeAdvAdapter;
    /**
     * Handle on the banner timer, kept so onDestroy can stop it.
     */
    Subscription advSubscription;

    /**
     * Stops the banner timer so it no longer drives the pager once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (advSubscription != null) {
            advSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scan result is acted on only when the decoded text is exactly 13 characters long.
        // Empty or other-length content is silently ignored.
        if (requestCode == REQUEST_CODE_SCAN ) {
            if (null != data) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if(TextUtils.isEmpty(content) || content.length() != 13) {

                }else{
                    MedicinalActivity.toMedicnalActivtiy(getActivity(), content, -1);
                }
            }
        }else if(null != data && resultCode == Activity.RESULT_OK && onClickHomeMsg != null){
            // Copies the returned collected flag onto the last tapped message, using 0 when the
            // extra is absent; collected=1 sets it to 1.
            int collected = data.getIntExtra("collected", 0);
            onClickHomeMsg.setCollected(collected);
        }
    }

    /**
     * Routes the five shortcut buttons wired in onViewCreatedEx; appointments and patients open
     * through their own static starters, the rest through plain intents.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appointment:
                AppointmentMangerActivity.toMyAppointmentActivity(getActivity());
                break;
            case R.id.mypatient:
                MyPatientActivity.toMyPatientActivity(getActivity());
                break;
            case R.id.ill:
                Intent illIntent = new Intent(parentActivity, IllListActivity.class);
                startActivity(illIntent);
                break;
            case R.id.sys:
                // Without camera permission the scanner is not opened here; the prompt goes out
                // and onRequestPermissionsResult opens it once the permission is granted.
                if(ContextCompat.checkSelfPermission(parentActivity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}
                    , WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    return;
                }

                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);

                break;
            case R.id.customer:
                Intent kefuIntent = new Intent(parentActivity, KefuActivity.class);
                startActivity(kefuIntent);
                break;
        }
    }

    /**
     * Reads only the first grant result and does not check requestCode; an empty or denied result
     * shows a short no-permission toast instead of opening the scanner.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else {
            Toast.makeText(getActivity(), "没有权限，无法使用扫一扫", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last message opened from a tile or recorded by a banner tap; onActivityResult writes the
     * returned collected flag into it.
     */
    private HomeMessage onClickHomeMsg;
    /**
     * Request code used for the camera permission prompt in onClick.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;
    /**
     * Fetches one page of messages of the given type and routes the reply to the news tiles (1),
     * the voice tiles (4) or the banner (2); any other type is fetched and then ignored.
     */
    private void getMessageForType(int type, int no, int size) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("messagetype", type);
        data.put("pageNo", no);
        data.put("pageSize", size);

        // The doctor id is added only when BaseData holds a doctor; otherwise the request goes
        // without it.
        if(BaseData.doctor != null) {
            data.put("doctorId", BaseData.doctor.getId());
        }

        PostParams postParams = new PostParams("getMessage", data);

        // Runs on the io scheduler and handles the reply on the main thread, where views are
        // touched; failures reach the empty error handler and leave the screen as it was.
        RetrofitManager.getRetrofitManager().getOIRetrofitManager().getHomeMessage(postParams.getPostParam())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultInfo -> {

                    ResultData<RespList<HomeMessage>> dataResult = resultInfo.data;
                    RespList<HomeMessage> homeMessageRespList = dataResult.respData;
                    List<HomeMessage> messages = homeMessageRespList.list;
                    // A null list skips every branch, so the earlier lists and images stay in
                    // place.
                    if (null != messages) {
                        if (type == 1) {
                        messagesInfo = messages;
                        // Images load only for exactly one or two items: the first goes to the
                        // left tile and the second to the right, with the same drawable as
                        // placeholder and on error. Three or more items are stored, but no images
                        // are loaded.
                        if (messages.size() == 1) {
                            Glide.with(getActivity())
                                    .load(messages.get(0).getPic1()).centerCrop()
                                    .crossFade()
                                    .placeholder(R.drawable.umeng_comm_not_found)
                                    .error(R.drawable.umeng_comm_not_found)
                                    .into(homeFragmentBinding.information);
                        }else if(messages.size() == 2){
                            Glide.with(getActivity())
                                    .load(messages.get(0).getPic1()).centerCrop()
                                    .crossFade()
                                    .placeholder(R.drawable.umeng_comm_not_found)
                                    .error(R.drawable.umeng_comm_not_found)
                                    .into(homeFragmentBinding.information);
                            Glide.with(getActivity())
                                    .load(messages.get(1).getPic1()).centerCrop()
                                    .crossFade()
                                    .placeholder(R.drawable.umeng_comm_not_found)
                                    .error(R.drawable.umeng_comm_not_found)
                                    .into(homeFragmentBinding.information1);
                        }
                    }else if (type == 4) {
                            // Same tile logic as the news branch, aimed at the two voice tiles.
                            messagesVoice = messages;
                            if (messages.size() == 1) {
                                Glide.with(getActivity())
                                        .load(messages.get(0).getPic1()).centerCrop()
                                        .crossFade()
                                        .placeholder(R.drawable.umeng_comm_not_found)
                                        .error(R.drawable.umeng_comm_not_found)
                                        .into(homeFragmentBinding.voice);
                            } else if (messages.size() == 2) {
                                Glide.with(getActivity())
                                        .load(messages.get(0).getPic1()).centerCrop()
                                        .crossFade()
                                        .placeholder(R.drawable.umeng_comm_not_found)
                                        .error(R.drawable.umeng_comm_not_found)
                                        .into(homeFragmentBinding.voice);
                                Glide.with(getActivity())
                                        .load(messages.get(1).getPic1()).centerCrop()
                                        .crossFade()
                                        .placeholder(R.drawable.umeng_comm_not_found)
                                        .error(R.drawable.umeng_comm_not_found)
                                        .into(homeFragmentBinding.voice1);
                            }
                        }else if(type == 2){
                            // The dots and the timer are created only after setAdapter, so that
                            // page changes always have dots to light.
                            messagesADV = messages;
                            homeAdvAdapter = new HomeAdvAdapter(messagesADV
                                    , homeFragmentBinding.mainHomeTopViewPager, parentActivity, displayWidth);
                            homeFragmentBinding.mainHomeTopViewPager.setAdapter(homeAdvAdapter);
                            homeAdvAdapter.setOnItemClickListener((view, position) -> {

                                // This listener only records the ad as onClickHomeMsg; it opens no
                                // screen itself.
                                onClickHomeMsg = messagesADV.get(position);
                            });
                            addNodeLay();
                            changeAdv();
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Appends one square dot per ad, sized by SysUtil.Dp2Px(12) with a Dp2Px(5) right margin, all
     * greyed.
     */
    private void addNodeLay(){
        for (int i=0;i<messagesADV.size();i++) {
            ImageView imageView = new ImageView(parentActivity);
            int w = SysUtil.Dp2Px(parentActivity, 12);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
            layoutParams.setMargins(0, 0, SysUtil.Dp2Px(parentActivity, 5), 0);
            imageView.setLayoutParams(layoutParams);
            homeFragmentBinding.mainHomeTopPageNodes.addView(imageView);
            imageView.setImageResource(R.drawable.bg_cicler_white_are);
            nodeLists.add(imageView);
        }
        // Lights the first dot so the strip matches page 0 before the first timer tick; the guard
        // keeps an empty ad list from indexing a dot that does not exist.
        if (!nodeLists.isEmpty()) {
            nodeLists.get(0).setImageResource(R.drawable.bg_cicler_white);
        }
    }
}
