// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class MediaContent {
    public IMediaObject mMediaObject;

    /** A kind of media and its paths, written into the request. */
    public interface IMediaObject {
        void write(Bundle extras);
    }
}
