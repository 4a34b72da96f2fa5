// Part of the plain stand-in of the China Mobile quick-login SDK (a sign-in service served by no registry here), written from QuickPassModule's calls: it reaches no operator.
package com.cmic.gen.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cmic.gen.sdk.view.GenLoginClickListener;

import org.json.JSONObject;

/** The auth page: the app's content view from the theme and a login button. */
public class AuthPageActivity extends Activity {
    private GenAuthnHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = GenAuthnHelper.getInstance(this);
        helper.page = this;
        FrameLayout root = new FrameLayout(this);
        View content = helper.config.contentView;
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        root.addView(content);
        // The page shows no masked phone number and no privacy terms, unlike the SDK's auth page.
        Button login = new Button(this);
        login.setText("一键登录");
        login.setOnClickListener(v -> login());
        root.addView(login, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    private void login() {
        GenLoginClickListener click = helper.config.loginClickListener;
        JSONObject result = helper.result();
        click.onLoginClickStart(this, result);
        helper.loginListener.onGetTokenComplete(helper.loginRequestCode, result);
        click.onLoginClickComplete(this, result);
    }

    @Override
    public void onBackPressed() {
        helper.config.backPressedListener.onBackPressed();
        super.onBackPressed();
    }
}
