/*
 * Serializable result object for a finished avatar step. Each constructor sets the avatar id and
 * just one of three payloads. A receiver can therefore tell which kind arrived by checking which
 * payload field is non-null, provided the caller passed a non-null value.
 */
package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.nawa.model.MetaHumanMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;

import java.io.Serializable;

public class DoAvatarFinish implements Serializable {
    public VideoChatAvatarBean bean;

    public RingCustomAvatarData customAvatarData;
    public MetaHumanMo metaHumanMo;
    public int avatarId;
    public boolean firstActive;

    public DoAvatarFinish(int id, VideoChatAvatarBean bean) {
        this.avatarId=id;
        this.bean = bean;
    }

    public DoAvatarFinish(int id, RingCustomAvatarData customAvatarData) {
        this.avatarId=id;
        this.customAvatarData = customAvatarData;
    }

    /**
     * firstActive is set only here, from showActiveDialog; the other two constructors leave it
     * false.
     */
    public DoAvatarFinish(int id,MetaHumanMo metaHumanMo,boolean showActiveDialog) {
        this.avatarId=id;
        this.metaHumanMo = metaHumanMo;
        this.firstActive = showActiveDialog;
    }
}
