package oijk.com.oijk.view.me;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.pedant.SweetAlert.SweetAlertDialog;
import oijk.com.oijk.databinding.ActivityMeEditBinding;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.http.PostParams;
import oijk.com.oijk.model.http.RetrofitManager;
import oijk.com.oijk.model.shared.OISharedManager;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.home.ScreenTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit profile: name, title, sex, avatar from the image selector, address on five levels and a
 * drug store from the area's pages, submitted to the backend; a bound store is unbound first.
 */
public class MeEditTest extends ScreenTest {

    /** Logs the last registered doctor in again (a new session), as the backend now knows him. */
    public static Doctor relogin() {
        // Asks the backend itself, so the doctor returned is what the server stored and not a
        // cached copy. It also replaces BaseData.doctor.
        Map<String, Object> data = new HashMap<>();
        data.put("phone", lastPhone);
        data.put("password", "pw1234");
        return BaseData.doctor = RetrofitManager.getRetrofitManager().getOIRetrofitManager()
                .login(new PostParams("doctorLogin", data).getPostParam()).toBlocking().first().data.respData;
    }

    /** The screen that from started for a result, shown. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type, int requestCode) {
        // Each call takes the next started entry, so calls must follow the order the screen
        // started them in.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The screen is built from the started intent so that its extras, such as areaCode, reach
        // it.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void deliver(Activity to, Activity done) {
        // The screen must have finished itself. receiveResult finds the request code by the
        // original intent, and idle runs the result handling.
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /**
     * Idles after each tap so the next level or page can load before the following pick.
     */
    private static void pick(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    @Test
    public void profileIsEditedAndSubmitted() throws Exception {
        loginNewDoctor();
        MeEditActivity edit = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        ActivityMeEditBinding b = edit.meEditBinding;
        b.meEditNameE.setText("张医生");
        b.meEditPostionE.setText("主任医师");
        b.meEditSexRow.performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second entry, shown afterwards as "女".
        sex.getListView().performItemClick(null, 1, 1);
        assertEquals("女", b.meEditSexT.getText().toString());
        // the store row needs an address first
        b.meEditCaptionRow.performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        // the address, five levels down, with level 3 opened again
        b.meEditAddressRow.performClick();
        // Request codes: 100 for the address, 101 for the store, 1002 for the image selector.
        MeAddressActivity address = forResult(edit, MeAddressActivity.class, 100);
        // The first level loads asynchronously; rows can only be picked once the adapter exists.
        waitFor(() -> address.addressAdapter != null);
        RecyclerView areas = address.addressBinding.addressRecyclerView;
        // Picks province 0, city 0 and district 1 (西湖区).
        pick(areas, 0);
        pick(areas, 0);
        pick(areas, 1);
        assertEquals("西湖区", address.addressBinding.addressLeve3.getText().toString());
        address.addressBinding.addressLeve3.performClick();
        assertEquals(View.GONE, address.addressBinding.addressLeve3.getVisibility());
        // Reopening level 3 shows the city's two districts again, so the next pick replaces 西湖区.
        // The five levels are province, city, district, street and community.
        assertEquals(2, address.cuurrAreaList.size());
        pick(areas, 0);
        pick(areas, 0);
        pick(areas, 0);
        address.addressBinding.addressSave.performClick();
        deliver(edit, address);
        assertEquals("东川省青石市东湖区和平街道杏林社区", b.meEditAddressT.getText().toString());

        // the area's 25 stores come in two pages; one from the second page is picked
        b.meEditCaptionRow.performClick();
        MeDrugStoreActivity stores = forResult(edit, MeDrugStoreActivity.class, 101);
        waitFor(() -> stores.drugAdapter != null);
        // Laying the list out binds its footer, which asks for the next page.
        layout(stores.recyclerBinding.layoutSingleRecyclerView);
        waitFor(() -> stores.drugStoreList.size() == 25);
        pick(stores.recyclerBinding.layoutSingleRecyclerView, 21);
        // Picking a row neither reloads nor trims the list.
        assertEquals(25, stores.drugStoreList.size());
        deliver(edit, stores);
        assertEquals("明德大药房杏林店", b.meEditCaptionT.getText().toString());

        // the avatar: a picture on the device, picked in the image selector, uploaded and shown
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures folder may not exist yet. ImageIO.write needs it, and the picture must be
        // there before the selector opens.
        pictures.mkdirs();
        BufferedImage png = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        png.setRGB(10, 10, 0xff0000);
        ImageIO.write(png, "png", new File(pictures, "me.png"));
        b.meEditIcoRow.performClick();
        ImageSelectorActivity selector = forResult(edit, ImageSelectorActivity.class, 1002);
        find(selector.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 1, 1);
        deliver(edit, selector);
        // The upload is done once the in-memory doctor carries an image URL.
        waitFor(() -> BaseData.doctor.getImage() != null);
        expectSnackbar(edit, "修改图片成功");
        // the binding shows the uploaded avatar, fetched back from the backend
        waitFor(() -> b.activityMeEditIco.getDrawable() instanceof TransitionDrawable);

        b.meEditSubmitBtn.performClick();
        waitFor(edit::isFinishing);
        // Read before relogin() replaces BaseData.doctor. The profile is then checked in memory,
        // in preferences and on the server.
        Doctor cached = OISharedManager.getStateSharedManager().get(OISharedManager.TAG_LAST_LOGIN_USER, Doctor.class);
        // back on the me tab, the store just bound awaits review and editing is refused
        MeTabTest.tapProfile(MeTabTest.meTab(), "张医生");
        // The store bound by this submit is unreviewed, so the me tab refuses to open the edit
        // screen.
        assertEquals("您的药店状态：未审核 信息暂不能修改", ShadowToast.getTextOfLatestToast());
        // reopened, the form offers to unbind the store just bound
        MeEditActivity again = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        again.meEditBinding.meEditCaptionRow.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // Array elements are evaluated left to right, so BaseData.doctor is read before relogin()
        // replaces it.
        for (Doctor d : new Doctor[]{BaseData.doctor, cached, relogin()}) {
            assertEquals("张医生", d.getName());
            assertEquals("主任医师", d.getZhicheng());
            assertEquals("女", d.getSexName());
            assertEquals("明德大药房杏林店", d.getCaption());
            assertTrue(d.getImage().contains("/bs/touxiang/"));
        }
    }

    @Test
    public void boundStoreRefusesNewAddressUntilUnbound() {
        Doctor d = loginNewDoctor();
        Map<String, Object> data = new HashMap<>();
        data.put("id", d.getId());
        // Binds store 1029 on the server directly. Sex 2 is read back as "女" below.
        data.put("ydId", "1029");
        data.put("sex", 2);
        assertTrue(post("updateDoctor", data).data.success);
        // Relogin so the edit screen starts from the bound store and its address.
        relogin();
        MeEditActivity edit = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        ActivityMeEditBinding b = edit.meEditBinding;
        assertEquals("西岭省云台市山前区望岳街道云峰社区", b.meEditAddressT.getText().toString());
        b.meEditAddressRow.performClick();
        expectSnackbar(edit, "已经绑定药店,需先解绑药店才能修改!");
        // Refused: no address picker was started.
        assertNull(shadowOf(edit).getNextStartedActivity());

        b.meEditCaptionRow.performClick();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> BaseData.doctor.getDrugStore() == null);
        expectSnackbar(edit, "解绑成功");
        // The confirm dialog is dismissed once unbinding succeeds.
        assertFalse(ask.isShowing());
        // now the store row opens the picker for the same area
        b.meEditCaptionRow.performClick();
        MeDrugStoreActivity stores = forResult(edit, MeDrugStoreActivity.class, 101);
        // The picker lists the stores of the address that was kept, here one.
        waitFor(() -> stores.drugStoreList.size() == 1);
        assertEquals("云峰大药房", stores.drugStoreList.get(0).getDrugStoreName());
        assertNull(relogin().getDrugStore());
        // a change of title alone keeps her sex
        b.meEditPostionE.setText("副主任医师");
        b.meEditSubmitBtn.performClick();
        waitFor(edit::isFinishing);
        assertEquals("副主任医师", relogin().getZhicheng());
        // The form never set sex, yet the submit left it as it was.
        assertEquals("女", BaseData.doctor.getSexName());
    }

