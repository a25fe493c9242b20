/*
 * Template resource built on BaseResourcesBody, adding a type, a cover URL and a TemplateProperty
 * layout, local file fields, flags for exits and download state, and an optional Ext block of
 * extra settings.
 */
package cn.syvefen.android.mediaedit.entity;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.io.Serializable;

/**
 * @Description 模版资源
 */
public class Template extends BaseResourcesBody {
    public String type; // 模版类型
    public String imageUrl; // 模版封面url
    public TemplateProperty properties; // 样式规范

    public String filePath; // 本地路径
    public String fileName; // 本地文件名
    public long parentId;
    public int parentIndex;

    public boolean exits;
    public boolean isDownloading;

    public Ext ext;

    /**
     * ext stays null unless assigned, so code reading these fields must check it first.
     */
    public static class Ext implements Serializable{
        public String beautySourceUrl;
        public String filterId;
        public String filterConcentration;
        public String relatedTag;
        public boolean showUpdate;
        public int aiFilterType;
        public boolean enableQuickApply;
    }
}
