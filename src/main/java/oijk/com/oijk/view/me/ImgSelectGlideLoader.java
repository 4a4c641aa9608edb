package oijk.com.oijk.view.me;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * Loads the image selector's thumbnails (local file paths) with Glide.
 */
public class ImgSelectGlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide ties the load to the context's lifecycle; centerCrop fills the view and cuts off
        // whatever overflows.
        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
