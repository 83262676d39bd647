/*
 * Yields printable receipt data as byte chunks for a printer width.
 */
package com.ixvomex.lzshbusiness.boothprint.receipt;

import java.util.List;

public interface ReceiptSource {
    List<byte[]> buildReceipt(int printerWidth);
}
