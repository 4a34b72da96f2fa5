/*
 * Checks the three outcomes of openNetworkSettings through Bridge. With no current activity, the
 * callback gets true. With an activity, it starts the app-details settings screen for
 * package:com.zaltetia and reports false. When Robolectric refuses screens that don't resolve, it
 * falls back to the main settings screen, reporting a String if even that can't start. Every call
 * gets exactly one callback.
 */
package com.zaltetia.opensettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.zaltetia.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenSettingsModuleTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void withoutActivityReportsTrue() {
    Bridge.Calls cb = new Bridge.Calls();
    // Bridge(null) never resumes the context, so the module finds no current activity.
    new Bridge(null).<OpenSettingsModule>module("OpenSettings").openNetworkSettings(cb);
    assertEquals(List.of(List.of(true)), cb.calls);
  }

  @Test
  public void opensAppDetailsAndReportsFalse() {
    Bridge.Calls cb = new Bridge.Calls();
    new Bridge(activity).<OpenSettingsModule>module("OpenSettings").openNetworkSettings(cb);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    assertEquals("package:com.zaltetia", started.getDataString());
    assertEquals(List.of(List.of(false)), cb.calls);
  }

  @Test
  public void screensThatCannotStartFallBackToMainSettingsAndReportOnce() {
    // With checkActivities(true), starting an intent that no activity resolves throws. This is how
    // an unavailable settings screen shows up here.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    OpenSettingsModule module = new Bridge(activity).module("OpenSettings");
    Bridge.Calls none = new Bridge.Calls();
    // Neither screen resolves yet, so the single callback carries a String rather than a boolean.
    module.openNetworkSettings(none);
    assertEquals(1, none.calls.size());
    assertEquals(String.class, none.calls.get(0).get(0).getClass());

    ResolveInfo settings = new ResolveInfo();
    settings.activityInfo = new ActivityInfo();
    settings.activityInfo.packageName = "com.android.settings";
    settings.activityInfo.name = "Settings";
    // From here on only the main settings intent resolves.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);

    Bridge.Calls cb = new Bridge.Calls();
    module.openNetworkSettings(cb);

    // The app-details attempt failed and the fallback started, yet JS still gets only one false.
    assertEquals(List.of(List.of(false)), cb.calls);
    assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    // Exactly one intent was queued: the fallback.
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }
}
