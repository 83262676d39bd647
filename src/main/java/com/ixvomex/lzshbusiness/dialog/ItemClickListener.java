/*
 * Receives item clicks carrying an id, a position and the clicked view.
 */
package com.ixvomex.lzshbusiness.dialog;

import android.view.View;

public interface ItemClickListener {
    void onClick(int id, int position, View view);
}
