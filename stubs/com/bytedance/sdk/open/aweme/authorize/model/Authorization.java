// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static class Request extends BaseReq {
        public String scope;
    }

    public static class Response extends BaseResp {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public void fromBundle(Bundle extras) {
            super.fromBundle(extras);
            authCode = extras.getString("authCode");
        }
    }
}
