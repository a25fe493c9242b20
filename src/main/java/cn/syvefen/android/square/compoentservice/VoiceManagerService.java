/*
 * Component service contract for voice playback: system start and pause, and stop.
 */
package cn.syvefen.android.square.compoentservice;

import cn.quarolor.android.component.IComponentService;

public interface VoiceManagerService extends IComponentService {

    boolean systemStart();

    void systemPause();

    void stopPlayVoice();
}
