/*
 * Turns a bitmap into text or into a gallery picture: encodeBitmap compresses it to JPEG at
 * quality 100 in memory and Base64-encodes the bytes, while saveBitmap inserts it into the media
 * store.
 */
package com.ixvomex.lzshbusiness.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * JPEG of the bitmap as Base64 text.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP leaves out the line breaks Base64 would otherwise add every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Saves the bitmap to the phone's picture gallery.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // The title is the current time in milliseconds, and no description is given.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                String.valueOf(System.currentTimeMillis()), null);
    }
}
