/*
 * Exposes a Douyin open SDK client to JavaScript as the native module DouyinSDK. register()
 * creates the client from the current activity. auth, openRecordPage, publish and share then build
 * SDK requests from the JS arguments, send them, and park the JS callback in a field. Initialized
 * modules sit in a static list, and DouYinEntryActivity passes each returning intent to
 * handleIntent, which hands it to every listed module's client so the answer comes back through
 * onResp. onResp picks the response kind, invokes the parked callback once and clears it, while
 * unsupported features get -10000, -10001 at once.
 */
package com.zaltetia.douyinapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.MixObject;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.zaltetia.BuildConfig;

import java.io.File;
import java.util.ArrayList;

public class DouyinSDK extends ReactContextBaseJavaModule implements IApiEventHandler {
    /**
     * Static and overwritten by every constructor, so register and getPath use the context of the
     * most recently built module.
     */
    private static ReactApplicationContext reactContext;
    /**
     * Each callback is stored only after its request has been sent, and onResp clears it once it
     * has been invoked.
     */
    Callback authCallBack;
    /**
     * Both publish and share store into this field, so a second share request made before the
     * first one answers replaces the first callback.
     */
    Callback shareCallBack;
    Callback openCallBack;
    /**
     * Null until register() runs and null again after onCatalystInstanceDestroy. isAppInstalled,
     * auth, publish and share need register() to have run first; only openRecordPage tests for
     * null.
     */
    DouYinOpenApi douyinOpenApi;
    /**
     * Holds the modules between initialize and onCatalystInstanceDestroy; it is static so the
     * entry activity, which has no module reference, can reach them.
     */
    private static ArrayList<DouyinSDK> modules = new ArrayList<>();
    public DouyinSDK(ReactApplicationContext reactContext) {
        super(reactContext);
        DouyinSDK.reactContext = reactContext;
    }
    @Override
    public String getName() {
        return "DouyinSDK";
    }

