/*
 * Receives dialog button clicks with the dialog's tag and a button code.
 */
package com.ixvomex.lzshbusiness.dialog;

public interface DialogListener {
    void onConfirm(Object tag, int which);


    void onCancel(Object tag, int which);
}
