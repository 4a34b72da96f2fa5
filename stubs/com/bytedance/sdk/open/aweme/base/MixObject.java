// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

/** Images and videos that Douyin splices into one video. */
public class MixObject implements MediaContent.IMediaObject {
    public ArrayList<String> mMediaPaths;

    @Override
    public void write(Bundle extras) {
        extras.putString("mediaType", "mix");
        extras.putStringArrayList("mediaPaths", mMediaPaths);
    }
}
