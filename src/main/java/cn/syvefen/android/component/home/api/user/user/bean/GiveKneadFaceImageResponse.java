/*
 * Server reply to a face-avatar gift, carrying only the resulting gift id as a long.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;

public class GiveKneadFaceImageResponse extends BaseApiBean {
    private long cuteFaceGiftId;

    public long getCuteFaceGiftId() {
        return cuteFaceGiftId;
    }

    public void setCuteFaceGiftId(long cuteFaceGiftId) {
        this.cuteFaceGiftId = cuteFaceGiftId;
    }
}
