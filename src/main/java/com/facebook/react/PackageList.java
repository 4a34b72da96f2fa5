/*
 * Lists the React packages that the app's JavaScript can reach: the core shell package, the
 * splash-screen package and the WeChat package. The host argument is never used.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;
import com.theweflex.react.WeChatPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The packages of the native libraries in package.json, as React Native's autolinking lists them.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    // The list is a new ArrayList on every call, so MainApplication can append AppPackage to it.
    // The list from Arrays.asList alone has a fixed size, and add on it would throw.
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(),
      new SplashScreenReactPackage(),
      new WeChatPackage()
    ));
  }
}
