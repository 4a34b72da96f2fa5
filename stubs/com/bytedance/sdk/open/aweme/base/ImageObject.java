// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class ImageObject implements MediaContent.IMediaObject {
    public ArrayList<String> mImagePaths;

    @Override
    public void write(Bundle extras) {
        extras.putString("mediaType", "image");
        extras.putStringArrayList("mediaPaths", mImagePaths);
    }
}
