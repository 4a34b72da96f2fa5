/*
 * Loads the fabricjni native library when the class is first used, before any native call can run.
 * register builds an instance whose constructor passes the component factory to native initHybrid
 * and keeps the returned HybridData.
 */
package com.zaltetia.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

public class MainComponentsRegistry {
    static {
        SoLoader.loadLibrary("fabricjni");
    }

    private final HybridData mHybridData;

    private native HybridData initHybrid(
            ComponentFactory componentFactory
    );

    @SuppressWarnings("unused")
    private MainComponentsRegistry(
            ComponentFactory componentFactory
    ) {
        mHybridData = initHybrid(componentFactory);
    }

    @SuppressWarnings("unused")
    public static MainComponentsRegistry register(ComponentFactory componentFactory) {
        return new MainComponentsRegistry(componentFactory);
    }
}
