package com.ixvomex.lzshbusiness.boothprint.printer;

/**
 * ESC/POS commands sent as they are.
 */
public class PrintConstants {
    // ESC @: reset the printer
    public static final byte[] INIT_PRINTER = {0x1B, 0x40};
    // LF: print the line and feed one line
    public static final byte[] LINE_FEED = {0x0A};
}
