// Part of the plain stand-in of the China Mobile quick-login SDK (a sign-in service served by no registry here), written from QuickPassModule's calls: it reaches no operator.
package com.cmic.gen.sdk.view;

import android.view.View;

/** The auth page's look; the stand-in keeps the content view and the two listeners. */
public class GenAuthThemeConfig {
    public View contentView;
    public GenBackPressedListener backPressedListener;
    public GenLoginClickListener loginClickListener;

    public static class Builder {
        private final GenAuthThemeConfig config = new GenAuthThemeConfig();

        public Builder setAuthContentView(View view) {
            config.contentView = view;
            return this;
        }

        public Builder setGenBackPressedListener(GenBackPressedListener listener) {
            config.backPressedListener = listener;
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            config.loginClickListener = listener;
            return this;
        }

        public GenAuthThemeConfig build() {
            return config;
        }

        // Styling the stand-in does not draw.
        public Builder setStatusBar(int color, boolean lightIcons) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int offset) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { return this; }
        public Builder setLogBtnOffsetY(int offset) { return this; }
        public Builder setLogBtn(int width, int height) { return this; }
        public Builder setCheckTipText(String text) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }
        /**
         * The checked state is ignored, so login never waits for the privacy box here, unlike the
         * SDK, which holds login until the box is checked.
         */
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                String name3, String url3, String name4, String url4) { return this; }
        public Builder setPrivacyText(int size, int color, int clauseColor, boolean center, boolean bold) { return this; }
        public Builder setClauseColor(int color, int clauseColor) { return this; }
        public Builder setPrivacyMargin(int left, int right) { return this; }
        public Builder setPrivacyOffsetY(int offset) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setAppLanguageType(int type) { return this; }
        public Builder setWebDomStorage(boolean enabled) { return this; }
        public Builder setPrivacyAnimation(String animation) { return this; }
        public Builder setPrivacyBookSymbol(boolean shown) { return this; }
    }
}
