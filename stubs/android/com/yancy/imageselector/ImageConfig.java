// Stand-in for the yancy image selector's ImageConfig: the picker's options, set through the Builder.
package com.yancy.imageselector;

import java.io.Serializable;

public class ImageConfig implements Serializable {

    final ImageLoader loader;
    int steepToolBarColor;
    int titleBgColor = 0xFF000000;
    int titleSubmitTextColor = 0xFFFFFFFF;
    int titleTextColor = 0xFFFFFFFF;
    boolean multiSelect = true;
    boolean crop;
    /**
     * Defaults to true here, so showCamera() changes nothing, and this stub's picker has no camera
     * at all; in the library the camera entry stays off until showCamera() is called.
     */
    boolean showCamera = true;
    String filePath = "/ImageSelector/Pictures";

    private ImageConfig(ImageLoader loader) {
        this.loader = loader;
    }

    public static class Builder {

        private final ImageConfig config;

        public Builder(ImageLoader loader) {
            config = new ImageConfig(loader);
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            config.multiSelect = false;
            return this;
        }

        public Builder crop() {
            config.crop = true;
            return this;
        }

        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        public Builder filePath(String relativeDir) {
            config.filePath = relativeDir;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
