/*
 * Plain stand-in for zxing-lite's scanner screen: the camera is a device not present here, so the
 * screen shows an EditText (id android.R.id.edit) where the scanned text is typed and an OK button
 * (id android.R.id.button1). OK returns the text as the "SCAN_RESULT" extra with RESULT_OK; back
 * returns RESULT_CANCELED without data, as the scanner does.
 */
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    private static final String SCAN_RESULT = "SCAN_RESULT";

    private EditText etResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        etResult = new EditText(this);
        etResult.setId(android.R.id.edit);
        etResult.setSingleLine(true);
        Button btnOk = new Button(this);
        btnOk.setId(android.R.id.button1);
        btnOk.setText(android.R.string.ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, etResult.getText().toString()));
                finish();
            }
        });
        layout.addView(etResult, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(btnOk, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
