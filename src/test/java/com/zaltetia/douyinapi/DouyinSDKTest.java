/*
 * Tests DouyinSDK's round trips. Each test registers the module and may install a package under
 * Douyin's name. It then calls a JS method, checks the single request intent that was started, and
 * feeds answers through DouYinEntryActivity to see what reaches the JS callback. Each test has its
 * own activity, Bridge, callback recorder and image path. After each test the bridge is destroyed
 * and FileProvider's static root cache is emptied. Before register, or with Douyin not installed,
 * calls fail at once with NOT_SENT and start nothing.
 */
package com.zaltetia.douyinapi;

import static com.bytedance.sdk.open.douyin.api.DouYinOpenApi.DOUYIN_PACKAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactMethod;
import com.zaltetia.Bridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Robolectric plays Douyin: installed or not, it reads the request intents and answers at DouYinEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class DouyinSDKTest {
  /**
   * These are the callback arguments of a call that fails before any request leaves. The tests
   * always pair them with no started activity.
   */
  private static final List<Object> NOT_SENT = List.of(-10000, -10001);

  /**
   * The Bridge below is resumed with this activity, so the module sees it as current and starts
   * its requests from it.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final Bridge bridge = new Bridge(activity);
  /**
   * Fetched once, because Bridge.module runs initialize again on every lookup.
   */
  private final DouyinSDK douyin = bridge.module("DouyinSDK");
  private final Bridge.Calls cb = new Bridge.Calls();
  private final String image = "file://" + new File(activity.getCacheDir(), "a.jpg").getPath();

  @After
  public void destroy() throws ReflectiveOperationException {
    bridge.destroy();
    // FileProvider keeps each authority's roots for the process, while Robolectric gives each test a new data dir.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  private void installDouyin() {
    // A bare PackageInfo under Douyin's package name is enough for the package manager to report
    // the app as installed.
    PackageInfo app = new PackageInfo();
    app.packageName = DOUYIN_PACKAGE;
    shadowOf(activity.getPackageManager()).installPackage(app);
  }

  private Bundle sent(int type) {
    // getNextStartedActivity removes the intent from the queue, so each sent call consumes exactly
    // one request.
    Intent request = shadowOf(activity).getNextStartedActivity();
    assertEquals(DOUYIN_PACKAGE, request.getPackage());
    // The module names its own entry activity as callerActivity, which is where the answers are
    // delivered below.
    assertEquals("com.zaltetia.douyinapi.DouYinEntryActivity", request.getStringExtra("callerActivity"));
    // The request types used here are 1 for auth, 7 for the record page, 3 for publish and 5 for
    // share. Their answers carry types 2, 8, 4 and 6.
    assertEquals(type, request.getIntExtra("type", 0));
    return request.getExtras();
  }

  /** Douyin answers twice; only the first answer reaches JS. */
  private void answer(Intent extras) {
    // The answer is delivered twice to check that the duplicate is dropped. Each entry activity
    // must finish during create.
    for (int i = 0; i < 2; i++) {
      Intent answer = new Intent(activity, DouYinEntryActivity.class).putExtras(extras);
      assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, answer).create().get().isFinishing());
    }
  }

  @Test
  public void isAppInstalledAnswersJsSynchronously() throws NoSuchMethodException {
    // The @ReactMethod flag is read by reflection. A blocking synchronous method returns its value
    // straight to JS, with no callback.
    assertTrue(DouyinSDK.class.getMethod("isAppInstalled").getAnnotation(ReactMethod.class).isBlockingSynchronousMethod());
    douyin.register();
    // Registered, but no Douyin package is installed yet.
    assertFalse(douyin.isAppInstalled());
  }

  @Test
  public void authRoundTrip() {
    installDouyin();
    douyin.register();
    assertTrue(douyin.isAppInstalled());
    douyin.auth("user_info", cb);
    assertEquals("user_info", sent(1).getString("scope"));
    // An answer of type 2 with errorCode 0 and an authCode. JS gets [errorCode, authCode], here
    // [0, "code-1"].
    answer(new Intent().putExtra("type", 2).putExtra("errorCode", 0).putExtra("authCode", "code-1"));
    assertEquals(List.of(List.of(0, "code-1")), cb.calls);
  }

  @Test
  public void openRecordPageFailsAtOnceBeforeRegisterOrWhenUnsupported() {
    // The first call comes before register, and the second comes after register with Douyin
    // absent. Both report NOT_SENT.
    douyin.openRecordPage(JavaOnlyMap.of("tags", JavaOnlyArray.of(), "mini", false), cb);
    douyin.register();
    douyin.openRecordPage(JavaOnlyMap.of("tags", JavaOnlyArray.of(), "mini", false), cb);
    assertEquals(List.of(NOT_SENT, NOT_SENT), cb.calls);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void openRecordPageSendsTagsAndMiniApp() {
    installDouyin();
    douyin.register();
    // Because mini is true, title, appId and the other mini-app fields go into the request's
    // microApp extras.
    douyin.openRecordPage(JavaOnlyMap.of("tags", JavaOnlyArray.of("a", "b"), "mini", true, "title", "Mini",
        "desc", "D", "appId", "tt1", "url", "pages/index"), cb);
    Bundle request = sent(7);
    assertEquals(List.of("a", "b"), request.getStringArrayList("hashtags"));
    assertEquals("Mini", request.getString("microAppTitle"));
    assertEquals("tt1", request.getString("microAppId"));
    // A failed answer gives JS [errorCode, errorMsg], here [-1, "cancelled"].
    answer(new Intent().putExtra("type", 8).putExtra("errorCode", -1).putExtra("errorMsg", "cancelled"));
    assertEquals(List.of(List.of(-1, "cancelled")), cb.calls);
  }

  @Test
  public void publishSendsGrantedContentUrisOfEachMediaType() {
    installDouyin();
    douyin.register();
    String uri = "content://com.zaltetia.provider/cache/a.jpg";
    // The same file is sent as each media type in turn, each with its own callback recorder and
    // its own answer.
    for (String mediaType : List.of("image", "video", "mix")) {
      Bridge.Calls published = new Bridge.Calls();
      douyin.publish(JavaOnlyMap.of("medias", JavaOnlyArray.of(image), "mediaType", mediaType, "isAlbum", true,
          "directly", true, "mini", false, "content", "Hello", "tags", JavaOnlyArray.of("t")), published);
      Bundle request = sent(3);
      assertEquals(mediaType, request.getString("mediaType"));
      assertEquals(List.of(uri), request.getStringArrayList("mediaPaths"));
      // isAlbum is true only for "image". For video and mix the request reads false, although JS
      // passed true.
      assertEquals(mediaType.equals("image"), request.getBoolean("isAlbum"));
      assertEquals("Hello", request.getString("title"));
      assertEquals(List.of("t"), request.getStringArrayList("hashtags"));
      // JS's directly: true is sent as shareToPublish.
      assertTrue(request.getBoolean("shareToPublish"));
      answer(new Intent().putExtra("type", 4).putExtra("errorCode", 20).putExtra("subErrorCode", 21));
      // A publish answer gives JS [errorCode, subErrorCode], here [20, 21].
      assertEquals(List.of(List.of(20, 21)), published.calls);
    }
    // Only the first recorded grant is checked: the content URI granted to Douyin's package. Later
    // loops may add more grants.
    assertEquals(List.of(DOUYIN_PACKAGE + " " + uri), bridge.grants.subList(0, 1));
  }

  @Test
  public void publishFailsAtOnceForNoMediaOrUnsupportedMixOrDirect() {
    douyin.register();
    // These are three bad requests: no media, a mix, and a direct video. Douyin is also not
    // installed in this test, so each yields NOT_SENT and none starts a request.
    douyin.publish(JavaOnlyMap.of("medias", JavaOnlyArray.of()), cb);
    douyin.publish(JavaOnlyMap.of("medias", JavaOnlyArray.of(image), "mediaType", "mix"), cb);
    douyin.publish(JavaOnlyMap.of("medias", JavaOnlyArray.of(image), "mediaType", "video", "directly", true), cb);
    assertEquals(List.of(NOT_SENT, NOT_SENT, NOT_SENT), cb.calls);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void shareSendsHtmlOrLocalImage() {
    installDouyin();
    douyin.register();
    // An HTML share sends the url as "html" and the title as "htmlTitle".
    douyin.share(JavaOnlyMap.of("type", "html", "url", "https://example.com/p", "desc", "D", "title", "T",
        "thumb", "https://example.com/t.png"), cb);
    Bundle html = sent(5);
    assertEquals("https://example.com/p", html.getString("html"));
    assertEquals("T", html.getString("htmlTitle"));
    // A success answer with only an errorCode gives JS just [0].
    answer(new Intent().putExtra("type", 6).putExtra("errorCode", 0));
    assertEquals(List.of(List.of(0)), cb.calls);

    // No answer is fed here; only the request's media path is checked.
    douyin.share(JavaOnlyMap.of("type", "image", "image", image), cb);
    assertEquals(List.of("content://com.zaltetia.provider/cache/a.jpg"), sent(5).getStringArrayList("mediaPaths"));
  }

  @Test
  public void shareFailsAtOnceWhenUnsupported() {
    douyin.register();
    // Registered, but Douyin is not installed, so the share is never sent.
    douyin.share(JavaOnlyMap.of("type", "html", "url", "u", "desc", "d", "title", "t", "thumb", "th"), cb);
    assertEquals(List.of(NOT_SENT), cb.calls);
  }
}
