package com.ixvomex.lzshbusiness.boothprint.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns a bitmap into ESC/POS raster image commands (GS v 0), one command for every band of at
 * most 255 rows. A dark, opaque pixel prints black; everything else stays white. The image is
 * sent at its own width, so it must not be wider than the paper's printable dots.
 */
public class ImageEncoder {
    private static final int MAX_BAND_HEIGHT = 255;

    private int width;
    private int height;
    private int[] pixels;

    public static ImageEncoder newInstance() {
        return new ImageEncoder();
    }

    /**
     * Copies the pixels, so the bitmap may be recycled before toBytes.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            width = 0;
            height = 0;
            pixels = null;
            return;
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Returns no bytes when no bitmap was set.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (pixels == null || width == 0 || height == 0) {
            return out.toByteArray();
        }
        int bytesPerRow = (width + 7) / 8;
        for (int top = 0; top < height; top += MAX_BAND_HEIGHT) {
            int rows = Math.min(MAX_BAND_HEIGHT, height - top);
            // GS v 0 m xL xH yL yH: normal density, bytes per row, rows
            out.write(0x1D);
            out.write(0x76);
            out.write(0x30);
            out.write(0x00);
            out.write(bytesPerRow & 0xFF);
            out.write((bytesPerRow >> 8) & 0xFF);
            out.write(rows & 0xFF);
            out.write((rows >> 8) & 0xFF);
            for (int y = top; y < top + rows; y++) {
                for (int column = 0; column < bytesPerRow; column++) {
                    int dots = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = column * 8 + bit;
                        if (x < width && isBlack(pixels[y * width + x])) {
                            dots |= 0x80 >> bit;
                        }
                    }
                    out.write(dots);
                }
            }
        }
        return out.toByteArray();
    }

    private static boolean isBlack(int color) {
        int alpha = (color >>> 24) & 0xFF;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        int luminance = (red * 299 + green * 587 + blue * 114) / 1000;
        return alpha >= 128 && luminance < 128;
    }
}
