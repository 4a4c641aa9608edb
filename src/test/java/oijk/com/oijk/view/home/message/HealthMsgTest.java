/*
 * Robolectric tests that drive the health-message screens against the test backend.
 * HealthMsgActivity lists the messages of the "type" extra: 4 gives the voice list and 5 the
 * collected list. A row or a home-tab item opens HealthItemMsgActivity through ScreenTest.opened,
 * which parcels the intent first. Results are not delivered on their own, so back() hands the
 * message's result to its opener, and the list is then paused and resumed before the test waits
 * for it to shrink. Private state is read with field: the Player's MediaPlayer and the home
 * fragment's message lists.
 */
package oijk.com.oijk.view.home.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.home.HomeFragment;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health messages: the lists by type with pages, a message with its text, collect and uncollect
 * through the collected list and back to the home tab, the voice player, share.
 */
public class HealthMsgTest extends ScreenTest {

    /**
     * setup() runs the whole start through visible(), so the rows can bind at once; the list still
     * loads on its own, so callers wait for its size.
     */
    static ActivityController<HealthMsgActivity> list(int type) {
        ActivityController<HealthMsgActivity> c = Robolectric.buildActivity(HealthMsgActivity.class,
                new Intent().putExtra("type", type)).setup();
        return c;
    }

