// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

/** The mini app a post links to. */
public class MicroAppInfo {
    private String appTitle;
    private String description;
    private String appId;
    private String appUrl;

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void write(Bundle extras) {
        extras.putString("microAppTitle", appTitle);
        extras.putString("microAppDescription", description);
        extras.putString("microAppId", appId);
        extras.putString("microAppUrl", appUrl);
    }
}
