/*
 * Key-value media track description with fixed keys for width, height and MIME.
 */
package com.quarolor.slplayer.extra;

public interface IMediaFormat {
    String KEY_WIDTH = "width";
    String KEY_HEIGHT = "height";
    String KEY_MIME = "mime";

    String getString(String key);

    int getInteger(String key);
}
