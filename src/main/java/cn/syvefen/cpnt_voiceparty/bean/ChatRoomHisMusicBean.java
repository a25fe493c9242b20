/*
 * Serializable wrapper that carries a list of song models in its single data field.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;
import java.util.List;

public class ChatRoomHisMusicBean implements Serializable {

    public List<SongInfoModel> data;
}
