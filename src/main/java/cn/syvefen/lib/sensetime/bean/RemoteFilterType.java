/*
 * Filter group holding RemoteFilterParams entries. groupId and orderTag are strings here, unlike
 * the int fields in the entries, so any ordering by orderTag compares text, and "10" sorts before
 * "9".
 */
package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

import java.util.List;

public class RemoteFilterType extends BaseResourcesBody {
    public String groupId;
    public String orderTag;
    public List<RemoteFilterParams> sources;

    @Override
    public String toString() {
        return "FilterType2{" +
                "groupId='" + groupId + '\'' +
                ", orderTag='" + orderTag + '\'' +
                ", name='" + getName() + '\'' +
                ", sources=" + sources +
                '}';
    }
}
