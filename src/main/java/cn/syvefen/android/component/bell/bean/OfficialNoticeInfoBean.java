/*
 * Serializable model of the official notice home page returned by getOfficialNoticeInfo. It holds
 * a banner list and a module list. Each module carries a code and name plus its content items, and
 * any item may hold a ranking list of hot topics. Every list is null until it is set, except
 * officialBannerItem.
 */
package cn.syvefen.android.component.bell.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 官方通知接口信息类
 */
public class OfficialNoticeInfoBean implements  Serializable{


    /**
     * Null until it is set, because no default list is assigned.
     */
    private List<OfficialBannerDTO> officialBanner;

    /**
     * Each module's code can be passed as moduleCode to getOfficialModuleInfo to page through that
     * module's items.
     */
    private List<OfficialModulesDTO> officialModules;

    public List<OfficialBannerDTO> getOfficialBanner() {
        return officialBanner;
    }

    public List<OfficialModulesDTO> getOfficialModules() {
        return officialModules;
    }

    public void setOfficialBanner(List<OfficialBannerDTO> officialBanner) {
        this.officialBanner = officialBanner;
    }

    public void setOfficialModules(List<OfficialModulesDTO> officialModules) {
        this.officialModules = officialModules;
    }

    /**
     * Banner entry with no content text, ranking list or newLabel. Those exist only on
     * ContentListDTO.
     */
    public static class OfficialBannerDTO implements Serializable{

        private long createTime;
        private int id;
        private String jumpObject;
        private int jumpType;
        private String showImage;
        private String title;
        /**
         * Public yet also exposed by getJumpUrl and setJumpUrl, so direct writes and setter writes
         * affect the same value.
         */
        public String jumpUrl;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getJumpObject() {
            return jumpObject;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getShowImage() {
            return showImage;
        }

        public String getTitle() {
            return title;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpObject(String jumpObject) {
            this.jumpObject = jumpObject;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * One module of the home page, pairing its identity with the content items shown under it.
     */
    public static class OfficialModulesDTO implements Serializable {

        private String code;
        private String moduleName;
        /**
         * Null until it is set, so a module without items may report null rather than an empty
         * list.
         */
        private List<ContentListDTO> contentList;

        /**
         * Starts as an empty list, unlike the other lists, and has no accessor, so callers reach
         * it only through the public field. Nothing in these classes fills it.
         */
        public List<OfficialBannerDTO> officialBannerItem =  new ArrayList<>();



        public String getCode() {
            return code;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public List<ContentListDTO> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListDTO> contentList) {
            this.contentList = contentList;
        }

        /**
         * Has the same fields as OfficialModuleItemsDTO apart from jumpContent and positionCode,
         * so code that maps between the two must handle those fields separately.
         */
        public static class ContentListDTO implements Serializable {
            /**
             * Public with no getter, unlike jumpUrl just below, which has both.
             */
            public String content;
            public String jumpUrl;
            private long createTime;
            private int id;
            private String jumpObject;
            private int jumpType;
            private String showImage;
            private String title;
            /**
             * Null unless the item carries a ranking list. It is the same type the detail items
             * use.
             */
            public RingRankList rankingList;
            /**
             * Public and also reachable through isNewLabel and setNewLabel, defaulting to false
             * when it is never set.
             */
            public boolean newLabel;

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getJumpObject() {
                return jumpObject;
            }

            public int getJumpType() {
                return jumpType;
            }

            public String getShowImage() {
                return showImage;
            }

            public String getTitle() {
                return title;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJumpObject(String jumpObject) {
                this.jumpObject = jumpObject;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public void setShowImage(String showImage) {
                this.showImage = showImage;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public boolean isNewLabel() {
                return newLabel;
            }

            public void setNewLabel(boolean newLabel) {
                this.newLabel = newLabel;
            }

            public void setRankingList(RingRankList rankingList) {
                this.rankingList = rankingList;
            }

            public RingRankList getRankingList() {
                return rankingList;
            }
        }

    }

    /**
     * Shared by both bean files as the ranking list attached to content items and module items.
     */
    public static class RingRankList implements Serializable {

        public String listId;
        public String title;
        /**
         * Null until it is set, so code that walks the topics must check it first.
         */
        public List<TopTopic> topTopicList;

        public String getListId() {
            return listId;
        }

        public String getTitle() {
            return title;
        }

        public List<TopTopic> getTopTopicList() {
            return topTopicList;
        }

        public void setListId(String listId) {
            this.listId = listId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopTopicList(List<TopTopic> topTopicList) {
            this.topTopicList = topTopicList;
        }

    }

    /**
     * One topic row of a ranking list. All fields are strings, and none is parsed or checked here.
     */
    public static class TopTopic implements Serializable {
        /**
         * Kept alongside hotNumberStr as a separate string, and nothing here derives one from the
         * other.
         */
        public String hotNumber;
        public String hotNumberStr;
        /**
         * Separate from topicId below, and no code here relates the two ids.
         */
        public String id;

        public String picture;
        public String topicId;
        public String topicName;

        public String getHotNumber() {
            return hotNumber;
        }

        public String getHotNumberStr() {
            return hotNumberStr;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setHotNumber(String hotNumber) {
            this.hotNumber = hotNumber;
        }

        public void setHotNumberStr(String hotNumberStr) {
            this.hotNumberStr = hotNumberStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

    }

}
