/*
 * Carries one frame's request to AlbumTemplate.render: the output size, frame number and fps, plus
 * one InputEle per input with its id, size and texture. OutputSurface.draw passes it through
 * unchanged and hands it to onDrawn once a frame has been drawn.
 */
package cn.quarolor.videoeffect.model;

import java.util.ArrayList;

public class Input {

    /**
     * Plain holder whose fields default to zero, except textureId.
     */
    public static class InputEle {
        private int inputId;
        private int width;
        private int height;
        /**
         * Starts at -1 until setTextureId is called.
         */
        private int textureId = -1;

        public int getHeight() {
            return height;
        }

        public int getInputId() {
            return inputId;
        }

        public int getTextureId() {
            return textureId;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setInputId(int inputId) {
            this.inputId = inputId;
        }

        public void setTextureId(int textureId) {
            this.textureId = textureId;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    private int outputWidth;
    private int outputHeight;

    private long frameNo;
    /**
     * Starts empty rather than null, so getEles can be added to straight away; setEles keeps the
     * caller's list itself, not a copy.
     */
    private ArrayList<InputEle> eles = new ArrayList<>();
    private float fps;

    public ArrayList<InputEle> getEles() {
        return eles;
    }

    public float getFps() {
        return fps;
    }

    public long getFrameNo() {
        return frameNo;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setEles(ArrayList<InputEle> eles) {
        this.eles = eles;
    }

    public void setFps(float fps) {
        this.fps = fps;
    }

    public void setFrameNo(long frameNo) {
        this.frameNo = frameNo;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }
}
