// Part of the plain stand-in of the China Mobile quick-login SDK (a sign-in service served by no registry here), written from QuickPassModule's calls: it reaches no operator.
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONObject;

import java.util.Map;

/**
 * Answers every request with a result code and a description and no "token", since no operator
 * can be reached; only a test's own call to setAnswer changes that.
 */
public class GenAuthnHelper {
    private static GenAuthnHelper instance;

    private Context context;
    private JSONObject answer;
    GenAuthThemeConfig config;
    GenTokenListener loginListener;
    int loginRequestCode;
    Activity page;

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.config = config;
    }

    /**
     * The appId and appKey are ignored, and the fixed or test answer is posted to the main thread
     * with no network call, unlike the SDK, which asks the operator for the number's info.
     */
    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        JSONObject result = result();
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, result));
    }

    /** Opens the auth page; its login button answers through the listener. */
    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        loginListener = listener;
        loginRequestCode = requestCode;
        context.startActivity(new Intent(context, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void quitAuthActivity() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    /** For tests only: the answer the next requests get; null restores the default. */
    public void setAnswer(JSONObject answer) {
        this.answer = answer;
    }

    JSONObject result() {
        return answer != null ? answer
                : new JSONObject(Map.of("resultCode", "-1", "desc", "no operator reached by this stand-in"));
    }
}
