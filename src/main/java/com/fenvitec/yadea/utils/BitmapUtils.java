package com.fenvitec.yadea.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Reads and scales the bitmaps the screens draw.
 */
public class BitmapUtils {

    /** Decodes a drawable resource in RGB_565, which halves the memory of a full-screen picture. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // RGB_565 has no alpha channel, so transparent areas decode opaque.
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    /** Scales a bitmap to the given size in pixels. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept: 50x80 to 100x100 scales
        // by 2 and 1.25.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Filtering smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
