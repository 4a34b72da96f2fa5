// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

/** A web page shared to a Douyin contact. */
public class ContactHtmlObject {
    private String html;
    private String discription;
    private String title;
    private String thumbUrl;

    public void setHtml(String html) {
        this.html = html;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void write(Bundle extras) {
        extras.putString("html", html);
        extras.putString("htmlDescription", discription);
        extras.putString("htmlTitle", title);
        extras.putString("htmlThumbUrl", thumbUrl);
    }
}
