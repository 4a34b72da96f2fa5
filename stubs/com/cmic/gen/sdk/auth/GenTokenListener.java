// Part of the plain stand-in of the China Mobile quick-login SDK (a sign-in service served by no registry here), written from QuickPassModule's calls: it reaches no operator.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
