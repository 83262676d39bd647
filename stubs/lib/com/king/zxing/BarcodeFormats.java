/*
 * Plain stand-in for zxing-lite's format groups: the barcode formats that
 * barcode.BarcodeUtils.decodeAnyBarcode tries, in five groups (1-D, QR, Data Matrix, Aztec, PDF417).
 */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

public final class BarcodeFormats {
    public static final Collection<BarcodeFormat> FIRST_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
    public static final Collection<BarcodeFormat> SECOND_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));
    public static final Collection<BarcodeFormat> THIRD_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.DATA_MATRIX));
    public static final Collection<BarcodeFormat> FOURTH_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.AZTEC));
    public static final Collection<BarcodeFormat> FIFTH_FORMATS =
            Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.PDF_417));

    private BarcodeFormats() {
    }
}
