/*
 * Builds QR codes and other barcodes as Android bitmaps and decodes codes from image files with
 * ZXing. QR creation narrows through the shorter overloads to createQrCodeWithHints, which paints
 * the bit matrix into black and white pixels and may center a logo via overlayLogo. The barcode
 * creators likewise funnel into createBarcodeWithTextStyle, which can append a caption through
 * addCaption. Decoding loads a downsampled bitmap, wraps its pixels as a luminance source, and
 * tries a hybrid binarizer before a global-histogram one. Failures the code catches end in a null
 * return rather than an exception.
 */
package com.king.zxing.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.zxing.BarcodeFormats;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 条码生成和解析工具
 */
public class BarcodeUtils {

    /**
     * Throwing here keeps the class uninstantiable even through reflection, so only its static
     * methods are used.
     */
    private BarcodeUtils() {
        throw new AssertionError();
    }

    /**
     * Delegates with no logo; the result is the plain square code, or null when encoding fails.
     */
    public static Bitmap createQrCode(String content, int widthPix) {
        return createQrCodeWithLogo(content,widthPix,null);
    }

    /**
     * Sets three hints. UTF-8 lets non-ASCII content encode. Level H, the highest correction
     * level, lets a code stay readable when the logo covers part of its center. A margin of one
     * module keeps the quiet zone narrow.
     */
    public static Bitmap createQrCodeWithLogo(String content, int widthPix, Bitmap logoBm){
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        return createQrCodeWithHints(content,widthPix,logoBm,hints);
    }

    /**
     * The hints go to the writer unchanged, so a map supplied here fully replaces the defaults set
     * in createQrCodeWithLogo.
     */
    public static Bitmap createQrCodeWithHints(String content, int widthPix, Bitmap logoBm,Map<EncodeHintType, ?> hints){
        try {
            QRCodeWriter writer = new QRCodeWriter();

            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints);

            // Row-major buffer with one int per pixel: cell (x, y) sits at y * widthPix + x. With
            // widthPix 300, cell (5, 2) is index 605.
            int[] pixels = new int[widthPix * widthPix];

            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black and unset ones opaque white, so the code
                        // bitmap has no transparent pixels.
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            // The stride is widthPix because each row fills exactly widthPix entries with no
            // padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);

            return logoBm == null ? bitmap : overlayLogo(bitmap,logoBm);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so callers must check for null.
        return null;
    }

    /**
     * Returns null for a null or zero-sized base, and the base unchanged for a null or zero-sized
     * logo. Otherwise it returns a new bitmap with the logo centered at one sixth of the code
     * width, or null if drawing throws.
     */
    private static Bitmap overlayLogo(Bitmap bitmap, Bitmap logoBm) {
        if (bitmap == null) {
            return null;
        }

        if (logoBm == null) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();

        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0 ){
            return bitmap;
        }

        // logo大小为二维码整体大小的1/6
        float scaleFactor = bitmapWidth * 1.0f / 6 / logoWidth;

        Bitmap overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(overlayBitmap);
            canvas.drawBitmap(bitmap, 0,0, null);
            // The scale pivots on the center. Example: a 600 px code and a 200 px logo give factor
            // 600 / 6 / 200 = 0.5. The logo's corner (200, 200) maps to 300 + 0.5 * (200 - 300) =
            // 250, and its 200 px width shrinks to 100 px, spanning 250 to 350, centered.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2,  bitmapHeight / 2);
            // Drawing the logo centered in unscaled coordinates keeps its center on the pivot. Its
            // height uses the same width-based factor, so the logo keeps its aspect ratio.
            canvas.drawBitmap(logoBm, (bitmapWidth - logoWidth) / 2,  (bitmapHeight - logoHeight) / 2 , null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            overlayBitmap = null;
            e.printStackTrace();
        }

