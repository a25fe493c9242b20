// Stand-in for the player SDK's video renderer (the WebRTC-derived EGL rendering of com.quarolor.slplayer), whose
// files are missing from the tree; frames come only from the native player, which is not on the JVM.
// The plain drawer: the frame fitted or cropped into the view by its scale type.
package com.quarolor.slplayer.videoRender;

import com.quarolor.slplayer.extra.ScalingType;

public class GlRectDrawer extends GlGenericDrawer {
    private static final String VERTEX_SHADER = ""
            + "varying vec2 tc;\n"
            + "attribute vec4 in_pos;\n"
            + "attribute vec4 in_tc;\n"
            + "uniform mat4 tex_mat;\n"
            + "void main() {\n"
            + "  gl_Position = in_pos;\n"
            + "  tc = (tex_mat * in_tc).xy;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = ""
            + "void main() {\n"
            + "  gl_FragColor = getRGB(tc);\n"
            + "}\n";

    private ScalingType scaleType;

    public GlRectDrawer() {
        super(VERTEX_SHADER, FRAGMENT_SHADER, null);
    }

    /** How the frame is fitted into the view (null = stretched). */
    public void setScaleType(ScalingType scaleType) {
        this.scaleType = scaleType;
    }
}
