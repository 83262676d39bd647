package com.ixvomex.lzshbusiness.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.king.zxing.barcode.BarcodeUtils;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * QR code of text (UTF-8, one-module margin) in a width x height bitmap; null for empty text.
     */
    public static Bitmap createQrBitmap(String text, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return BarcodeUtils.createBarcodeWithHints(text, BarcodeFormat.QR_CODE, width, height, hints);
    }
}
