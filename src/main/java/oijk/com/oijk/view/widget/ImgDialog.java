/*
 * A title-less dialog whose only content is a white ImageView that fits the bitmap inside it;
 * drawImg swaps the shown bitmap and may be called before or after show.
 */
package oijk.com.oijk.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * A dialog that shows one bitmap (the doctor's QR card); a tap outside or Back closes it.
 */
public class ImgDialog extends Dialog {

    private ImageView imageView;

    public ImgDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view's bounds follow the bitmap's aspect ratio, so the wrap-content image has no
        // empty bands around it.
        imageView.setAdjustViewBounds(true);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    public void drawImg(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
