/*
 * Serializable wrapper that pairs a tag id and a follow flag with an optional Banner, song info,
 * an activity type and metadata strings.
 */
package cn.syvefen.android.client.component.middle.platform.bean.square;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;

public class TagBanner implements Serializable {
    public String activityType;
    public String metadata;
    public long tagId;
    public Banner banner;
    public SongInfoModel songInfo;
    public boolean isFollowTag;
}
