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

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenSettingsModuleTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void withoutActivityReportsTrue() {
    Bridge.Calls cb = new Bridge.Calls();
    new Bridge(null).<OpenSettingsModule>module("OpenSettings").openNetworkSettings(cb);
    assertEquals(List.of(List.of(true)), cb.calls);
  }

  @Test
  public void opensAppDetailsAndReportsFalse() {
    Bridge.Calls cb = new Bridge.Calls();
    new Bridge(activity).<OpenSettingsModule>module("OpenSettings").openNetworkSettings(cb);
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    assertEquals(List.of(List.of(false)), cb.calls);
  }

  @Test
  public void screensThatCannotStartFallBackToMainSettings() {
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ResolveInfo settings = new ResolveInfo();
    settings.activityInfo = new ActivityInfo();
    settings.activityInfo.packageName = "com.android.settings";
    settings.activityInfo.name = "Settings";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);

    Bridge.Calls cb = new Bridge.Calls();
    new Bridge(activity).<OpenSettingsModule>module("OpenSettings").openNetworkSettings(cb);

    assertEquals(3, cb.calls.size());
    for (List<Object> call : cb.calls) {
      assertEquals(String.class, call.get(0).getClass());
    }
    assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    assertEquals(null, shadowOf(activity).getNextStartedActivity());
  }
}
