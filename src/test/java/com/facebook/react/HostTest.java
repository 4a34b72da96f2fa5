/*
 * Checks both hosts of MainApplication under Robolectric. The classic host is what the app returns
 * in this test build. Its packages are fed through NativeModuleRegistryBuilder as the bridge would
 * feed them, and the result must hold five named modules. The new-architecture host is built
 * directly and checked for its package order, its TurboModule delegate builder and its entry name.
 */
package com.facebook.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.theweflex.react.WeChatPackage;
import com.zaltetia.MainApplication;
import com.zaltetia.newarchitecture.MainApplicationReactNativeHost;
import com.zaltetia.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** In React Native's package, as the hosts' protected members are read here the way RN reads them. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
  private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

  @Test
  public void classicHostRegistersTheAppsModules() {
    ReactNativeHost host = app.getReactNativeHost();
    // This holds only while BuildConfig.IS_NEW_ARCHITECTURE_ENABLED is false in the build the
    // tests run against.
    assertFalse(host instanceof MainApplicationReactNativeHost);
    // This follows BuildConfig.DEBUG, so the test expects a non-debug build.
    assertFalse(host.getUseDeveloperSupport());
    assertEquals("index", host.getJSMainModuleName());

    ReactInstanceManager manager = host.getReactInstanceManager();
    NativeModuleRegistryBuilder bridge = new NativeModuleRegistryBuilder(new ReactApplicationContext(app), manager);
    for (ReactPackage reactPackage : manager.getPackages()) {
      bridge.processPackage(reactPackage);
    }
    NativeModuleRegistry registry = bridge.build();
    // These are the names each module reports through getName, not class names. For example, the
    // WeChat package's module is registered as "RCTWeChat".
    for (String name : Arrays.asList("DouyinSDK", "OpenSettings", "QuickPass", "SplashScreen", "RCTWeChat")) {
      assertTrue(name, registry.hasModule(name));
    }
  }

  @Test
  public void newArchitectureHostUsesPackageListAndTheAppsDelegate() {
    ReactNativeHost host = new MainApplicationReactNativeHost(app);
    List<Class<?>> packages = new ArrayList<>();
    for (ReactPackage reactPackage : host.getPackages()) {
      packages.add(reactPackage.getClass());
    }
    // The order is exact and there is no AppPackage. Unlike the classic host's list, this host's
    // list is PackageList's alone.
    assertEquals(Arrays.asList(MainReactPackage.class, SplashScreenReactPackage.class, WeChatPackage.class), packages);
    assertTrue(host.getReactPackageTurboModuleManagerDelegateBuilder()
        instanceof MainApplicationTurboModuleManagerDelegate.Builder);
    assertEquals("index", host.getJSMainModuleName());
  }
}
