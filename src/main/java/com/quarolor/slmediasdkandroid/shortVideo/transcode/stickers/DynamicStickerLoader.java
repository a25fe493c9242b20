/*
 * Turns a sticker file into an OpenGL texture for drawing: a gif is decoded frame by frame into
 * one reused bitmap and re-uploaded as time passes, while a still jpg/png is decoded once and
 * uploaded once. The constructor calls setUp to open the file; updateStickerTexture is then called
 * repeatedly on a thread with the GL context current, and getTextureId gives the texture to draw,
 * -1 meaning none. release frees the bitmap, texture and decoder and clears the timing state.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;

import java.io.IOException;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.InputSource;

public class DynamicStickerLoader {

    /**
     * A gif frame is replaced once more than half the first frame's duration has passed since the
     * last upload; e.g. with 100 ms frames the next frame comes after more than 50 ms.
     */
    private static final float PROCESS_LOSS_TIME = 0.5f;

    /**
     * One-element array because glDeleteTextures takes an array; -1 marks no texture.
     */
    private final int[] textureId = new int[1];

    private int frameDuration;

    private GifDecoder gifDecoder;

    private int frameCount;

    /**
     * Starts at -1 so the first increment in updateStickerTexture shows frame 0.
     */
    private int frameIndex = -1;

    private Bitmap bitmap;

    private long currentTime = -1;

    private final boolean loop;

    private final boolean isGif;

    private boolean generateStaticSticker;

    /**
     * False until the first gif update, which advances a frame without waiting for the interval.
     */
    private boolean firstReach;

    public DynamicStickerLoader(String path, boolean isGif, boolean loop) {
        this.loop = loop;
        this.isGif = isGif;
        setUp(path, isGif);
        textureId[0] = -1;
    }

    private void uploadTexture() {
        if (textureId[0] == -1) {
            textureId[0] = EglUtil.loadTexture(bitmap, -1,false);
        } else {
            textureId[0] = EglUtil.loadTexture(bitmap, textureId[0],false);
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getTextureId() {
        return textureId[0];
    }

    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        // The id is reset after deletion, so getTextureId returns -1 after release.
        if (textureId[0] != -1) {
            GLES20.glDeleteTextures(1, textureId, 0);
            textureId[0] = -1;
        }
        if (gifDecoder != null) {
            gifDecoder.recycle();
            gifDecoder = null;
        }
        currentTime = -1;
        generateStaticSticker = false;
        firstReach = false;
    }

    /**
     * If opening the gif throws, the error is only printed: frameCount is set to 0, so no frame
     * is ever drawn.
     */
    public void setUp(String path, boolean isGif) {

        if (isGif) {
            InputSource.FileSource inputSource = new InputSource.FileSource(path);
            try {
                if (gifDecoder != null) {
                    gifDecoder.recycle();
                }
                gifDecoder = new GifDecoder(inputSource);
                // 输出视频要播放的帧数即 gif 原始文件的总帧数
                frameCount = gifDecoder.getNumberOfFrames();
                int imageWidth = gifDecoder.getWidth();
                int imageHeight = gifDecoder.getHeight();
                // Only frame 0's duration is read, so every frame of the gif is paced by it.
                frameDuration = gifDecoder.getFrameDuration(0);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            } catch (IOException e) {
                e.printStackTrace();
                gifDecoder = null;
                frameCount = 0;
            }
        } else {

            if (bitmap != null) {
                bitmap.recycle();
            }
            bitmap = BitmapFactory.decodeFile(path);
        }
    }

    public void updateStickerTexture() {
        if (isGif) {//动态贴纸
            if (frameCount > 0) {
                boolean needUpdateTexture = false;
                // currentTime is wall-clock milliseconds, so pacing follows how often this method
                // is called in real time, not any video timestamps.
                if (currentTime == -1) {
                    currentTime = System.currentTimeMillis();
                }
                if (!firstReach || (System.currentTimeMillis() - currentTime > PROCESS_LOSS_TIME * frameDuration)) {
                    firstReach = true;
                    needUpdateTexture = true;
                }
                if (needUpdateTexture) {
                    frameIndex++;
                    if (frameIndex >= frameCount) {
                        // Without loop, past the last frame the texture is deleted and frameCount
                        // is set to -1, so the frameCount > 0 check stops all later updates until
                        // setUp reads the count again.
                        if (loop) {
                            frameIndex = 0;
                            currentTime = System.currentTimeMillis();
                        } else {
                            currentTime = -1;
                            if (textureId[0] != -1) {
                                GLES20.glDeleteTextures(1, textureId, 0);
                            }
                            textureId[0] = -1;
                            frameCount = -1;
                            return;
                        }
                    }

                    if (frameIndex < 0) {
                        frameIndex = 0;
                    }

                    if (gifDecoder != null) {
                        gifDecoder.seekToFrame(frameIndex, bitmap);
                    }

                    if (bitmap != null) {
                        uploadTexture();
                        currentTime = System.currentTimeMillis();
                    } else {
                        textureId[0] = -1;
                        frameIndex = -1;
                    }
                }
            }
        } else {
            // A still image is uploaded only once; release clears this flag but also drops the
            // bitmap, so a later upload needs setUp first.
            if (!generateStaticSticker) {
                if (bitmap != null) {
                    uploadTexture();
                    generateStaticSticker = true;
                } else {
                    textureId[0] = -1;
                }
            }
        }
    }
}
