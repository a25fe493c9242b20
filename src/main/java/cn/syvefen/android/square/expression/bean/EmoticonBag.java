package cn.syvefen.android.square.expression.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情包
 */
public class EmoticonBag implements Serializable {
    //表情包id
    public long packId;

    //表情包名称
    public String packName;

    public long createTime;

    // 表情包信息
    public String packTitle;

    // 授权信息
    public String authorSignature;

    //表情图片列表
    public List<Expression> pics = new ArrayList<>();

    public long id;

    public String avatarColor;//头像色值

    public String avatarName;//头像昵称

    public String userIdEcpt;
    public int itemCount;

    // 使用量
    public int downloadNum;

    public Boolean haveDownload;

    // 表情包头像
    public String packIconUrl;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EmoticonBag) {
            long pid = ((EmoticonBag) obj).packId;
            // The argument's packId is matched against either this packId or this id, so a bag
            // whose id equals another's packId counts as equal. hashCode is kept constant so it
            // stays consistent with it.
            return pid == packId || pid == id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equals may match on either packId or id, so no field-based hash can agree with it.
        return 0;
    }
}
