/* Stand-in for PictureSelector 2.x (not served by any registry): only the members this app calls. */
package com.luck.picture.lib.config;

/** Kinds of media to pick or capture. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
