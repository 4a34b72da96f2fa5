// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class VideoObject implements MediaContent.IMediaObject {
    public ArrayList<String> mVideoPaths;

    @Override
    public void write(Bundle extras) {
        extras.putString("mediaType", "video");
        extras.putStringArrayList("mediaPaths", mVideoPaths);
    }
}
