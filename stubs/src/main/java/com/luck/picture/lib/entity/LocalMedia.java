/* Stand-in for PictureSelector 2.x (not served by any registry): only the members this app calls. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A picked or captured media item: its local file path (or the URL the app stores in it). */
public class LocalMedia implements Serializable {
    /**
     * Only the path is kept here; the library's LocalMedia also holds compressed and cropped
     * paths, mime type and duration.
     */
    private String path;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
