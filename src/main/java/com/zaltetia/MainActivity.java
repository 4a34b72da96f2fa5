package com.zaltetia;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

import org.devio.rn.splashscreen.SplashScreen;

/**
 * Hosts the React tree named by getMainComponentName; the name must match the component registered
 * from JavaScript.
 */
public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "zaltetia";
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
		// The splash screen is shown before super.onCreate so that it covers the window while
		// React loads.
		SplashScreen.show(this,true);

    // Passing null discards any saved state, so nothing is restored natively and the React tree
    // starts fresh.
    super.onCreate(null);
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}, which renders with the legacy
   * (non-Fabric) root view.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivityDelegate(this, getMainComponentName());
  }

   public static class MainActivityDelegate extends ReactActivityDelegate {
     public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }
  
     @Override
    protected ReactRootView createRootView() {
      ReactRootView reactRootView = new ReactRootView(getContext());
      // The legacy renderer is used; this root view never uses Fabric.
      reactRootView.setIsFabric(false);
      return reactRootView;
    }
  }
}
