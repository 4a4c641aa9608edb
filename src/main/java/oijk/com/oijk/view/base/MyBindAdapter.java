/*
 * Data-binding adapter for the cicleImgRes attribute: Glide loads the given address, crops it to
 * the center, fades it in and cuts it to a circle. The user_map drawable is shown while loading
 * and when loading fails.
 */
package oijk.com.oijk.view.base;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import oijk.com.oijk.R;
import oijk.com.oijk.view.widget.GlideCircleTransform;

public class MyBindAdapter {
    //网络图片
    @BindingAdapter(value = {"bind:cicleImgRes"})
    public static void drawCilcImg(ImageView imgView, String imgRes) {
        Glide.with(imgView.getContext())
                .load(imgRes)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.user_map)
                .error(R.drawable.user_map)
                .transform(new GlideCircleTransform(imgView.getContext(),-1))
                .into(imgView);
    }

}
