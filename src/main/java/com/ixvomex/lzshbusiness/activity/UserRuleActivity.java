/*
 * Shows a fixed web page in a WebView, keeps links inside it, and destroys the WebView when the
 * activity is destroyed.
 */
package com.ixvomex.lzshbusiness.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ixvomex.lzshbusiness.R;

public class UserRuleActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets this WebView load the link itself instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView内打开链接
                return false;
            }
        });
        webView.loadUrl("https://www.merchant.example/web/shopRegister.html");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_rule;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
