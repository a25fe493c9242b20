/*
 * Matches a MusicEntity against music and audio posts by id, and builds a MusicEntity from a
 * SongInfoModel. A null post, a null entity or an empty entity id always gives false.
 */
package cn.syvefen.android.square.utils;

import android.text.TextUtils;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.audio.NewAudioPost;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

@ClassExposed
public class MusicEntityHelper {

    public static boolean equalsMusicPost(MusicEntity music, MusicPost post) {
        if (post == null) {
            return false;
        }
        if (music == null) {
            return false;
        }
        if (TextUtils.isEmpty(music.getId())) {
            return false;
        }
        // Music stories compare against the song model's songMId; other MusicPost types compare
        // the entity id with the post url.
        if (post.type == Media.MUSIC_STORY) {
            return equalsSongInfoModel(music, post.songInfoModel);
        } else {
            return music.getId().equals(post.url);
        }
    }

    /**
     * Has no check on music, so a direct caller must pass an entity with a non-null id;
     * equalsMusicPost makes sure of this before calling it.
     */
    public static boolean equalsSongInfoModel(MusicEntity music, SongInfoModel model) {
        if (model == null) {
            return false;
        }
        return music.getId().equals(model.songMId);
    }

    /**
     * Returns null for a null model; otherwise the model's id, url, name, singer and picture are
     * passed in that order.
     */
    public static MusicEntity fromSongInfoModel(SongInfoModel model) {
        if (model == null) {
            return null;
        }
        return new MusicEntity(model.songMId, model.songUrl, model.songName, model.singerName, model.songPic);
    }

    public static boolean equalsMusicPost(MusicEntity music, NewAudioPost post) {
        if (post == null) {
            return false;
        }
        if (music == null) {
            return false;
        }
        if (TextUtils.isEmpty(music.getId())) {
            return false;
        }
        return music.getId().equals(post.url);
    }
}