    @Test
    public void pickersReportFailuresAndARefusedSubmitKeepsTheCachedDoctor() {
        Doctor d = loginNewDoctor();
        MeEditActivity edit = Robolectric.buildActivity(MeEditActivity.class).setup().get();
        ActivityMeEditBinding b = edit.meEditBinding;
        // the areas fail to load: the dialog goes, the user is told, and save asks for an area
        backend.failNext(1);
        b.meEditAddressRow.performClick();
        MeAddressActivity failed = forResult(edit, MeAddressActivity.class, 100);
        expectSnackbar(failed, "获取失败！");
        // Failure also dismisses the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        failed.addressBinding.addressSave.performClick();
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        // Without an area the picker refuses to save and stays open.
        assertFalse(failed.isFinishing());

        // level 1 reopened leaves no area; level 3 reopened saves the city shown
        b.meEditAddressRow.performClick();
        MeAddressActivity address = forResult(edit, MeAddressActivity.class, 100);
        waitFor(() -> address.addressAdapter != null);
        RecyclerView areas = address.addressBinding.addressRecyclerView;
        pick(areas, 0);
        pick(areas, 0);
        // Reopening level 1 clears every level picked, so save is refused again.
        address.addressBinding.addressLeve1.performClick();
        address.addressBinding.addressSave.performClick();
        assertFalse(address.isFinishing());
        pick(areas, 0);
        pick(areas, 0);
        pick(areas, 0);
        // Reopening level 3 after all five picks keeps only province and city.
        address.addressBinding.addressLeve3.performClick();
        address.addressBinding.addressSave.performClick();
        deliver(edit, address);
        assertEquals("东川省青石市", b.meEditAddressT.getText().toString());

        // PAGE_SIZE is static and shared by all lists. Fourteen makes the 28 stores exactly two
        // full pages and leaves a third, empty one. The finally block restores the value even when
        // an assertion fails.
        int pageSize = RecycleBaseAdapter.PAGE_SIZE;
        RecycleBaseAdapter.PAGE_SIZE = 14;
        try {
            // the stores fail to load: the dialog goes and the user is told
            backend.failNext(1);
            b.meEditCaptionRow.performClick();
            MeDrugStoreActivity none = forResult(edit, MeDrugStoreActivity.class, 101);
            // The city's area code is passed on, as only province and city were saved.
            assertEquals("1101", none.getIntent().getStringExtra("areaCode"));
            expectSnackbar(none, "获取失败！");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // the city's 28 stores: page 2 fails, a tap on the footer asks for it again, and the
            // empty page 3 drops the footer
            b.meEditCaptionRow.performClick();
            MeDrugStoreActivity stores = forResult(edit, MeDrugStoreActivity.class, 101);
            waitFor(() -> stores.drugAdapter != null);
            // Set before layout, so the page-2 request that the footer triggers is the one that
            // fails.
            backend.failNext(1);
            RecyclerView list = layout(stores.recyclerBinding.layoutSingleRecyclerView);
            expectSnackbar(stores, "获取失败！");
            // Row 14 is the footer after page 1's 14 rows; tapping it requests page 2 again.
            row(list, 14).performClick();
            waitFor(() -> stores.drugStoreList.size() == 28);
            // 28 = 2 × 14. The empty page 3 hides the footer at row 28, and pageIndex stays 3.
            waitFor(() -> row(list, 28).getVisibility() == View.INVISIBLE);
            assertEquals(3, stores.pageIndex);
            // Row 20 comes from page 2.
            pick(list, 20);
            deliver(edit, stores);
        } finally {
            RecycleBaseAdapter.PAGE_SIZE = pageSize;
        }

        // meanwhile another store is bound on the server: the update is refused and not cached
        Map<String, Object> data = new HashMap<>();
        data.put("id", d.getId());
        data.put("ydId", "1029");
        assertTrue(post("updateDoctor", data).data.success);
        b.meEditNameE.setText("王医生");
        b.meEditSubmitBtn.performClick();
        expectSnackbar(edit, "已经绑定药店,需先解绑药店");
        assertFalse(edit.isFinishing());
        // The refused submit changed neither the store nor the name (still the new doctor's "") in
        // memory.
        assertNull(BaseData.doctor.getDrugStore());
        assertEquals("", BaseData.doctor.getName());
    }
}
