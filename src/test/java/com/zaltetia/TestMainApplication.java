/*
 * Used in place of MainApplication when tests start the app.
 */
package com.zaltetia;

import com.facebook.soloader.SoLoader;

/**
 * The app as the tests start it: SoLoader in its own JVM mode first, where library loads are
 * no-ops, since React Native's native libraries don't load on the JVM.
 */
public class TestMainApplication extends MainApplication {
  @Override
  public void onCreate() {
    // This must come before super.onCreate, because that call runs SoLoader.init.
    SoLoader.setInTestMode();
    super.onCreate();
  }
}
