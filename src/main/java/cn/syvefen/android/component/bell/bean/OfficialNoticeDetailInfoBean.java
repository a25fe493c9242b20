/*
 * Serializable result of one module page: a list of items plus the pageCursor string, which a
 * caller can send back to getOfficialModuleInfo. Items reuse RingRankList from
 * OfficialNoticeInfoBean, so serializing an item also serializes its ranking list and topics,
 * which works because those classes implement Serializable too.
 */
package cn.syvefen.android.component.bell.bean;

import java.io.Serializable;
import java.util.List;

public class OfficialNoticeDetailInfoBean  implements Serializable {

    /**
     * Stays null until it is set, so readers must handle a missing list.
     */
    private List<OfficialModuleItemsDTO> officialModuleItems;
    private String pageCursor;

    public void setOfficialModuleItems(List<OfficialModuleItemsDTO> officialModuleItems) {
        this.officialModuleItems = officialModuleItems;
    }

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    /**
     * Mixes public fields, which have no accessors, with private fields behind getters and
     * setters, so some data can only be read directly.
     */
    public static class OfficialModuleItemsDTO implements  Serializable {

        private long createTime;
        private int id;
        /**
         * Present here but absent from ContentListDTO, which otherwise has the same fields apart
         * from positionCode.
         */
        public String jumpContent;
        private String jumpObject;
        private int jumpType;
        public String content;
        private String showImage;
        private String title;
        public String jumpUrl;
        public String positionCode;
        public boolean newLabel;

        /**
         * Public and also reachable through the accessors below, so both paths touch the same
         * reference.
         */
        public OfficialNoticeInfoBean.RingRankList rankingList;

        public void setRankingList(OfficialNoticeInfoBean.RingRankList rankingList) {
            this.rankingList = rankingList;
        }

        public OfficialNoticeInfoBean.RingRankList getRankingList() {
            return rankingList;
        }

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
    }
    public List<OfficialModuleItemsDTO> getOfficialModuleItems() {
        return officialModuleItems;
    }

    public String getPageCursor() {
        return pageCursor;
    }
}
