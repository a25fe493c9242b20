/*
 * Serializable row for one user in search results. It carries profile text, avatar fields,
 * relation flags, medals and top attachments. It implements RingMultiItem with a single item type.
 */
package cn.syvefen.android.user.api.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.RingMultiItem;
import cn.syvefen.android.square.post.bean.WornMedal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchUser implements RingMultiItem, Serializable {
    public String userIdEcpt;
    public String avatarName;
    public String signature;
    public String alias;
    public ArrayList<String> tags;
    public com.quarolor.component.componentlib.service.msg.bean.UserIntimacy userIntimacyModel;
    public String avatarBgColor;
    public String avatarUrl;
    public boolean ssr;
    public boolean blocked;
    public boolean blockedByTarget;
    public String searchId;
    public String pSearch;
    /**
     * followed and follow are separate flags, and getFollowState combines them.
     */
    public boolean followed;
    public boolean follow;
    public int registerDay;
    public List<WornMedal> myMedalList;
    public boolean authorOnline;
    public List<Attachment> topAttachmentList;
    public String topAttachmentTip;
    public String userBackgroundUrl;
    public long registerTime;
    public String recTip;
    public boolean isConfigUser;
    public int postCount;
    public String descContent;
    public String brandContent;
    public String commodityUrl;
    public boolean showSuperVIP;
    public boolean superVIP;

    public String description;

    public boolean isBirthday;

    public boolean isComplex;

    public boolean userCard;

    public int getFollowState() {
        // Returns 2 when both flags are true, 1 when only followed is true, and 0 otherwise. For
        // example, follow true with followed false gives 0, since follow alone is never checked.
        return follow && followed ? 2 : (followed ? 1 : 0);
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so this value never tells SearchUser rows apart in a
        // multi-type list.
        return 0;
    }
}
