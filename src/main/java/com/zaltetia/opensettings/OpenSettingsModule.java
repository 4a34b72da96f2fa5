/*
 * Exposes one JavaScript method, under the name OpenSettings, that opens a settings screen for
 * this app from the current activity. Four settings intents are tried in turn, each nested in the
 * previous one's catch, and the outcome goes back through a single callback.
 */
package com.zaltetia.opensettings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class OpenSettingsModule extends ReactContextBaseJavaModule {
    public OpenSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName(){
        return "OpenSettings";
    }

      @ReactMethod
    public void openNetworkSettings(Callback errCallback){
        Activity activity = getCurrentActivity();
        // With no foreground activity there is nothing to start an intent from. The callback gets
        // true, which signals failure, because a screen that opens is reported as false.
        if(activity==null)
        {
            errCallback.invoke(true);
            return;
        }
        // Each failure falls through to a broader screen: app details, then app management, then
        // app settings, then the main settings page. The callback is invoked once: false when a
        // screen opens, else the last failure's message.
        try{
            //跳转应用详情设置页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI names this app, so the details screen shows its own entry; the later
            // fallbacks need no data.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);//执行跳转
            errCallback.invoke(false);
        }catch (Exception e){
            try{
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);//跳转应用管理页
                activity.startActivity(intent);
                errCallback.invoke(false);
            }catch (Exception e2){
            try{
                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);//跳转应用设置页
                activity.startActivity(intent);
                errCallback.invoke(false);
            }
            catch(Exception e3)
            {
                try{
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);//跳转设置主页面
                    errCallback.invoke(false);
                }
                catch(Exception e4)
                {
                    // Exceptions from the first three attempts are dropped. getMessage can return
                    // null, in which case JavaScript receives null rather than text.
                    errCallback.invoke(e4.getMessage());
                }
            }


            }
        }
    }
}
