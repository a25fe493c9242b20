package cn.syvefen.android.client.component.middle.platform.event;

/**
 * wav文件转直播点完成
 */
public class EventWavSuccess {
}
