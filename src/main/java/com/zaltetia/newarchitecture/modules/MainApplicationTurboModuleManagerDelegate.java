/*
 * Supplies the TurboModule manager delegate for the app. The nested Builder creates it from a
 * context and a package list. maybeLoadOtherSoLibraries loads the app's native module library, and
 * a static flag keeps that load from being repeated.
 */
package com.zaltetia.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {
    /**
     * Static, so every delegate instance shares it. It is set only after loadLibrary returns, so a
     * load that throws leaves it false and a later call tries again.
     */
    private static volatile boolean sIsSoLibraryLoaded;

    protected MainApplicationTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
        super(reactApplicationContext, packages);
    }

    @Override
    protected synchronized void maybeLoadOtherSoLibraries() {
        // Load the app's native module library only once
        if (!sIsSoLibraryLoaded) {
            SoLoader.loadLibrary("zaltetia_appmodules");
            sIsSoLibraryLoaded = true;
        }
    }

    @Override
    protected native HybridData initHybrid();

    native boolean canCreateTurboModule(String moduleName);

    public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
        @Override
        protected MainApplicationTurboModuleManagerDelegate build(
                ReactApplicationContext context,
                List<ReactPackage> packages
        ) {
            return new MainApplicationTurboModuleManagerDelegate(context, packages);
        }
    }
}
