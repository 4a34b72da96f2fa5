// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.common.model;

/** A request to the Douyin app. */
public abstract class BaseReq {
}