        return overlayBitmap;
    }


    /**
     * Reads QR codes only, with a UTF-8 character set hint.
     */
    public static String decodeQrCode(String picturePath) {
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return decodeQrCodeWithHints(picturePath,hints);
    }

    public static String decodeQrCodeWithHints(String picturePath,Map<DecodeHintType, ?> hints) {
        try {
            QRCodeReader reader = new QRCodeReader();

            RGBLuminanceSource source = toLuminanceSource(loadSampledBitmap(picturePath));
            Result result = null;

            if (source != null) {
                try {
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    // The first pass uses HybridBinarizer and the caller's hints; any exception
                    // from it falls through to the retry.
                    result = reader.decode(bitmap,hints);
                }catch (Exception e){
                    BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    try {
                        // The retry passes no hints map, so the character set hint does not apply
                        // here. A NotFoundException just leaves result null.
                        result = reader.decode(bitmap);
                    } catch (NotFoundException ignored) {
                    }
                }finally {
                    // Runs after either pass so the reader carries no state from this image.
                    reader.reset();
                }

            }
            // If neither pass found a code, result is null and getText throws. The outer catch
            // turns that, or any earlier failure such as loading the image, into a null return.
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Puts the union of the five BarcodeFormats groups into POSSIBLE_FORMATS, limiting
     * MultiFormatReader to those formats.
     */
    public static String decodeAnyBarcode(String picturePath) {
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        decodeFormats.addAll(BarcodeFormats.FIRST_FORMATS);
        decodeFormats.addAll(BarcodeFormats.SECOND_FORMATS);
        decodeFormats.addAll(BarcodeFormats.THIRD_FORMATS);
        decodeFormats.addAll(BarcodeFormats.FOURTH_FORMATS);
        decodeFormats.addAll(BarcodeFormats.FIFTH_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        return decodeAnyBarcodeWithHints(picturePath,hints);
    }

    public static String decodeAnyBarcodeWithHints(String picturePath,Map<DecodeHintType, Object> hints) {
        try {
            MultiFormatReader reader = new MultiFormatReader();
            // Hints are set once so both decodeWithState passes reuse the readers configured here.
            reader.setHints(hints);
            Result result = null;

            RGBLuminanceSource source = toLuminanceSource(loadSampledBitmap(picturePath));

            if (source != null) {
                try {
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    result = reader.decodeWithState(bitmap);
                }catch (Exception e){
                    BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    try {
                        result = reader.decodeWithState(bitmap);
                    } catch (NotFoundException ignored) {
                    }
                }finally {
                    reader.reset();
                }

            }

            // Follows the same null path as the QR decoder when no pass succeeds.
            return result.getText();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap loadSampledBitmap(String picturePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight, so the size is
        // known without loading pixels.
        BitmapFactory.decodeFile(picturePath, options);

        // Square images match neither branch and keep size 1. For example, 2000 x 2000 is decoded
        // at full size.
        int sampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;

        // 横图按800、竖图按480计算缩放比例
        if (width > height && width > 800) {
            // Landscape case: a 4000 x 3000 photo gives (int) (4000 / 800f) = 5, and a 1000 px
            // wide one gives 1.
            sampleSize = (int) (options.outWidth / (float) 800);
        } else if (width < height && height > 480) {
            // Portrait case: a 1080 x 1920 image gives (int) (1920 / 480f) = 4.
            sampleSize = (int) (options.outHeight / (float) 480);
        }

        // The sample size never drops below 1, which means no downsampling.
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
        options.inJustDecodeBounds = false;

        // The second call decodes real pixels because bounds-only mode was switched off just
        // before.
        return BitmapFactory.decodeFile(picturePath, options);
    }

    /**
     * Copies ARGB pixels row-major into one array, the layout RGBLuminanceSource takes, using the
     * downsampled width and height.
     */
    private static RGBLuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }

    public static Bitmap createBarcode(String content, BarcodeFormat formats, int widthPix, int heightPix) {
        return createBarcodeWithHints(content,formats,widthPix,heightPix,null);
    }

    public static Bitmap createBarcodeWithHints(String content, BarcodeFormat formats, int widthPix, int heightPix,Map<EncodeHintType, ?> hints) {
        // Defaults: no caption, text size 40, opaque black; the text settings have no effect while
        // the caption is off.
        return createBarcodeWithTextStyle(content,formats,widthPix,heightPix,hints,false,40,0xff000000);
    }

    public static Bitmap createBarcodeWithOptionalText(String content, BarcodeFormat formats, int widthPix, int heightPix, Map<EncodeHintType, ?> hints,boolean isShowContent) {
       // With a caption, size 40 gives 20 px of padding above and below the text.
       return createBarcodeWithTextStyle(content,formats,widthPix,heightPix,hints,isShowContent,40,0xff000000);
    }

    /**
     * Returns null for null or empty content or on WriterException. The pixel buffer is sized from
     * the matrix's own width and height rather than the requested ones.
     */
    public static Bitmap createBarcodeWithTextStyle(String content, BarcodeFormat formats,
                                                    int widthPix, int heightPix, Map<EncodeHintType, ?> hints,
                                                    boolean isShowContent,int textSize, @ColorInt int textColor) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            BitMatrix matrix = writer.encode(content,formats,widthPix,heightPix,hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x,y)) {
                        pixels[offset + x] = 0xff000000;
                    } else {
                        pixels[offset + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels,0,width,0,0,width,height);
            if(isShowContent){
                // Padding is half the text size, so the caption band is twice the text height.
                return addCaption(bitmap,content,textSize,textColor,textSize / 2);
            }
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null for a null or non-positive-size bitmap, and the bitmap unchanged for empty
     * text; otherwise it returns a taller copy with centered text below.
     */
    private static Bitmap addCaption(Bitmap bitmap, String content,int textSize, @ColorInt int textColor, int padding) {
        if (bitmap == null) {
            return null;
        }

        if (TextUtils.isEmpty(content)) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null;
        }

        // Example: a 200 px tall barcode, text size 40 and padding 20 give 200 + 40 + 40 = 280 px.
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight + textSize + (padding * 2), Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(overlayBitmap);
            canvas.drawBitmap(bitmap,0,0,null);
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);

            // Center-aligned at half the width, with the baseline at 200 + 20 + 20 = 240 in that
            // example.
            canvas.drawText(content,bitmapWidth / 2,bitmapHeight + (textSize / 2) + padding,paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

        } catch (Exception e) {
            overlayBitmap = null;
            e.printStackTrace();
        }

        return overlayBitmap;
    }

}
