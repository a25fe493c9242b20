/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the calls this project makes,
 * because no registry here serves that library. It is a plain renderer stand-in that lets the
 * project's code run: files are downloaded for real, but their frames are not decoded or drawn, so
 * an animation has no frames and finishes as soon as it starts.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Images that replace the file's images of the same key. */
public class SVGADynamicEntity {

    private final Map<String, Bitmap> dynamicImages = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        synchronized (dynamicImages) {
            dynamicImages.put(forKey, bitmap);
        }
    }

    Bitmap getDynamicImage(String key) {
        synchronized (dynamicImages) {
            return dynamicImages.get(key);
        }
    }
}
