/*
 * Event carrying picked media paths; isVideo says whether they are videos. The list reference is
 * stored as given, not copied.
 */
package cn.syvefen.lib.sensetime.bean;

import java.util.ArrayList;

public class PickPhotoEvent {

    public ArrayList<String> images;

    public boolean isVideo;

    public PickPhotoEvent(ArrayList<String> images, boolean isVideo) {
        this.images = images;
        this.isVideo = isVideo;
    }
}
