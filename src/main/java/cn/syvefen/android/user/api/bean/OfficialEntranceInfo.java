/*
 * Serializable holder of a count plus one nested content record. The record has an id, title,
 * image, version, jump type and target, and a creation time. Both classes expose plain getters and
 * setters with no checks, so each field is null or zero until set.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class OfficialEntranceInfo implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PositionContentDTODTO getPositionContentDTO() {
        return positionContentDTO;
    }

    public void setPositionContentDTO(PositionContentDTODTO positionContentDTO) {
        this.positionContentDTO = positionContentDTO;
    }

    /**
     * Declared after its accessors; field order in the source has no effect in Java. It is null
     * until setPositionContentDTO or deserialization fills it.
     */
    private PositionContentDTODTO positionContentDTO;


    /**
     * A static nested class, so it holds no reference to an outer instance and can be created on
     * its own. It implements Serializable itself because serializing the outer object also
     * serializes this field, which would fail for a non-serializable type.
     */
    public static class PositionContentDTODTO implements Serializable {

        private int id;

        private String title;

        private String showImage;

        private String version;

        private int jumpType;

        private String jumpObject;

        private long createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpObject() {
            return jumpObject;
        }

        public void setJumpObject(String jumpObject) {
            this.jumpObject = jumpObject;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
