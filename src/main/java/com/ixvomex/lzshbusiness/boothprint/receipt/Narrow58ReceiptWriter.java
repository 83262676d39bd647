package com.ixvomex.lzshbusiness.boothprint.receipt;

/**
 * 58 mm paper: 384 dots and 32 columns of normal-size text.
 */
public class Narrow58ReceiptWriter extends ReceiptWriter {

    /**
     * @param imageBandHeight rows of an image sent in one raster command, 1 to 255
     * @param paperWidth      the paper width in mm; this class is for 58 mm paper
     */
    public Narrow58ReceiptWriter(int imageBandHeight, int paperWidth) {
        super(imageBandHeight);
    }

    @Override
    protected int getLineWidth() {
        return 32;
    }

    @Override
    protected int getDrawableWidth() {
        return 384;
    }
}
