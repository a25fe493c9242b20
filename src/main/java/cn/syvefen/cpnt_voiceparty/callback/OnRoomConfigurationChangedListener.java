/*
 * Callbacks for room configuration changes: background, station and atmosphere selection, volume,
 * playback state, next track and dialog dismissal.
 */
package cn.syvefen.cpnt_voiceparty.callback;

import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel;

public interface OnRoomConfigurationChangedListener {

    void onRoomBackgroundSelect(BackgroundDataModel backgroundDataModel);

    void onMusicVolumeChanged(int progress);

    /**
     * Delivers a station model and its song list, matching the first two arguments of
     * RoomMoodConfig.setRadioConfig.
     */
    void onMusicListSelected(MusicStationModel model, MusicStationBean bean);

    void onMusicStateChanged(boolean isPlaying);

    void onMusicStop();

    void onDialogDismiss();

    void onNextMusic();

    void onAtomMusicSelected(ClimateModel model);
}
