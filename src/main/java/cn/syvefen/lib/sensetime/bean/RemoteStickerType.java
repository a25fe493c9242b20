/*
 * Sticker group inside RemoteStickerResources.subTypes that holds RemoteStickerParams entries in
 * sources. It has the type, tabType and desc fields that NewFilterType also has. groupId and
 * orderTag are text, so ordering by them compares strings, not numbers.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

public class RemoteStickerType extends BaseResourcesBody {
    public int type;
    public int tabType;
    public String desc;
    public String groupId;
    public String orderTag;
    //分组名称
    public String nameDesc;
    public List<RemoteStickerParams> sources;

    @Override
    public String toString() {
        return "RemoteStickerType{" +
                "type=" + type +
                ", tabType=" + tabType +
                ", desc='" + desc + '\'' +
                ", groupId='" + groupId + '\'' +
                ", orderTag='" + orderTag + '\'' +
                ", nameDesc='" + nameDesc + '\'' +
                ", sources=" + sources +
                '}';
    }
}
