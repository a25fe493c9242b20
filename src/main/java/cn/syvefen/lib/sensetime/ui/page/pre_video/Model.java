package cn.syvefen.lib.sensetime.ui.page.pre_video;

import cn.syvefen.lib.basic.mvp.IModel;

/**
 * Holds the previewed media's path and its type (MediaPreviewFragment.TYPE_PHOTO / TYPE_VIDEO).
 */
class Model implements IModel {
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
