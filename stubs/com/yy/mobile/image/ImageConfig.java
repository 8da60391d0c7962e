package com.yy.mobile.image;

/** Stand-in for the host app's ImageConfig: the size an image is loaded at. */
public class ImageConfig {
    private final int mWidth;
    private final int mHeight;

    public ImageConfig(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public static ImageConfig defaultImageConfig() {
        return new ImageConfig(480, 480);
    }

    public static ImageConfig smallImageConfig() {
        return new ImageConfig(120, 120);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
