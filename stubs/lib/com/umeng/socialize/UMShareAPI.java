/*
 * Plain stand-in for Umeng share: the entry that platform apps report back through
 * onActivityResult. ShareAction starts no platform app here, so no activity result ever
 * belongs to a share and onActivityResult has nothing to pass on.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
