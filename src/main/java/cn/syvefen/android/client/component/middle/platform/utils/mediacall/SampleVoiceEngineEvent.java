/*
 * No-op implementation of VoiceRtcEngine.OnEngineEventListener: each of its six callbacks has an
 * empty body, so a subclass can override just the events it needs.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall;

public class SampleVoiceEngineEvent implements VoiceRtcEngine.OnEngineEventListener {

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onAddTime() {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onCalling(int unreach_number) {

    }

    @Override
    public void onLeaveChannel(int code) {

    }

    @Override
    public void onChatting(long second) {

    }
}
