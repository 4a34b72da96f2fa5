/*
 * Bridges a one-tap phone-number login SDK to JavaScript under the name QuickPass. initialize must
 * run before getPhone or loginAuth, because it creates the SDK helper, a custom authorization page
 * with back and other-phone controls, the page theme and the one token listener those calls use.
 * Each request stores its JavaScript callback in phoneCallBack. Whichever answers first, the token
 * listener or the other-phone button, invokes it and clears it. The loading dialog is also shared
 * state: a login click creates it, and it is dismissed when the click completes or a key is
 * released.
 */
package com.zaltetia.quickpass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zaltetia.R;

import org.json.JSONObject;

public class QuickPassModule extends ReactContextBaseJavaModule {

    /**
     * Static, so it holds the context of the most recently constructed module; initialize and the
     * toast read this field.
     */
    private static ReactApplicationContext reactContext;
    /**
     * getPhone and loginAuth both pass this request code.
     */
    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;
    private static final int RESULT = 0x111;
    GenAuthThemeConfig.Builder themeConfigBuilder;
    /**
     * Pending JavaScript callback, or null once answered, so a later token result or button tap
     * cannot invoke it a second time.
     */
    Callback phoneCallBack;
    /**
     * Loading dialog for the current login click, or null when none is showing.
     */
    Dialog alertDialog;
    private GenAuthnHelper mGenAuthnHelper;
    private GenTokenListener mListener;

