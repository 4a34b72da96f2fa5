// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

public class OpenRecord {
    public static class Request extends BaseReq {
        public ArrayList<String> mHashTagList;
        public MicroAppInfo mMicroAppInfo;
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 8;
        }
    }
}
