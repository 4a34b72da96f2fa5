/*
 * Tests QuickPassModule through a Bridge that has no activity, using the GenAuthnHelper obtained
 * for the bridge's context. getPhone must give one JSON string holding a resultCode. loginAuth
 * opens AuthPageActivity, and the test drives the page by clicks: login answers once with the
 * helper's JSON and closes the page only when that JSON holds a token; other_phone answers
 * "otherPhone" once and closes the page; back shows a toast; go_back closes the page without
 * answering.
 */
package com.zaltetia.quickpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.cmic.gen.sdk.auth.AuthPageActivity;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.zaltetia.Bridge;
import com.zaltetia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickPassModuleTest {
  private final Bridge bridge = new Bridge(null);
  private final QuickPassModule quickPass = bridge.module("QuickPass");
  private final GenAuthnHelper sdk = GenAuthnHelper.getInstance(bridge.context);

  @After
  public void end() {
    // The answer is cleared so that one set in this test can't reach the next.
    sdk.setAnswer(null);
    bridge.destroy();
  }

  /** loginAuth opens the SDK's auth page, which shows the app's empty_layout. */
  private AuthPageActivity openPage(Bridge.Calls cb) {
    quickPass.loginAuth("appId", "appKey", cb);
    // With no activity in the Bridge, the page is started from the application. Its intent is
    // therefore taken from the application's queue, and the activity is built from it by hand.
    AuthPageActivity page = Robolectric.buildActivity(AuthPageActivity.class,
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    assertTrue(page.findViewById(R.id.go_back).isShown());
    return page;
  }

  private static void login(AuthPageActivity page) {
    ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    // Clicks the second child of the page's root layout, which is the view that triggers login
    // here.
    root.getChildAt(1).performClick();
  }

  @Test
  public void getPhoneGivesTheJsonResultOnce() throws Exception {
    Bridge.Calls cb = new Bridge.Calls();
    quickPass.getPhone("appId", "appKey", cb);
    // Running the main looper's queued work lets the result reach the callback before the
    // assertion.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, cb.calls.size());
    assertTrue(new JSONObject((String) cb.calls.get(0).get(0)).has("resultCode"));
  }

  @Test
  public void loginClosesThePageOnlyWhenTheAnswerHoldsAToken() throws Exception {
    Bridge.Calls cb = new Bridge.Calls();
    AuthPageActivity page = openPage(cb);
    login(page);
    // With no answer set, the JSON has no token and the page stays open.
    assertFalse(new JSONObject((String) cb.calls.get(0).get(0)).has("token"));
    assertFalse(page.isFinishing());

    sdk.setAnswer(new JSONObject().put("resultCode", "0").put("token", "t-1"));
    Bridge.Calls withToken = new Bridge.Calls();
    page = openPage(withToken);
    login(page);
    // The second click must not answer again, so withToken holds a single call.
    login(page);
    assertEquals(1, withToken.calls.size());
    assertEquals("t-1", new JSONObject((String) withToken.calls.get(0).get(0)).getString("token"));
    assertTrue(page.isFinishing());
    // The first page's callback got no extra call from the second page.
    assertEquals(1, cb.calls.size());
  }

  @Test
  public void otherPhoneAnswersOnceAndClosesThePage() {
    Bridge.Calls cb = new Bridge.Calls();
    AuthPageActivity page = openPage(cb);
    page.findViewById(R.id.other_phone).performClick();
    // The second click is ignored: JS gets one "otherPhone".
    page.findViewById(R.id.other_phone).performClick();
    assertEquals(List.of(List.of("otherPhone")), cb.calls);
    assertTrue(page.isFinishing());
  }

  @Test
  public void backShowsAToastAndGoBackClosesThePage() {
    Bridge.Calls cb = new Bridge.Calls();
    openPage(cb).onBackPressed();
    // Pressing back shows only this toast; it neither answers JS nor is checked to close the page.
    assertEquals("返回键回调", ShadowToast.getTextOfLatestToast());
    AuthPageActivity page = openPage(cb);
    page.findViewById(R.id.go_back).performClick();
    assertTrue(page.isFinishing());
    // Neither back nor go_back sent anything to JS.
    assertTrue(cb.calls.isEmpty());
  }
}
