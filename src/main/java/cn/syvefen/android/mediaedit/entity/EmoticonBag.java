package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 表情包
 */

public class EmoticonBag implements Serializable {
    /**
     * packId and id are the two identifiers compared by equals.
     */
    public String packIconUrl;
    public String packTitle;
    public long packId;
    public int downloadNum;//人气
    /**
     * 是否已经下载
     */
    public Boolean haveDownload;
    public long id;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 作者签名
     */
    public String authorSignature;
    public String avatarName;
    public String packName;
    public long userId;
    public int itemCount;
    public String avatarColor;

    /**
     * 保存表情包里的所有贴纸
     */
    public List<Expression> pics = new ArrayList<>();
    
    @Override
    public boolean equals(Object obj) {
        // A match occurs when the other pack's packId equals either this packId or this id, so the
        // relation is not symmetric; hashCode is kept constant so it stays consistent with it.
        if (obj instanceof EmoticonBag) {
            long packId = ((EmoticonBag) obj).packId;
            if (packId == this.packId || packId == this.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equals may match on either packId or id, so no field-based hash can agree with it.
        return 0;
    }
}
