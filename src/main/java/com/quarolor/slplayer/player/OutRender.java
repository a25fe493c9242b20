/*
 * Video sink whose init takes a shared EGL context and callbacks for renderer events.
 */
package com.quarolor.slplayer.player;

import com.quarolor.slplayer.openGL.EglBase;
import com.quarolor.slplayer.utils.VideoSink;
import com.quarolor.slplayer.videoRender.RendererCommon;

public interface OutRender extends VideoSink {
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents);//初始化opengl

}
