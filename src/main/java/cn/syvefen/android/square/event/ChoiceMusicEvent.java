/*
 * Wraps a single SongInfoModel in a public field, keeping the exact reference passed to the
 * constructor.
 */
package cn.syvefen.android.square.event;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

public class ChoiceMusicEvent {


    public SongInfoModel songInfoModel;

    public ChoiceMusicEvent(SongInfoModel songInfoModel) {
        this.songInfoModel = songInfoModel;
    }
}
