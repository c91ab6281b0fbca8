/*
 * Stand-in for com.google.zxing.activity.CaptureActivity (the QR scanner screen of an Android
 * scanner module, not part of zxing core): the module is not served here and there is no camera.
 * The scan ends at once as cancelled: RESULT_CANCELED with no data.
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
