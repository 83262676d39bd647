package com.ixvomex.lzshbusiness.boothprint.receipt;

/**
 * 80 mm paper: 576 dots and 48 columns of normal-size text.
 */
public class WideReceiptWriter extends ReceiptWriter {

    /**
     * @param imageBandHeight rows of an image sent in one raster command, 1 to 255
     * @param paperWidth      the paper width in mm; this class is for 80 mm paper
     */
    public WideReceiptWriter(int imageBandHeight, int paperWidth) {
        super(imageBandHeight);
    }

    @Override
    protected int getLineWidth() {
        return 48;
    }

    @Override
    protected int getDrawableWidth() {
        return 576;
    }
}
