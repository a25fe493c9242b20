/*
 * Serializable page of song models, together with a page cursor kept as a string.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;
import java.util.List;

public class ChatRoomSongDataModel implements Serializable {


    public List<SongInfoModel> data;

    public String pageCursor;

}