    public QuickPassModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;


    }


    /**
     * Marked as a ReactMethod as well, so JavaScript can call it again; doing so rebuilds the
     * theme and replaces mListener.
     */
    @Override
    @ReactMethod
    public void initialize() {
        mGenAuthnHelper = GenAuthnHelper.getInstance(reactContext);


        // Used only as the parent when inflating below, so the layout's root parameters resolve
        // against a full-screen container.
        RelativeLayout relativeLayout = new RelativeLayout(reactContext);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // 解析自定义授权页布局变成view,第二个参数为父布局relativeLayout,但不添加到其中
        View view = LayoutInflater.from(reactContext).inflate(
                R.layout.empty_layout, relativeLayout, false);
        // empty_layout must contain go_back and other_phone views. Otherwise findViewById returns
        // null and setOnClickListener throws.
        ImageView goBack = view.findViewById(R.id.go_back);
        TextView otherPhone = view.findViewById(R.id.other_phone);
        goBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the authorization page without answering phoneCallBack, so that callback
                // stays pending.
                mGenAuthnHelper.quitAuthActivity();
            }
        });
        otherPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Answers the pending request with the string otherPhone instead of a token
                // result. Clearing it afterwards stops the token listener from answering again.
                if (phoneCallBack != null) {
                    phoneCallBack.invoke("otherPhone");
                    phoneCallBack = null;
                }
                mGenAuthnHelper.quitAuthActivity();
            }
        });

        // The number field sits at 150, the login button at 220 and the privacy text at 320 below
        // the title bar, which keeps them stacked in that order. The button text is a single space
        // and the check tip is empty.
        themeConfigBuilder = new GenAuthThemeConfig.Builder().setStatusBar(Color.WHITE, true).setAuthContentView(view).
                // 设置导航栏标题颜色
        setNavTextColor(0xff333333).
                // 设置导航栏颜色
        setNavColor(Color.WHITE).setNumberSize(24, true).
                // 设置手机号码字体颜色
        setNumberColor(0xff333333).
                // 设置手机号码栏相对于标题栏下边缘y偏移
        setNumFieldOffsetY(150).
                // 设置登录按钮文字颜色
        setLogBtnTextColor(Color.WHITE).
                // 设置登录按钮文字（和特殊符号）
        setLogBtnText(" ", Color.WHITE, 16, false).
                // 设置登录按钮相对于标题栏下边缘y偏移
        setLogBtnOffsetY(220).
                // 设置登录按钮宽高
        setLogBtn(300, 40).setCheckTipText("").setGenBackPressedListener(new GenBackPressedListener() {
            @Override
            public void onBackPressed() {
                // Only shows a toast; phoneCallBack is not answered here.
                Toast.makeText(reactContext, "返回键回调", Toast.LENGTH_SHORT).show();
            }
        }).
                // 登录按钮点击回调事件
        setLogBtnClickListener(new GenLoginClickListener() {
            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
                // 点击过程中显示弹窗
                alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setCancelable(false);// 弹窗不可取消
                alertDialog.setCanceledOnTouchOutside(false);// 点击弹窗之外界面，不能取消弹框
                // 监听按键抬起使其能取消弹窗，并拦截返回键
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Releasing any key dismisses the dialog and clears the field.
                        // onLoginClickComplete then finds null and skips the dismissal.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            alertDialog = null;
                        }
                        // Back is consumed on both press and release, so it never reaches the page
                        // under the dialog; other keys pass on.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                alertDialog.show();
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                //  取消弹窗
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        }).
                // 设置勾选框选中状态的图片
        setCheckedImgPath("umcsdk_check_image").
                // 设置勾选框未选中状态的图片
        setUncheckedImgPath("umcsdk_uncheck_image").
                // 设置勾选框图标宽高
        setCheckBoxImgPath("umcsdk_check_image", "umcsdk_uncheck_image", 18, 18).
                // 设置默认勾选状态
        setPrivacyState(false).
                // 设置隐私条款名称和协议页面
        setPrivacyAlignment("注册/登录表明同意用户协议和隐私政策以及$$运营商条款$$",
                "用户协议", "https://m.app-site.example/ServiceAgreement?readOnly=true",
                "隐私政策", "https://m.app-site.example/Privacy?readOnly=true", "", "", "", "").
                // 隐私协议文字大小和颜色设置
        setPrivacyText(12, 0xff999999, 0xff74beff, false, true).
                // 隐私协议文字颜色状态设置
        setClauseColor(0xff999999, 0xff74beff).
                // 设置隐私条款左右间距都为16
        setPrivacyMargin(16, 16).
                // 设置隐私条款y偏移
        setPrivacyOffsetY(320).
                // 设置勾选框位置
        setCheckBoxLocation(1).
                // 设置应用语言
        setAppLanguageType(0).setWebDomStorage(true).
                // 设置隐私条款动画
                        setPrivacyAnimation("umcsdk_anim_shake").
                // 设置隐私条款书名号
                        setPrivacyBookSymbol(true);

        // 设置授权页样式
        mGenAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
        // Shared by getPhone and loginAuth. It answers with the whole result as a JSON string;
        // when jsonObject is null, String.valueOf makes that the text null.
        mListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int code, JSONObject jsonObject) {

                if (phoneCallBack != null) {
                    phoneCallBack.invoke(String.valueOf(jsonObject));
                    phoneCallBack = null;
                }

                if (jsonObject != null) {
                    // A result without a token leaves the authorization page open. Only a result
                    // that has a token closes it.
                    if (!jsonObject.has("token")) {
                        // 取号失败
                    } else {
                        // 取号成功，关闭授权页
                        mGenAuthnHelper.quitAuthActivity();
                    }
                }
            }
        };
    }

    @Override
    public String getName() {
        return "QuickPass";
    }

    @ReactMethod
    public void getPhone(String appId, String appKey, Callback phoneCallBack) {
        // Overwrites any callback still pending, so only the newest request can be answered.
        this.phoneCallBack = phoneCallBack;
        // If initialize has not run, mGenAuthnHelper is null and this throws NullPointerException.
        mGenAuthnHelper.getPhoneInfo(appId, appKey, mListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
    }

    @ReactMethod
    public void loginAuth(String appId, String appKey, Callback phoneCallBack) {
        this.phoneCallBack = phoneCallBack;
        // Uses the same listener and request code as getPhone, so results from both calls arrive
        // by the same path.
        mGenAuthnHelper.loginAuth(appId, appKey, mListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
    }
}
