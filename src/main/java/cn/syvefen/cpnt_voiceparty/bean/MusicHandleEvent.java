/*
 * Event that carries a music action code and the song it targets.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import cn.syvefen.android.lib.common.event.BaseEvent;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

public class MusicHandleEvent extends BaseEvent {
    /**
     * Holds the int codes for msgType, but the annotation is not applied to msgType itself.
     */
    public @interface MusicHandleEventType {
        int TYPE_ADD = 1;
        int TYPE_PLAY = 2;
        int TYPE_DELETE = 3;
        int TYPE_PAUSE = 4;
        int TYPE_RESUME = 5;
    }

    public int msgType;

    public SongInfoModel clickSongInfoModel;
}
