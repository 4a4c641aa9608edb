/*
 * Stand-in for com.yancy.imageselector.ImageConfig (ImageSelector library), which no registry
 * serves here: the options of one picker run, made with its Builder.
 */
package com.yancy.imageselector;

import android.graphics.Color;

public class ImageConfig {
    private final ImageLoader imageLoader;
    private final boolean mutiSelect;
    private final int maxSize;
    private final boolean showCamera;
    private final boolean crop;
    private final int titleBgColor;
    private final int titleTextColor;
    private final int titleSubmitTextColor;
    private final int requestCode;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        showCamera = builder.showCamera;
        crop = builder.crop;
        titleBgColor = builder.titleBgColor;
        titleTextColor = builder.titleTextColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** Accepted for compatibility; the stand-in has no crop screen and returns the picture as is. */
    public boolean isCrop() {
        return crop;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        // Without singleSelect() up to maxSize pictures may be chosen.
        private boolean mutiSelect = true;
        private int maxSize = 9;
        private boolean showCamera = false;
        private boolean crop = false;
        private int titleBgColor = Color.DKGRAY;
        private int titleTextColor = Color.WHITE;
        private int titleSubmitTextColor = Color.WHITE;
        private int requestCode = ImageSelector.IMAGE_REQUEST_CODE;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
