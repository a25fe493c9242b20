/*
 * Serializable entry for an avatar item in video chat, combining sticker-style metadata, a 3D
 * avatar model and commodity pricing held in nested classes. Inside this file the nested
 * StickerParams shadows the package's top-level StickerParams, so videoAvatarMetaData uses the
 * nested type and the two classes are not interchangeable. The toString methods print only the
 * avatar model's version, which keeps log output short.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class VideoChatAvatarBean implements Serializable {
    /**
     * Resolves to VideoChatAvatarBean.StickerParams, not the package-level class.
     */
    public StickerParams videoAvatarMetaData;
    public int type = 1; // 贴纸
    public String subTypeEnum;
    /**
     * An int here, whereas the top-level StickerParams uses a boolean isRing.
     */
    public int isRing = 0;
    public boolean selected;
    public int downloadState = 1;
    /**
     * A boxed Long starting at 0L, so it is non-null unless null is explicitly assigned.
     */
    public Long updateTime = 0L;
    public String resourceName;
    public VcAvatarModel vcAvatarModel;
    public AvatarCommodity commodity;

    /**
     * Delegates to VcAvatarModel.toString, so the output shows only avatarVersion, or the text
     * null when no model is set.
     */
    @Override
    public String toString() {
        return "VideoChatAvatarBean{" +
                "vcAvatarModel=" + vcAvatarModel +
                '}';
    }

    /**
     * 3D avatar description attached to the bean: id, owner userId, image URL, bundle, metadata
     * string and a version that defaults to 2.
     */
    public static class VcAvatarModel implements Serializable {
        /**
         * 3D虚拟形象ID
         */
        public long id;

        /**
         * 3D虚拟形象metadata
         */
        public String params;

        /**
         * 3D虚拟形象图片URL
         */
        public String imageUrl;

        /**
         * 3D虚拟形象bundle
         */
        public String avatarBundle;

        /**
         * 用户ID
         */
        public long userId;

        /**
         * 0 - 秀逗2 1 - 秀逗2+ 2 - 盒子
         */
        public int avatarVersion = 2;

        public RingAvatarData avatarData;

        /**
         * Prints avatarVersion alone, leaving out the ids and URLs.
         */
        @Override
        public String toString() {
            return "VcAvatarModel{" +
                    "avatarVersion=" + avatarVersion +
                    '}';
        }
    }

    /**
     * Purchase details for the avatar item. Prices are ints and discount is a float, and the class
     * has no constructor, so every field is filled by direct assignment.
     */
    public static class AvatarCommodity implements Serializable {
        public String commodityName;

        public int price;

        /**
         * 默认单位：元
         */
        public String salesUnit;

        public int propType;

        public float discount;

        public int originalPrice;

        public String salesUnitValue;

        /**
         * 装扮剩余天数，永久显示"VIP专享"
         */
        public int remainDays;

        /**
         * 道具包时间
         */
        public String useRestTimeStr;

        /**
         * 商品id
         */
        public long itemIdentity;

        public int validDays;

        /**
         * 是否可以使用
         */
        public boolean canUse;
    }

    /**
     * Avatar-specific sticker metadata. Unlike the package-level StickerParams it holds a single
     * resourceUrl instead of URL lists and adds saturation plus a hair resource URL with its md5.
     * Getters and setters cover only some of the fields.
     */
    public static class StickerParams implements Serializable {
        public String id;
        //页面展示的图片
        public String imageUrl;
        public String resourceUrl;

        public String nameEN;
        public String md5;

        public int type;
        public String relatedTag;

        public String promptImgCamera;

        public String promptTitleSquare;
        public String promptTitleChat;
        //广场动态场景图片
        public String promptImgSquare;
        //广场动态成功场景图片
        public String promptImgChat;
        //微调因子
        public float blur;
        public float enlarging;
        public float eyelighting;
        public float jew;
        public float red;
        public float thinning;
        public float white;
        //虚拟形象需要参数
        public float saturation;
        public String hairResourceMd5;
        public String hairResourceUrl;

        public String filePath;

        public String prompt;

        public int percent;
        /**
         * Stays at -1 until an index is assigned.
         */
        public int index = -1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getNameEN() {
            return nameEN;
        }

        public void setNameEN(String nameEN) {
            this.nameEN = nameEN;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public StickerParams(String id, String imageUrl, String filePath) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.filePath = filePath;
        }

        public StickerParams() {

        }

        public String getHairResourceUrl() {
            return hairResourceUrl;
        }

        public void setHairResourceUrl(String hairResourceUrl) {
            this.hairResourceUrl = hairResourceUrl;
        }

        public String getHairResourceMd5() {
            return hairResourceMd5;
        }

        public void setHairResourceMd5(String hairResourceMd5) {
            this.hairResourceMd5 = hairResourceMd5;
        }
    }
}
