// Part of the plain stand-in of the China Mobile quick-login SDK (a sign-in service served by no registry here), written from QuickPassModule's calls: it reaches no operator.
package com.cmic.gen.sdk.view;

public interface GenBackPressedListener {
    void onBackPressed();
}
