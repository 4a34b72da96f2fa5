// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.model.OpenRecord;

import java.util.ArrayList;

/**
 * Sends each request as an Intent for the Douyin app, with its fields as extras, the request "type"
 * (1 authorize, 3 share, 5 share to contacts, 7 record), "callerPackage" and the "callerActivity"
 * that Douyin starts with its answer. handleIntent reads that answer back into a response.
 */
public class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_REQUEST = "com.bytedance.sdk.open.douyin.REQUEST";

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each feature check here only asks whether the Douyin package is installed, unlike the SDK,
     * which also checks that the installed Douyin version supports the feature.
     */
    public boolean isSupportOpenRecordPage() {
        return isAppInstalled();
    }

    public boolean isAppSupportMixShare() {
        return isAppInstalled();
    }

    public boolean isAppSupportShareToPublish() {
        return isAppInstalled();
    }

    public boolean isAppSupportShareToContacts() {
        return isAppInstalled();
    }

    public boolean authorize(Authorization.Request request) {
        Bundle extras = new Bundle();
        extras.putString("scope", request.scope);
        return send(1, extras);
    }

    public boolean share(Share.Request request) {
        Bundle extras = post(request.mHashTagList, request.mMicroAppInfo, request.mMediaContent);
        if (request.shareParam != null && request.shareParam.titleObject != null) {
            extras.putString("title", request.shareParam.titleObject.title);
        }
        extras.putBoolean("shareToPublish", request.shareToPublish);
        return send(3, extras);
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        Bundle extras = post(null, null, request.mMediaContent);
        if (request.htmlObject != null) {
            request.htmlObject.write(extras);
        }
        return send(5, extras);
    }

    public boolean openRecordPage(OpenRecord.Request request) {
        return send(7, post(request.mHashTagList, request.mMicroAppInfo, null));
    }

    /** Hands an answer of Douyin to the handler as the response of its type. */
    public void handleIntent(Intent intent, IApiEventHandler handler) {
        int type = intent.getIntExtra("type", 0);
        BaseResp[] responses = {new Authorization.Response(), new Share.Response(),
                new ShareToContact.Response(), new OpenRecord.Response()};
        for (BaseResp response : responses) {
            if (response.getType() == type) {
                response.fromBundle(intent.getExtras());
                handler.onResp(response);
                return;
            }
        }
        handler.onErrorIntent(intent);
    }

    private static Bundle post(ArrayList<String> hashTags, MicroAppInfo microApp, MediaContent media) {
        Bundle extras = new Bundle();
        extras.putStringArrayList("hashtags", hashTags);
        if (microApp != null) {
            microApp.write(extras);
        }
        if (media != null && media.mMediaObject != null) {
            media.mMediaObject.write(extras);
        }
        return extras;
    }

    private boolean send(int type, Bundle extras) {
        String caller = activity.getPackageName();
        Intent intent = new Intent(ACTION_REQUEST).setPackage(DOUYIN_PACKAGE).putExtras(extras)
                .putExtra("type", type)
                .putExtra("callerPackage", caller)
                .putExtra("callerActivity", caller + ".douyinapi.DouYinEntryActivity");
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
