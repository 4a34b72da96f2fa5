/*
 * Starts React Native for the Android app. onCreate sets the TurboModule flag from the build's
 * new-architecture flag and then initializes SoLoader. getReactNativeHost uses the same flag to
 * pick one of two hosts, both built when the application object is constructed. The classic host
 * serves the autolinked packages plus AppPackage, loads the JS entry "index", and turns on
 * developer support only in debug builds. The other host is MainApplicationReactNativeHost.
 */
package com.zaltetia;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.soloader.SoLoader;
import com.zaltetia.newarchitecture.MainApplicationReactNativeHost;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // PackageList returns a new mutable list on each call. Adding AppPackage here therefore
      // never piles up across repeated calls.
      List<ReactPackage> packages = new PackageList(this).getPackages();
      packages.add(new AppPackage());
      return packages;
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }
  };

  private final ReactNativeHost mNewArchitectureNativeHost = new MainApplicationReactNativeHost(this);

  @Override
  public ReactNativeHost getReactNativeHost() {
    if (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED) {
      return mNewArchitectureNativeHost;
    } else {
      return mReactNativeHost;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The TurboModule system follows the new-architecture flag, off in this build.
    ReactFeatureFlags.useTurboModules = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
    SoLoader.init(this, /* native exopackage */ false);
  }
}
