// Stand-in for Android-PickerView: called on confirm with the index chosen in each column (0 for
// the columns that are not shown) and the view the picker was shown for.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