    @ReactMethod
    public void register() {
        // Built from whatever activity is current at call time, so JS should call this once the
        // activity is up and before any other method.
        douyinOpenApi = DouYinOpenApiFactory.create(reactContext.getCurrentActivity());
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isAppInstalled() {
        // Blocking synchronous method, so JS gets the boolean directly instead of through a
        // callback.
        return douyinOpenApi.isAppInstalled();
    }

    @ReactMethod
    public void auth(String scope, Callback authCallBack) {
        Authorization.Request request = new Authorization.Request();
        request.scope = scope;         //这里填入你要申请的权限
        // The result arrives later through handleIntent and the type 2 branch of onResp, as
        // errorCode then authCode.
        douyinOpenApi.authorize(request);
        this.authCallBack = authCallBack;
    }

    @ReactMethod
    public void openRecordPage(ReadableMap data, Callback openCallBack) {
        OpenRecord.Request req = new OpenRecord.Request();
        ReadableArray tags = data.getArray("tags");
        // An empty tags array leaves mHashTagList unset; otherwise the tags are copied in order.
        if(tags.size()>0){
            ArrayList<String> hashList = new ArrayList<>();
            for(int i = 0; i<tags.size();i++){
                hashList.add(tags.getString(i));
            }
            req.mHashTagList = hashList;
        }
        Boolean mini = data.getBoolean("mini");
        if(mini){
            MicroAppInfo microAppInfo = new MicroAppInfo();
            microAppInfo.setAppTitle(data.getString("title"));
            microAppInfo.setDescription(data.getString("desc"));
            microAppInfo.setAppId(data.getString("appId"));
            microAppInfo.setAppUrl(data.getString("url"));
            req.mMicroAppInfo = microAppInfo;
        }
        // If register() has not run or the client reports no record-page support, the fixed pair
        // is returned and no callback is parked.
        if(douyinOpenApi == null || !douyinOpenApi.isSupportOpenRecordPage()){
            openCallBack.invoke(-10000, -10001);
        }else{
            douyinOpenApi.openRecordPage(req);
            this.openCallBack = openCallBack;
        }
    }

    @ReactMethod
    public void publish(ReadableMap data, Callback shareCallBack) {
        Share.Request req = new Share.Request();
        req.newShare = true;
        ShareParam shareParam = new ShareParam();
        ReadableArray mediaList = data.getArray("medias");
        //分享多张图片场景
        if(mediaList.size()>0){
            // Each media entry goes through getPath, so on API 24 and above the SDK receives
            // content URIs.
            ArrayList<String> mediaPaths = new ArrayList<>();
            for(int i = 0; i<mediaList.size();i++){
                String mediaPath = getPath(mediaList.getString(i));
                mediaPaths.add(mediaPath);
            }
            // mediaType picks the media object: image builds an album with the isAlbum flag, video
            // and mix take the same path list, and any other value sends the request with no media
            // content.
            if(data.getString("mediaType").equals("image")){
                boolean isAlbum = data.getBoolean("isAlbum");
                ImageAlbumObject imageObject = new ImageAlbumObject(mediaPaths, isAlbum);
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = imageObject;
                req.mMediaContent = mediaContent;
            }else if(data.getString("mediaType").equals("video")){
                /*VideoObject*/
                VideoObject videoObject = new VideoObject();
                videoObject.mVideoPaths = mediaPaths;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = videoObject;
                req.mMediaContent = mediaContent;
            }else if(data.getString("mediaType").equals("mix")){
                // Mix content is only sent when the installed app reports support; otherwise
                // nothing is shared.
                if(douyinOpenApi.isAppSupportMixShare()){
                    /*MixSplicingVideo*/
                    MixObject mixObject = new MixObject();
                    mixObject.mMediaPaths = mediaPaths;
                    MediaContent mediaContent = new MediaContent();
                    mediaContent.mMediaObject = mixObject;
                    req.mMediaContent = mediaContent;
                }else{
                    shareCallBack.invoke(-10000, -10001);
                    return;
                }
            }
            Boolean directly = data.getBoolean("directly");
            // directly asks for the publish page; if unsupported, the request is dropped with the
            // fixed pair.
            if(directly){
                if(douyinOpenApi.isAppSupportShareToPublish()){
                    /*direct to publish page*/
                    req.shareToPublish = true;
                }else{
                    shareCallBack.invoke(-10000, -10001);
                    return;
                }
            }
            Boolean mini = data.getBoolean("mini");
            if(mini){
                MicroAppInfo microAppInfo = new MicroAppInfo();
                microAppInfo.setAppTitle(data.getString("title"));
                microAppInfo.setDescription(data.getString("desc"));
                microAppInfo.setAppId(data.getString("appId"));
                microAppInfo.setAppUrl(data.getString("url"));
                req.mMicroAppInfo = microAppInfo;
            }
            TitleObject titleObject = new TitleObject();
            titleObject.title = data.getString("content");
            shareParam.titleObject = titleObject;
            req.shareParam = shareParam;
            ReadableArray tags = data.getArray("tags");
            // Tags are handled as in openRecordPage.
            if(tags.size()>0){
                ArrayList<String> hashList = new ArrayList<>();
                for(int i = 0; i<tags.size();i++){
                    hashList.add(tags.getString(i));
                }
                req.mHashTagList = hashList;
            }
            // Answered later by the type 4 branch of onResp, with errorCode and subErrorCode.
            douyinOpenApi.share(req);
            this.shareCallBack = shareCallBack;
        }else{
            shareCallBack.invoke(-10000, -10001);
        }
    }

    @ReactMethod
    public void share(ReadableMap data, Callback shareCallBack) {
        ShareToContact.Request request = new ShareToContact.Request();
        //分享html场景
        if(data.getString("type").equals("html")){
            ContactHtmlObject htmlObject = new ContactHtmlObject();
            htmlObject.setHtml(data.getString("url"));
            htmlObject.setDiscription(data.getString("desc"));
            htmlObject.setTitle(data.getString("title"));
            htmlObject.setThumbUrl(data.getString("thumb"));
            request.htmlObject = htmlObject;
        }else{//分享本地图片场景
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(getPath(data.getString("image")));
            ImageObject imageObject = new ImageObject();
            imageObject.mImagePaths = imageList;
            MediaContent imageContent = new MediaContent();
            imageContent.mMediaObject = imageObject;
            request.mMediaContent = imageContent;
        }
        // Support is checked only after the request is built; the answer comes back through the
        // ShareToContact.Response branch of onResp, with errorCode alone.
        if (douyinOpenApi.isAppSupportShareToContacts()) {
            douyinOpenApi.shareToContacts(request);
            this.shareCallBack = shareCallBack;
        }else{
            shareCallBack.invoke(-10000, -10001);
        }
    }

    private String getPath(String uri){
        File file = new File(uri.replace("file://",""));
        Uri backUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // This must match the FileProvider authority declared for the app, e.g.
                // "com.zaltetia.provider".
                String authority = BuildConfig.APPLICATION_ID + ".provider";
                backUri = FileProvider.getUriForFile(reactContext, authority, file);
                // Read access is granted only to that package and only for this URI.
                reactContext.grantUriPermission("com.ss.android.ugc.aweme", backUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // Any failure falls back to a plain file URI; getUriForFile throws, for example,
                // for a file outside the provider's configured paths.
                backUri = Uri.fromFile(file);
            }
        } else {
            backUri = Uri.fromFile(file);
        }
        return backUri.toString();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Adding the module here rather than in the constructor means handleIntent reaches only
        // modules whose initialize has run.
        modules.add(this);
    }
    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if(douyinOpenApi != null){
            douyinOpenApi=null;
        }
        // After removal, handleIntent no longer routes intents to this torn-down instance, and the
        // cleared client means a new instance must call register() again.
        modules.remove(this);
    }
    public static void handleIntent(Intent intent) {
        // Each listed module's client gets the same intent, with that module as event handler, so
        // responses land in that module's onResp.
        for (DouyinSDK module : modules) {
            module.douyinOpenApi.handleIntent(intent, module);
        }
    }

    /**
     * 发起请求后，第三方 app 会收到抖音客户端回调意图，在回调中会通过 onReq(BaseReq) 或者 onResp(BaseResp) 两个方法回调给第三方，
     * 由 resp.getType() 判断类型，BaseReq 和 Response 都需要通过 getType() 进一步判断
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
    /**
     * 注意作用范围,BaseResp有多种子类,getType可以获取类型
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // type 2: authorization response
        if (baseResp.getType() == 2) {
            // Because of the type check above, this cast yields the authorization result.
            Authorization.Response response = (Authorization.Response) baseResp;
            if(authCallBack != null){
                authCallBack.invoke(response.errorCode, response.authCode);
                // Cleared because a React Native callback may be invoked only once.
                authCallBack = null;
            }
        // type 4: share response
        }else if(baseResp.getType() == 4){
            Share.Response response = (Share.Response) baseResp;
            if(shareCallBack != null){
                // Whichever of publish or share stored into shareCallBack last receives this
                // reply.
                shareCallBack.invoke(response.errorCode, response.subErrorCode);
                shareCallBack = null;
            }
        }else if(baseResp instanceof ShareToContact.Response){
            ShareToContact.Response response = (ShareToContact.Response) baseResp;
            if(shareCallBack != null){
                shareCallBack.invoke(response.errorCode);
                shareCallBack = null;
            }
        }else if(baseResp instanceof OpenRecord.Response){
            OpenRecord.Response response = (OpenRecord.Response) baseResp;
            if(openCallBack != null){
                // The record-page result reports errorCode and errorMsg.
                openCallBack.invoke(response.errorCode, response.errorMsg);
                openCallBack = null;
            }
        }
    }

    /**
     * Error intents are ignored, so a parked callback stays set until a later matching response.
     */
    @Override
    public void onErrorIntent(Intent intent) {

    }
}
