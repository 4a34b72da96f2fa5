/*
 * Gives the bridge the app's own three native modules, each built on the given context, and no
 * view managers.
 */
package com.zaltetia;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zaltetia.douyinapi.DouyinSDK;
import com.zaltetia.opensettings.OpenSettingsModule;
import com.zaltetia.quickpass.QuickPassModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own native modules with the bridge.
 */
public class AppPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Every call builds new module instances. Each bridge, including each test Bridge, therefore
    // owns its own modules. The returned list has a fixed size.
    return Arrays.<NativeModule>asList(
      new DouyinSDK(reactContext),
      new OpenSettingsModule(reactContext),
      new QuickPassModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
