/*
 * Plays the bridge for the module tests. It builds the app's modules once from AppPackage on a
 * context that records URI grants. If given an activity, it resumes the context with it so that
 * modules see it as current. It hands a module to a test by name, and destroy invalidates every
 * module. Calls records what a module sends back to JS.
 */
package com.zaltetia;

import android.app.Activity;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bridge's part in the tests: it creates the app's modules through the app's package and ends them. */
public final class Bridge {
  /** Each URI grant, as "package uri"; Robolectric's Android keeps none. */
  public final List<String> grants = new ArrayList<>();
  /**
   * An anonymous subclass logs each grant and then passes it on unchanged. Tests read grants to
   * see which package was given which URI.
   */
  public final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
      grants.add(toPackage + " " + uri);
      super.grantUriPermission(toPackage, uri, modeFlags);
    }
  };
  /**
   * Field initializers run in order, so context exists before the modules are built on it.
   */
  private final List<NativeModule> modules = new AppPackage().createNativeModules(context);

  public Bridge(Activity currentActivity) {
    // With null, no resume happens and the context has no current activity. The OpenSettings test
    // relies on this.
    if (currentActivity != null) {
      context.onHostResume(currentActivity);
    }
  }

  /** The module JS asks for, initialized on that first use as the bridge does. */
  @SuppressWarnings("unchecked")
  public <T extends NativeModule> T module(String name) {
    // Calls initialize on every lookup, not just the first, so tests fetch each module once and
    // keep the reference.
    for (NativeModule module : modules) {
      if (module.getName().equals(name)) {
        module.initialize();
        return (T) module;
      }
    }
    // An unknown name fails at once instead of yielding null.
    throw new IllegalArgumentException(name);
  }

  /** Ends the modules as the bridge does when its instance is destroyed. */
  public void destroy() {
    for (NativeModule module : modules) {
      module.invalidate();
    }
  }

  /** A JS callback that records each call. */
  public static class Calls implements Callback {
    public final List<List<Object>> calls = new ArrayList<>();

    @Override
    public void invoke(Object... args) {
      // The arguments are kept in order as a list, so tests can compare a call with List.of(...).
      calls.add(Arrays.asList(args));
    }
  }
}
