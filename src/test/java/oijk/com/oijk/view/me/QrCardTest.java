/*
 * Checks the QR card that the me tab shows, by reading the code back from the dialog's bitmap with
 * ZXing and parsing its text as JSON. One test sets a name on the backend and logs in again so
 * that BaseData.doctor carries it. It then uploads an avatar and waits until the tab's own fetch
 * puts the avatar URL into BaseData.doctor. The other test uses a new doctor with no name or
 * avatar.
 */
package oijk.com.oijk.view.me;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.view.home.ScreenTest;
import oijk.com.oijk.view.main.MainActivity;
import oijk.com.oijk.view.widget.ImgDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My QR card: the me tab fetches the avatar (getTouXiang), its QR button shows id, name and image. */
public class QrCardTest extends ScreenTest {

    /** The me tab of MainActivity, opened as the user does. */
    private static MeFragment meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        idle();
        return (MeFragment) main.getSupportFragmentManager().findFragmentByTag("me");
    }

    /** Taps the tab's QR button; what the code in the dialog says. */
    private static Map<?, ?> qrCard(MeFragment me) throws Exception {
        me.meFragmentBinding.mainMeEwm.performClick();
        // The cast assumes the latest dialog is the ImgDialog that this tap opened.
        ImgDialog dialog = (ImgDialog) ShadowDialog.getLatestDialog();
        Bitmap bitmap = ((BitmapDrawable) find(dialog.getWindow().getDecorView(), ImageView.class, null).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the pixels as ARGB ints with a row stride of w, which is the layout
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The UTF-8 hint keeps the non-ASCII name intact in the decoded text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
        // Gson turns JSON strings into Strings in the map, so the id assertions hold only if the
        // card carries the id as a JSON string.
        return new Gson().fromJson(text, Map.class);
    }

    @Test
    public void qrCardCarriesIdNameAndAvatar() throws Exception {
        Doctor d = loginNewDoctor();
        Map<String, Object> data = new HashMap<>();
        data.put("id", d.getId());
        data.put("name", "钱医生");
        post("updateDoctor", data);
        // Logs in again so that the local doctor carries the new name before the card is built.
        MeEditTest.relogin();
        data.clear();
        data.put("doctorId", d.getId());
        data.put("touXiangImg", Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        String url = (String) ((Map<?, ?>) post("addTouXiang", data).data.respData).get("url");
        // The avatar was uploaded after the re-login, so the local doctor has no image yet. Only
        // the tab's fetch can supply it.
        assertEquals(null, BaseData.doctor.getImage());

        MeFragment me = meTab();
        waitFor(() -> url.equals(BaseData.doctor.getImage()));
        Map<?, ?> card = qrCard(me);
        assertEquals(d.getId(), card.get("id"));
        assertEquals("钱医生", card.get("markName"));
        assertEquals(url, card.get("image"));
    }

    @Test
    public void withoutAvatarTheCardHasIdAndName() throws Exception {
        Doctor d = loginNewDoctor();
        Map<?, ?> card = qrCard(meTab());
        assertEquals(d.getId(), card.get("id"));
        // A new doctor has an empty name, so markName is an empty string.
        assertEquals("", card.get("markName"));
        // Without an avatar the image key is left out entirely, not written as null.
        assertFalse(card.containsKey("image"));
    }
}
