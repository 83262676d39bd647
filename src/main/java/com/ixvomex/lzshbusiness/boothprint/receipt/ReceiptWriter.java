package com.ixvomex.lzshbusiness.boothprint.receipt;

import android.graphics.Bitmap;

import com.ixvomex.lzshbusiness.boothprint.printer.ImageEncoder;
import com.ixvomex.lzshbusiness.boothprint.printer.PrintConstants;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Collects the ESC/POS bytes of one receipt. Text is sent in GBK, where a Chinese character takes
 * two columns and an ASCII one takes one, so columns are counted in GBK bytes. The subclasses give
 * the paper's columns and printable dots.
 */
public abstract class ReceiptWriter {
    private static final Charset GBK = Charset.forName("GBK");

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final int imageBandHeight;
    private int textSize;

    /**
     * @param imageBandHeight rows of an image sent in one raster command, 1 to 255
     */
    protected ReceiptWriter(int imageBandHeight) {
        this.imageBandHeight = Math.max(1, Math.min(255, imageBandHeight));
        write(PrintConstants.INIT_PRINTER);
    }

    /**
     * Columns of normal-size text on one line.
     */
    protected abstract int getLineWidth();

    /**
     * Dots one line can print.
     */
    protected abstract int getDrawableWidth();

    public void alignLeft() {
        write(new byte[]{0x1B, 0x61, 0x00});
    }

    public void alignCenter() {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    public void boldOn() {
        write(new byte[]{0x1B, 0x45, 0x01});
    }

    public void boldOff() {
        write(new byte[]{0x1B, 0x45, 0x00});
    }

    /**
     * 0 is normal size, 1 double width and height, and so on up to 7.
     */
    public void setTextSize(int size) {
        textSize = Math.max(0, Math.min(7, size));
        write(new byte[]{0x1D, 0x21, (byte) ((textSize << 4) | textSize)});
    }

    public void printText(String text) {
        if (text != null) {
            write(text.getBytes(GBK));
        }
    }

    public void newLine() {
        write(PrintConstants.LINE_FEED);
    }

    /**
     * A dashed line across the paper, ending the line.
     */
    public void printDivider() {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < columns(); i++) {
            line.append('-');
        }
        printText(line.toString());
        newLine();
    }

    /**
     * The left text at the start of the line and the right one at its end. When both don't fit,
     * the left text gets a line of its own. The caller ends the line.
     */
    public void printTwoColumns(String left, String right, int size) {
        setTextSize(size);
        int width = columns();
        String first = left == null ? "" : left;
        String last = right == null ? "" : right;
        if (textWidth(first) + textWidth(last) >= width) {
            printText(first);
            newLine();
            first = "";
        }
        StringBuilder line = new StringBuilder(first);
        appendSpaces(line, width - textWidth(first) - textWidth(last));
        line.append(last);
        printText(line.toString());
    }

    /**
     * The first text in the left half, the second centred in the next quarter and the third at
     * the end of the line. A first text too long for its half gets a line of its own. The caller
     * ends the line.
     */
    public void printThreeColumns(String left, String middle, String right, int size) {
        setTextSize(size);
        int width = columns();
        int leftWidth = width / 2;
        int middleWidth = width / 4;
        int rightWidth = width - leftWidth - middleWidth;
        String first = left == null ? "" : left;
        String second = middle == null ? "" : middle;
        String third = right == null ? "" : right;
        if (textWidth(first) >= leftWidth) {
            printText(first);
            newLine();
            first = "";
        }
        StringBuilder line = new StringBuilder(first);
        appendSpaces(line, leftWidth - textWidth(first));
        int middleSpace = middleWidth - textWidth(second);
        appendSpaces(line, middleSpace / 2);
        line.append(second);
        appendSpaces(line, middleSpace - middleSpace / 2);
        appendSpaces(line, rightWidth - textWidth(third));
        line.append(third);
        printText(line.toString());
    }

    /**
     * Prints the bitmap as a raster image, scaled down to the printable width when wider, in
     * bands of imageBandHeight rows. A null bitmap prints nothing.
     */
    public void printImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bitmap image = bitmap;
        int maxWidth = getDrawableWidth();
        if (image.getWidth() > maxWidth) {
            int height = Math.max(1, image.getHeight() * maxWidth / image.getWidth());
            image = Bitmap.createScaledBitmap(image, maxWidth, height, false);
        }
        ImageEncoder encoder = ImageEncoder.newInstance();
        for (int top = 0; top < image.getHeight(); top += imageBandHeight) {
            int rows = Math.min(imageBandHeight, image.getHeight() - top);
            encoder.setBitmap(Bitmap.createBitmap(image, 0, top, image.getWidth(), rows));
            write(encoder.toBytes());
        }
    }

    /**
     * Feeds to the cutter and cuts the paper partly (GS V 66 0).
     */
    public void cutPaper() {
        write(new byte[]{0x1D, 0x56, 0x42, 0x00});
    }

    /**
     * The bytes written since the last call; the writer starts again empty.
     */
    public byte[] getPendingBytes() {
        byte[] bytes = buffer.toByteArray();
        buffer.reset();
        return bytes;
    }

    /**
     * The bytes written since the last getPendingBytes, ending the receipt.
     */
    public byte[] getFinalBytes() {
        return getPendingBytes();
    }

    private int columns() {
        return getLineWidth() / (textSize + 1);
    }

    private static int textWidth(String text) {
        return text.getBytes(GBK).length;
    }

    private static void appendSpaces(StringBuilder line, int count) {
        for (int i = 0; i < count; i++) {
            line.append(' ');
        }
    }

    private void write(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
    }
}
