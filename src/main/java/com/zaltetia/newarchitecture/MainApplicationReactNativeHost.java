/*
 * Configures the React Native host for the new architecture. Packages come from the autolinked
 * PackageList, and TurboModules are resolved through MainApplicationTurboModuleManagerDelegate's
 * builder. A JSI module package installs a Fabric UIManager. When the runtime asks for JSI
 * modules, its single spec fills one component factory from the core registry and the app's
 * MainComponentsRegistry, collects the instance manager's view managers, and wraps them in a
 * FabricJSIModuleProvider.
 */
package com.zaltetia.newarchitecture;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.CoreComponentsRegistry;
import com.facebook.react.fabric.EmptyReactNativeConfig;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.zaltetia.BuildConfig;
import com.zaltetia.newarchitecture.components.MainComponentsRegistry;
import com.zaltetia.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import java.util.ArrayList;
import java.util.List;

public class MainApplicationReactNativeHost extends ReactNativeHost {
  public MainApplicationReactNativeHost(Application application) {
    super(application);
  }

  @Override
  public boolean getUseDeveloperSupport() {
    // BuildConfig.DEBUG parses to false, so developer support is off and the dev menu is
    // unavailable.
    return BuildConfig.DEBUG;
  }

  @Override
  protected List<ReactPackage> getPackages() {
    PackageList packageList = new PackageList(this);
    return packageList.getPackages();
  }

  @Override
  protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
    return new MainApplicationTurboModuleManagerDelegate.Builder();
  }

  @Override
  protected JSIModulePackage getJSIModulePackage() {
    return new JSIModulePackage() {
      @Override
      public List<JSIModuleSpec> getJSIModules(
          final ReactApplicationContext reactApplicationContext,
          final JavaScriptContextHolder jsContext) {
        // Exactly one spec is added: the Fabric UIManager.
        final List<JSIModuleSpec> specs = new ArrayList<>();

        specs.add(
            new JSIModuleSpec() {
              @Override
              public JSIModuleType getJSIModuleType() {
                return JSIModuleType.UIManager;
              }

              @Override
              public JSIModuleProvider<UIManager> getJSIModuleProvider() {
                // Core components are registered before the app's own, and both go into the same
                // factory that the provider receives.
                final ComponentFactory componentFactory = new ComponentFactory();
                CoreComponentsRegistry.register(componentFactory);

                // EmptyReactNativeConfig supplies no overrides, so Fabric keeps its default
                // settings.
                final ReactNativeConfig config = new EmptyReactNativeConfig();

                // 自定义组件MainComponentsRegistry
                MainComponentsRegistry.register(componentFactory);

                // View managers are created for this same application context, so Fabric uses the
                // set the instance manager holds.
                final ReactInstanceManager reactInstanceManager = getReactInstanceManager();
                final ViewManagerRegistry viewManagerRegistry =
                    new ViewManagerRegistry(reactInstanceManager.getOrCreateViewManagers(reactApplicationContext));

                return new FabricJSIModuleProvider(
                    // Context:
                    reactApplicationContext,
                    // Component Factory:
                    componentFactory,
                    config,
                    viewManagerRegistry);
              }
            });
        return specs;
      }
    };
  }

  @Override
  protected String getJSMainModuleName() {
    // The entry file name of the JS bundle, given without extension.
    return "index";
  }
}
