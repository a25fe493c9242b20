package cn.syvefen.lib.sensetime.ui.page.pre_image;

import cn.syvefen.lib.basic.mvp.IModel;

/**
 * Holds the previewed photo's path and where the photo came from (the face-match flag the
 * preview sends with its SenseTimeEvent).
 */
class Model implements IModel {
    public int isFromFaceMatch;

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
