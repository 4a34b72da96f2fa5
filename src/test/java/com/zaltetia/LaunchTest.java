/*
 * Asserts the cold start that LaunchExample prints. The launcher intent for com.zaltetia resolves
 * to MainActivity. The splash dialog is showing with the text "zaltetia". The activity's content
 * is a ReactRootView on the default UI manager, running the JS component "zaltetia".
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.common.UIManagerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launcherStartsSplashThenReactRootView() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.zaltetia");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    ViewGroup splashScreen = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    // getText returns a CharSequence, which equals a String only after toString.
    assertEquals("zaltetia", ((TextView) splashScreen.getChildAt(0)).getText().toString());

    ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    // The expected value is DEFAULT rather than FABRIC, in line with the new architecture being
    // off in this build.
    assertEquals(UIManagerType.DEFAULT, root.getUIManagerType());
    assertEquals("zaltetia", root.getJSModuleName());
  }
}
