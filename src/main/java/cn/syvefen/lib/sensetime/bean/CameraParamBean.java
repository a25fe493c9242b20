/*
 * Serializable data holder that ties a resource type and id, a record id and a tag to a filter, a
 * sticker and spread info.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class CameraParamBean implements Serializable {

    public int resourceType;
    public String relatedTag;
    public FilterParams cameraFilterResource;
    public StickerParams cameraStickerResource;
    public SpreadInfoDtoBean spreadInfo;
    public long resourceId;
    public long recordId;


}