    /**
     * Joins the ids of the loaded messages, not their titles, with spaces, and trim drops the last
     * space: ids 8, 9 and 10 give "8 9 10", and an empty list gives "".
     */
    static String titles(HealthMsgActivity list) {
        StringBuilder sb = new StringBuilder();
        for (HomeMessage m : list.homeMessageArrayList) {
            sb.append(m.getId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void voiceListPagesAndPlaysWithPauseSeekAndShare() {
        loginNewDoctor();
        // PAGE_SIZE is static and read by other tests, so the old value is saved here. With a
        // value of 2, the three voice messages come as one full page of two and a short last page
        // of one.
        int pageSize = RecycleBaseAdapter.PAGE_SIZE;
        RecycleBaseAdapter.PAGE_SIZE = 2;
        HealthMsgActivity list;
        try {
            // the first page comes before the screen is drawn, and the footer of that full page,
            // once shown, loads the next page: when that fails, a tap on the footer asks for the
            // same page again
            ActivityController<HealthMsgActivity> c = Robolectric.buildActivity(HealthMsgActivity.class,
                    new Intent().putExtra("type", 4)).create().start().postCreate(null).resume();
            // The controller stops at resume(), before visible(), so the first page can land
            // before any row or the footer is drawn.
            list = c.get();
            waitFor(() -> list.homeMessageArrayList.size() == 2);
            // Arms one failed backend reply. visible() then draws the footer, whose load of page
            // two meets that failure.
            backend.failNext(1);
            c.visible();
            waitFor(() -> "获取失败！".equals(ShadowToast.getTextOfLatestToast()));
            // The failed page adds nothing; the list still holds only the first page.
            assertEquals(2, list.homeMessageArrayList.size());
            // After two items, adapter position 2 is the footer row. Tapping its content asks
            // again for page two.
            row(list.recyclerBinding.layoutSingleRecyclerView, 2).findViewById(R.id.pull_to_load_footer_content).performClick();
            waitFor(() -> list.homeMessageArrayList.size() == 3);
            // the second page, short, is the last: the footer hides and no longer reads 正在加载
            assertEquals(View.INVISIBLE, row(list.recyclerBinding.layoutSingleRecyclerView, 3).getVisibility());
        } finally {
            // This runs in finally, so the shared value comes back even when an assertion above
            // fails.
            RecycleBaseAdapter.PAGE_SIZE = pageSize;
        }
        assertEquals("8 9 10", titles(list));
        assertEquals("音频资讯", title(list));
        View first = row(list.recyclerBinding.layoutSingleRecyclerView, 0);
        // The play marker shows on a voice row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.play).getVisibility());

        String url = list.homeMessageArrayList.get(0).getVoice1();
        // ShadowMediaPlayer can prepare a source only after its info has been registered. The info
        // here is 60000 ms long with a preparation delay of 0, so 30 seconds is exactly half the
        // track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        first.performClick();
        // The message screen gets a parcelled copy of the list's intent, not the list's message
        // object.
        HealthItemMsgActivity msg = opened(list, HealthItemMsgActivity.class);
        assertEquals(View.VISIBLE, msg.msgItemBinding.skbll.getVisibility());
        assertEquals("良好的睡眠有助于提高免疫力。", msg.msgItemBinding.healthMsgItemContentT.getText().toString());
        // Playback starts by itself once the message opens, with no tap on the button.
        waitFor(() -> player(msg).isPlaying());
        // half the track later the bar stands at half and the button offers to stop
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // A progress of 50 at 30 of 60 seconds shows that the bar counts in hundredths of the
        // track.
        waitFor(() -> msg.msgItemBinding.skbProgress.getProgress() == 50);
        assertEquals(R.drawable.stop, shadowOf(msg.msgItemBinding.btnPause.getBackground()).getCreatedFromResId());

        msg.msgItemBinding.btnPause.performClick();
        assertEquals(false, player(msg).isPlaying());
        // While paused, the button shows the start drawable again.
        assertEquals(R.drawable.start, shadowOf(msg.msgItemBinding.btnPause.getBackground()).getCreatedFromResId());
        ShadowSeekBar bar = Shadow.extract(msg.msgItemBinding.skbProgress);
        // This calls the listener as a drag would: progress 75 with fromUser true, then the
        // release. 75 hundredths of 60000 ms is the 45000 ms checked below.
        bar.getOnSeekBarChangeListener().onProgressChanged(msg.msgItemBinding.skbProgress, 75, true);
        bar.getOnSeekBarChangeListener().onStopTrackingTouch(msg.msgItemBinding.skbProgress);
        // The seek is applied on the main looper, so the looper is idled before the position is
        // read.
        idle();
        assertEquals(45000, player(msg).getCurrentPosition());
        msg.msgItemBinding.btnPause.performClick();
        assertEquals(true, player(msg).isPlaying());

        // share pauses the voice and hands the text and link to the system's share
        msg.msgItemBinding.share.performClick();
        // The player is paused before the share board opens.
        assertEquals(false, player(msg).isPlaying());
        // The share board is a PopupWindow, found as the application's latest popup.
        PopupWindow board = shadowOf(msg.getApplication()).getLatestPopupWindow();
        find(board.getContentView(), TextView.class, "分享").performClick();
        // The started activity is the system chooser. The send intent it wraps travels in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(msg).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the message content, a space, then the message's link, which ends with its
        // id, 8.
        assertEquals("良好的睡眠有助于提高免疫力。 http://127.0.0.1:18080/msg/8", send.getStringExtra(Intent.EXTRA_TEXT));

        // a message left by any path, not only the back key, frees its player
        ActivityController<HealthItemMsgActivity> c = Robolectric.buildActivity(HealthItemMsgActivity.class, msg.getIntent()).setup();
        // A second message screen is built from the same intent, and the test waits until its
        // player is playing.
        waitFor(() -> player(c.get()).isPlaying());
        // The screen is left by pause, stop and destroy, with no back key, and its player still
        // reaches the END state.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(c.get())).getState());
    }

    /** The drawable of the favourite icon. */
    static int star(HealthItemMsgActivity msg) {
        // Gives the resource id that the background was created from: star when not collected,
        // love_1 when collected.
        return shadowOf(msg.msgItemBinding.loveIv.getBackground()).getCreatedFromResId();
    }

    static android.media.MediaPlayer player(HealthItemMsgActivity msg) {
        // Reads the screen's private "player" field and then its mediaPlayer.
        return ((oijk.com.oijk.view.voice.Player) field(msg, "player")).mediaPlayer;
    }

    static java.util.List<HomeMessage> info(HomeFragment home) {
        // Reads the home fragment's private messagesInfo list, the list behind the information
        // entry.
        return field(home, "messagesInfo");
    }

    /** Taps the love bar and waits for the toast. */
    static void love(HealthItemMsgActivity msg, String toast) {
        // The reset keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        msg.msgItemBinding.love.performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Goes back from the message and hands its result to the activity that opened it. */
    static void back(HealthItemMsgActivity msg, Activity opener) {
        msg.onBackPressed();
        // The back key finishes the message screen; it is not used up inside it.
        assertEquals(true, msg.isFinishing());
        // The opener receives the message's own intent to match the request, along with the result
        // code and data that the message set.
        shadowOf(opener).receiveResult(msg.getIntent(), shadowOf(msg).getResultCode(), shadowOf(msg).getResultIntent());
    }

    @Test
    public void collectedFromHomeReachesTheCollectedListAndLeavesIt() {
        loginNewDoctor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // The ViewPager has no banner children to click until the banner adapter exists, so the
        // wait covers both lists.
        waitFor(() -> info(home).size() == 2 && field(home, "homeAdvAdapter") != null);

        home.getView().findViewById(R.id.information).performClick();
        HealthItemMsgActivity info = opened(main, HealthItemMsgActivity.class);
        assertEquals("健康资讯", title(info));
        assertEquals("勤洗手、多通风、适量运动，必要时接种疫苗。", info.msgItemBinding.healthMsgItemContentT.getText().toString());
        assertEquals(R.drawable.star, star(info));
        love(info, "收藏成功！");
        assertEquals(R.drawable.love_1, star(info));
        back(info, main);
        // The opener's result marks the first info item as collected on the home tab.
        assertEquals(1, info(home).get(0).getCollected());

        // a banner: its message is the one that takes the result
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.main_home_top_viewPager);
        pager.getChildAt(0).performClick();
        HealthItemMsgActivity banner = opened(main, HealthItemMsgActivity.class);
        // The banner's id is read from the message that the binding shows, since the test does not
        // choose which banner that is.
        long bannerId = banner.msgItemBinding.getMessage().getId();
        love(banner, "收藏成功！");
        back(banner, main);
        HomeMessage shown = null;
        // Looks for the banner in the private messagesADV list by id; if more than one matches,
        // the last match is kept.
        for (HomeMessage m : HealthMsgTest.<java.util.List<HomeMessage>>field(home, "messagesADV")) {
            if (m.getId() == bannerId) {
                shown = m;
            }
        }
        assertEquals(1, shown.getCollected());
        // The banner's result leaves the info item as it was.
        assertEquals(1, info(home).get(0).getCollected());

        ActivityController<HealthMsgActivity> c = list(5);
        HealthMsgActivity collected = c.get();
        waitFor(() -> collected.homeMessageArrayList.size() == 2);
        assertEquals("我的收藏", title(collected));
        // Lists ids in list order: the info message (id 1) first, then the banner.
        assertEquals("1 " + bannerId, titles(collected));
        row(collected.recyclerBinding.layoutSingleRecyclerView, 0).performClick();
        HealthItemMsgActivity again = opened(collected, HealthItemMsgActivity.class);
        assertEquals(R.drawable.love_1, star(again));
        love(again, "取消收藏成功！");
        assertEquals(R.drawable.star, star(again));
        back(again, collected);
        // The list reloads only after pause and resume; the result alone does not shrink it.
        c.pause().resume();
        waitFor(() -> collected.homeMessageArrayList.size() == 1);
        assertEquals(String.valueOf(bannerId), titles(collected));

        // the same message opened from the collected list once more: the backend refuses
        Intent stale = again.getIntent();
        // The old intent still carries the message as collected, so a tap on love asks to
        // uncollect a message that is no longer collected.
        HealthItemMsgActivity twice = Robolectric.buildActivity(HealthItemMsgActivity.class, stale).setup().get();
        love(twice, "未收藏该资讯");

        // the last one uncollected, the list is empty
        row(collected.recyclerBinding.layoutSingleRecyclerView, 0).performClick();
        HealthItemMsgActivity last = opened(collected, HealthItemMsgActivity.class);
        love(last, "取消收藏成功！");
        back(last, collected);
        c.pause().resume();
        waitFor(collected.homeMessageArrayList::isEmpty);
        // Once the last item is gone, the list's adapter is removed rather than left with no rows.
        assertNull(collected.recyclerBinding.layoutSingleRecyclerView.getAdapter());
    }
}
