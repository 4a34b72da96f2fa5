/*
 * Passes the intent that launched it to WeChatModule.handleIntent, then finishes immediately, so
 * nothing is shown on screen.
 */
package com.zaltetia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXPayEntryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    WeChatModule.handleIntent(getIntent());

    finish();
  }

}
