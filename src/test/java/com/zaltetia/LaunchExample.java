/*
 * Walks the app's cold start in Robolectric and prints what appears instead of asserting it. It
 * prints the component the launcher intent names, the splash dialog and its first text, and the
 * React root view with its Fabric state and JS component name. It then prints the module names
 * that each package of the running host provides.
 */
package com.zaltetia;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.common.UIManagerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app in Robolectric as Android would and prints what the screen holds (README). */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
  @Test
  public void launch() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    // The intent is resolved from the app's manifest. If there were no launcher activity this
    // would be null, and the next line would throw.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    System.out.println("launcher intent: " + launch.getComponent().flattenToShortString());
    // setup() runs create, start, postCreate, resume and visible, so the splash dialog and the
    // root view exist once it returns.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

    // This is the latest dialog Robolectric saw. The splash screen is expected to be it.
    Dialog splash = ShadowDialog.getLatestDialog();
    // The content frame's first child is the splash layout's root, and that root's first child is
    // the text view printed below.
    ViewGroup splashContent = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("splash dialog showing: " + splash.isShowing() + ", layout launch_screen with text \""
        + ((TextView) splashContent.getChildAt(0)).getText() + "\"");

    // The activity's content holds the React root view as its first child. The cast throws if it
    // is anything else.
    ReactRootView root = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("content: " + root.getClass().getSimpleName() + ", Fabric "
        + (root.getUIManagerType() == UIManagerType.FABRIC ? "on" : "off") + ", component \"" + root.getJSModuleName() + "\"");

    ReactInstanceManager manager = app.getReactNativeHost().getReactInstanceManager();
    // A separate context, used only to construct module objects so their names can be read.
    ReactApplicationContext context = new ReactApplicationContext(app);
    for (ReactPackage reactPackage : manager.getPackages()) {
      List<String> names = new ArrayList<>();
      // For a TurboReactPackage, names come from its module info keys, so its modules are never
      // instantiated. Other packages build their modules to ask each one its name.
      if (reactPackage instanceof TurboReactPackage) {
        names.addAll(((TurboReactPackage) reactPackage).getReactModuleInfoProvider().getReactModuleInfos().keySet());
      } else {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          names.add(module.getName());
        }
      }
      System.out.println("native modules of " + reactPackage.getClass().getSimpleName() + ": " + names);
    }
  }
}
