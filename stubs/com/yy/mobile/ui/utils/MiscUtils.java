/*
 * encodeContent gives URL-safe, unwrapped Base64 of UTF-8 text, or an empty string for null;
 * parseSvga reads a whole asset lazily inside a Flowable.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.util.Base64;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import io.reactivex.Flowable;

/** Stand-in for the host app's MiscUtils. */
public class MiscUtils {
    public static String encodeContent(String content) {
        if (content == null) {
            return "";
        }
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Reads an .svga asset into an SVGAVideoEntity. */
    public static Flowable<SVGAVideoEntity> parseSvga(Context context, String assetName) {
        return Flowable.fromCallable(() -> {
            try (InputStream in = context.getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new SVGAVideoEntity(out.toByteArray());
            }
        });
    }
}
