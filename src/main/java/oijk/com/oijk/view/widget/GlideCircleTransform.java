/*
 * Glide bitmap transformation: circleCrop takes the largest centered square of the source, paints
 * it as a filled circle onto a square bitmap taken from the pool or newly created, then strokes a
 * ring one dp wide over the circle's edge. getId gives transforms with different border colors
 * distinct cache keys.
 */
package oijk.com.oijk.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the center square of an image to a circle and rings it with a thin border of the given
 * color (-1 is white).
 */
public class GlideCircleTransform extends BitmapTransformation {

    private int borderColor;
    private float borderWidth;

    public GlideCircleTransform(Context context, int borderColor) {
        super(context);
        this.borderColor = borderColor;
        // One dp in pixels, for example 3 pixels at density 3.
        this.borderWidth = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result's side always equals the source's
        // shorter side.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300x200 source the square side is 200, cut from x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // A stroke is centered on its path, so the radius is pulled in by half the width to keep
        // the ring inside the bitmap: size 200 and width 3 give radius 98.5, whose outer edge
        // reaches 100.
        canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        return result;
    }

    @Override
    public String getId() {
        // Includes the border color, so cached results made with different borders are not mixed
        // up.
        return getClass().getName() + borderColor;
    }
}
