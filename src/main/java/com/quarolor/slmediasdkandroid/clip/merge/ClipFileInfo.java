package com.quarolor.slmediasdkandroid.clip.merge;

/**
 * One input clip of a merge: the path of its file.
 */
public class ClipFileInfo {
    private final String path;

    public ClipFileInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
