/*
 * Serializable response wrapper whose nested data object holds a status string, a nullable Boolean
 * style flag, a song list and the playing song.
 */
package cn.syvefen.cpnt_voiceparty.bean;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import java.io.Serializable;
import java.util.List;

public class ChatRoomMusicBean implements Serializable {

    public Data data;

    public static class Data implements Serializable{
        public String musicStatus;
        public Boolean musicStyleFlag;
        public List<SongInfoModel> list;
        public SongInfoModel playingMusic;

    }

}
