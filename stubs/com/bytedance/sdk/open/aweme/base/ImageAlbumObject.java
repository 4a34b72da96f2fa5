// Part of the small working replacement of the Douyin open SDK (served by no registry here), written from DouyinSDK's calls.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

/** Images that Douyin may post as one album. */
public class ImageAlbumObject extends ImageObject {
    private final boolean isAlbum;

    public ImageAlbumObject(ArrayList<String> imagePaths, boolean isAlbum) {
        mImagePaths = imagePaths;
        this.isAlbum = isAlbum;
    }

    @Override
    public void write(Bundle extras) {
        super.write(extras);
        extras.putBoolean("isAlbum", isAlbum);
    }
}
