/*
 * Checks that WXEntryActivity and WXPayEntryActivity each hand their intent to the WeChat API that
 * WeChatModule registered, and then finish at once. The module is taken from the WeChatPackage in
 * the running host's package list, then initialized and registered. Next, each entry activity is
 * created. Finally the SDK's log lines starting with "handleIntent" are counted: one per activity,
 * two in all.
 */
package com.zaltetia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.theweflex.react.WeChatModule;
import com.theweflex.react.WeChatPackage;
import com.zaltetia.Bridge;
import com.zaltetia.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {
  @Test
  public void entryActivitiesHandTheIntentToWeChatModuleAndFinish() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    ReactApplicationContext context = new ReactApplicationContext(app);
    WeChatModule wechat = null;
    // The module comes from the host's own WeChatPackage instance, so this package list is the one
    // the app actually serves.
    for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
      if (reactPackage instanceof WeChatPackage) {
        // This takes the package's first module as the WeChatModule; the cast throws otherwise.
        wechat = (WeChatModule) reactPackage.createNativeModules(context).get(0);
      }
    }
    wechat.initialize();
    // Registration must come before the entries start, since they hand their intents to the API
    // registered here.
    wechat.registerApp("wx0000000000000000", "", new Bridge.Calls());

    for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
      // create() is enough, because each entry activity finishes during onCreate.
      Activity activity = Robolectric.buildActivity(entry, new Intent(app, entry)).create().get();
      assertTrue(activity.isFinishing());
    }
    // The WeChat SDK that the module registered logs each intent it is handed (these are not WeChat's).
    long handled = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
        .filter(log -> log.msg.startsWith("handleIntent")).count();
    assertEquals(2, handled);
    // Ends the module as a bridge would on teardown.
    wechat.invalidate();
  }
}
