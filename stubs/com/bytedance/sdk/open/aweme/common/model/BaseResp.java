// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

/** An answer of the Douyin app; its extras carry the fields under their names, and "type". */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public void fromBundle(Bundle extras) {
        errorCode = extras.getInt("errorCode");
        errorMsg = extras.getString("errorMsg");
    }
}
