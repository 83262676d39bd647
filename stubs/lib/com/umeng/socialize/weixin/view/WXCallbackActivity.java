/*
 * Plain stand-in for Umeng share's WeChat callback screen: the base Activity of the app's
 * wxapi.WXEntryActivity, which handles WeChat's responses itself. No share reaches WeChat here,
 * so this base has nothing of its own to handle.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
