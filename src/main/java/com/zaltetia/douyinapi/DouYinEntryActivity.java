/*
 * Receives the intent returned by the Douyin app, passes it to DouyinSDK.handleIntent, then closes
 * itself.
 */
package com.zaltetia.douyinapi;

import android.app.Activity;
import android.os.Bundle;

public class DouYinEntryActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DouyinSDK.handleIntent(getIntent());
        finish();
    }
}
