/*
 * Draws an image watermark over each video frame. The image can be a still bitmap, a GIF played
 * frame by frame through GifDecoder, or a numbered sequence of image files or assets. prepare
 * copies the settings held in mInfo onto the filter through its setters, which load the first
 * bitmap or open the decoder and raise mBitmapChanged. processTexture uploads the current bitmap
 * into one GL texture and, when mCount is above zero, steps through frames by timestamp. It then
 * draws a rotated, alpha-blended quad into framebuffer 0 and returns the input texture id
 * unchanged, using the shader program init builds; destroy releases the decoder, program and
 * texture.
 */
package cn.syvefen.android.svideoedit;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;

import pl.droidsonroids.gif.GifDecoder;
import pl.droidsonroids.gif.InputSource;

public class WaterMarkExFilter extends VideoFilter {
    private final String TAG = "WaterMarkExFilter";
    private AssetManager mManager;
    /**
     * Settings holder filled by callers through getInfo; the filter reads it only in prepare, so
     * changes take effect at the next prepare.
     */
    private cn.syvefen.android.svideoedit.WaterMarkInfo mInfo = new cn.syvefen.android.svideoedit.WaterMarkInfo();
    /**
     * Current frame that uploadBitmap copies into the texture: for a GIF a fixed ARGB_8888 buffer
     * that seekToFrame overwrites, for a sequence replaced by each decoded file.
     */
    private Bitmap mBitmap = null;
    private boolean mIsGif = false;
    private GifDecoder mDecoder = null;
    private float mAngle = 0.0f;
    /**
     * Output rotation from prepare; 0 and 180 lay the region out as given, while 90 and 270 swap
     * its axes in processTexture.
     */
    private int mRotate = 0;
    /**
     * calcRegionSize treats a width or height of -1 as unset and fills in the bitmap's size;
     * prepare replaces this object with mInfo.mRegion.
     */
    private Region mRegion = new Region(0, 0, -1, -1);
    /**
     * Zero-based frame index; sequence file names use mIndex + 1.
     */
    private int mIndex = 0;
    /**
     * Frame duration in milliseconds; for a GIF it comes from the decoder per frame, for a
     * sequence it is the interval given to setGroupImage.
     */
    private int mFrameDuration = 0;
    /**
     * Zero or less means one still image uploaded once; above zero means animation over either the
     * GIF's frame count or the sequence length.
     */
    private int mCount = 0;
    private boolean mLoop = true;
    /**
     * Timestamp of the last frame switch; 0 means playback has not started, which makes
     * processTexture load frame mIndex at once.
     */
    private long mLastTimeStamp = 0;
    /**
     * Raised by the image setters; while set, processTexture uploads or animates, and it is
     * cleared after a still image's single upload or when a non-looping animation ends.
     */
    private boolean mBitmapChanged = false;
    private String mImagePath = null;
    private String mImageName = null;
    private String mImageFormat = null;
    private int mReferenceWidth = 0;
    private int mReferenceHeight = 0;
    private InputSource.FileSource mInputFileSource = null;
    private InputSource.AssetSource mInputAssertSource = null;
    /**
     * Null until the first upload creates the single texture name; destroy deletes it.
     */
    private int[] mWaterMarkTextureId = null;

    public WaterMarkExFilter(long startTime, long endTime) {
        // A program id of -1 tells init that the shader program has not been built yet.
        this.mProgramId = -1;
    }

    private void _calcRegionSize(int width, int height) {
        double scale = 1.0d;
        if (this.mRegion.mWidth == -1) {
            int regionWidth;
            if (this.mReferenceWidth == -1) {
                regionWidth = this.mBitmap.getWidth();
            } else {
                int rotate = this.mRotate;
                scale = (double) (rotate == 0 || rotate == 180 ? Math.min(width, height) : height) / this.mReferenceWidth;
                regionWidth = (int) ((this.mBitmap.getWidth() * scale) + 0.5d);
            }
            this.mRegion.mWidth = regionWidth;
        }
        if (this.mRegion.mHeight == -1) {
            int regionHeight = this.mReferenceHeight == -1 ? this.mBitmap.getHeight() : (int) ((scale * this.mBitmap.getHeight()) + 0.5d);
            this.mRegion.mHeight = regionHeight;
        }
    }

    private void calcRegionSize(int width, int height) {
        if (this.mRegion.mWidth == -1) {
            this.mRegion.mWidth = this.mBitmap.getWidth();
        }
        if (this.mRegion.mHeight == -1) {
            this.mRegion.mHeight = this.mBitmap.getHeight();
        }
    }

    private void calcRegionSize_(int width, int height) {
        int rotate = this.mRotate;
        if (rotate == 0 || rotate == 180) {
            this.mRegion.mWidth = width / 3;
            this.mRegion.mLeft = (width - 10) - this.mRegion.mWidth;
            double scale = (this.mRegion.mWidth * 1.0d) / this.mBitmap.getWidth();
            this.mRegion.mHeight = (int) (this.mBitmap.getHeight() * scale);
            this.mRegion.mTop = (height - 10) - this.mRegion.mHeight;
            return;
        }
        this.mRegion.mWidth = height / 3;
        this.mRegion.mLeft = (height - 10) - this.mRegion.mWidth;
        double scale = (this.mRegion.mWidth * 1.0d) / this.mBitmap.getWidth();
        this.mRegion.mHeight = (int) (this.mBitmap.getHeight() * scale);
        this.mRegion.mTop = (width - 10) - this.mRegion.mHeight;
    }

    private void uploadBitmap() {
        // Nothing is uploaded while mBitmap is null.
        if (this.mBitmap == null) {
            return;
        }
        int width = this.mBitmap.getWidth();
        int height = this.mBitmap.getHeight();
        // The texture name is made once, sized from the first bitmap; later calls reuse it, and
        // texImage2D replaces its contents at the current bitmap's own size (3553 is
        // GL_TEXTURE_2D).
        if (this.mWaterMarkTextureId == null) {
            this.mWaterMarkTextureId = new int[1];
            GlUtil.initEffectTexture(width, height, this.mWaterMarkTextureId, 3553);
        }
        if (this.mBitmap != null) {
            GLES20.glBindTexture(3553, this.mWaterMarkTextureId[0]);
            GLUtils.texImage2D(3553, 0, this.mBitmap, 0);
        }
    }

    @Override
    public void destroy() {
        // Clearing the field after recycling keeps setImage from recycling the same decoder a
        // second time.
        GifDecoder decoder = this.mDecoder;
        if (decoder != null) {
            decoder.recycle();
            this.mDecoder = null;
        }
        super.uninitProgram();
        int[] textureIds = this.mWaterMarkTextureId;
        // A null array means nothing was ever uploaded, so there is no texture to delete.
        if (textureIds == null || textureIds[0] == -1) {
            return;
        }
        GLES20.glDeleteTextures(1, textureIds, 0);
    }

    public cn.syvefen.android.svideoedit.WaterMarkInfo getInfo() {
        return this.mInfo;
    }

    @Override
    public void init() {
        // The program is built once; the check keeps a second init from compiling another.
        if (this.mProgramId == -1) {
            this.mProgramId = super.initProgram(mVertexShader, mFragmentShader);
            GLES20.glUseProgram(this.mProgramId);
            // The sampler is fixed to texture unit 0, which processTexture activates (33984 is
            // GL_TEXTURE0) before binding the watermark.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mProgramId, "u_Texture"), 0);
        }
    }

    // Rotates the four corners of the region around its center and maps them to normalized device coordinates.
    public void initWaterMakerVectices(int left, int top, int width, int height, float angle) {
        // The pivot is the region's center, so the quad turns in place rather than about the
        // canvas origin.
        float[] center = new float[2];
        center[0] = (float) (left + ((width * 1.0d) / 2.0d));
        center[1] = (float) (top + ((height * 1.0d) / 2.0d));
        // Corners go top-left, top-right, bottom-left, bottom-right in the region's terms, the
        // zigzag order a four-vertex triangle strip needs to cover the rectangle.
        float[] corner1 = rotaionLogoSpriteVectices(left, top, center[0], center[1], angle);
        // Pixels map to normalized device coordinates as p / size * 2 - 1: on a canvas 720 wide, x
        // = 540 gives 0.5 and x = 0 gives -1. y is not flipped, so top here counts from the bottom
        // edge.
        float x1 = (float) (((corner1[0] / this.mCanvasWidth) * 2.0d) - 1.0d);
        float y1 = (float) (((corner1[1] / this.mCanvasHeight) * 2.0d) - 1.0d);
        float[] corner2 = rotaionLogoSpriteVectices(left + width, top, center[0], center[1], angle);
        float x2 = (float) (((corner2[0] / this.mCanvasWidth) * 2.0d) - 1.0d);
        float y2 = (float) (((corner2[1] / this.mCanvasHeight) * 2.0d) - 1.0d);
        float[] corner3 = rotaionLogoSpriteVectices(left, top + height, center[0], center[1], angle);
        float x3 = (float) (((corner3[0] / this.mCanvasWidth) * 2.0d) - 1.0d);
        float y3 = (float) (((corner3[1] / this.mCanvasHeight) * 2.0d) - 1.0d);
        float[] corner4 = rotaionLogoSpriteVectices(left + width, top + height, center[0], center[1], angle);
        float x4 = (float) (((corner4[0] / this.mCanvasWidth) * 2.0d) - 1.0d);
        float y4 = (float) (((corner4[1] / this.mCanvasHeight) * 2.0d) - 1.0d);
        ((Buffer) this.mPositionVertices.put(new float[]{x1, y1, x2, y2, x3, y3, x4, y4})).position(0);
    }

    @Override
    public void prepare(int width, int height, int rotate) {
        // A positive count in mInfo selects the numbered-sequence loader, otherwise a single image
        // or GIF; a non-null asset manager selects reading from assets instead of files.
        int count = this.mInfo.mCount;
        if (count > 0) {
            AssetManager assetManager = this.mInfo.mManager;
            if (assetManager != null) {
                setGroupImage(assetManager, this.mInfo.mImagePath, this.mInfo.mImageName, this.mInfo.mImageFormat, count, this.mInfo.mFrameDuration);
            } else {
                setGroupImage(this.mInfo.mImagePath, this.mInfo.mImageName, this.mInfo.mImageFormat, count, this.mInfo.mFrameDuration);
            }
        } else {
            AssetManager assetManager = this.mInfo.mManager;
            if (assetManager != null) {
                setImage(assetManager, this.mInfo.mImagePath, this.mInfo.mIsGif);
            } else {
                setImage(this.mInfo.mImagePath, this.mInfo.mIsGif);
            }
        }
        setRegion(this.mInfo.mRegion);
        setAngle(this.mInfo.mAngle);
        setLoop(this.mInfo.mLoop);
        setReferenceSize(this.mInfo.mReferenceWidth, this.mInfo.mReferenceHeight);
        // Keeps the flag set by setImage; a group image has no decoder, so it is never decoded
        // as GIF frames.
        this.mIsGif = count <= 0 && this.mIsGif;
        super.prepare(width, height, rotate);
        this.mRotate = rotate;
    }

    @Override
    public int processTexture(int frameBuffer, int texture, int width, int height, long timestamp) {
        // A still image (mCount zero or less) is uploaded once and the flag cleared, so later
        // frames redraw the same texture; animated content keeps the flag and stays in the else
        // branch.
        if (this.mBitmapChanged) {
            if (this.mCount <= 0) {
                uploadBitmap();
                this.mBitmapChanged = false;
            } else {
                // First call of a run: the clock starts here and frame mIndex is loaded and
                // uploaded at once instead of after one frame duration.
                if (this.mLastTimeStamp == 0) {
                    this.mLastTimeStamp = timestamp;
                    if (this.mIsGif) {
                        this.mDecoder.seekToFrame(this.mIndex, this.mBitmap);
                        this.mFrameDuration = this.mDecoder.getFrameDuration(this.mIndex);
                    } else if (this.mManager != null) {
                        try {
                            // The name is path/name followed by mImageFormat, with mIndex + 1 as
                            // the argument; path wm, name logo, format %02d.png and mIndex 0 give
                            // wm/logo01.png.
                            InputStream stream = this.mManager.open(String.format("%s/%s" + this.mImageFormat, this.mImagePath, this.mImageName, Integer.valueOf(this.mIndex + 1)));
                            this.mBitmap = BitmapFactory.decodeStream(stream);
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        this.mBitmap = BitmapFactory.decodeFile(String.format("%s/%s" + this.mImageFormat, this.mImagePath, this.mImageName, Integer.valueOf(this.mIndex + 1)));
                    }
                    if (this.mBitmap != null) {
                        uploadBitmap();
                        this.mIndex++;
                        // Past the last frame a looping run wraps to 0 and resets the clock so the
                        // next call starts over; a non-looping run clears mBitmapChanged, leaving
                        // mIndex at mCount.
                        if (this.mIndex > this.mCount - 1) {
                            if (this.mLoop) {
                                this.mIndex = 0;
                                this.mLastTimeStamp = 0L;
                            } else {
                                this.mBitmapChanged = false;
                            }
                        }
                    }
                }
                // Advance to the next frame once the current frame's duration (ms) has elapsed.
                if (timestamp - this.mLastTimeStamp > this.mFrameDuration * 1000) {
                    if (this.mIsGif) {
                        this.mDecoder.seekToFrame(this.mIndex, this.mBitmap);
                        this.mFrameDuration = this.mDecoder.getFrameDuration(this.mIndex);
                    } else if (this.mManager != null) {
                        try {
                            InputStream stream = this.mManager.open(String.format("%s/%s" + this.mImageFormat, this.mImagePath, this.mImageName, Integer.valueOf(this.mIndex + 1)));
                            this.mBitmap = BitmapFactory.decodeStream(stream);
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        this.mBitmap = BitmapFactory.decodeFile(String.format("%s/%s" + this.mImageFormat, this.mImagePath, this.mImageName, Integer.valueOf(this.mIndex + 1)));
                    }
                    // The clock restarts at this call's timestamp; with a 40 ms duration the next
                    // switch comes once timestamp grows by more than 40 * 1000.
                    this.mLastTimeStamp = timestamp;
                    if (this.mBitmap != null) {
                        uploadBitmap();
                    }
                    // mIndex moves on even when no bitmap was decoded, so an unreadable frame is
                    // skipped rather than retried.
                    this.mIndex++;
                    if (this.mIndex > this.mCount - 1) {
                        if (this.mLoop) {
                            this.mIndex = 0;
                        } else {
                            this.mBitmapChanged = false;
                        }
                    }
                }
            }
        } else if (this.mCount > 0 && this.mIndex > this.mCount - 1) {
            // After a non-looping animation ends, mIndex stays at mCount, so the input passes
            // through without drawing and the watermark disappears.
            return texture;
        }
        // A decode that returned null leaves nothing to draw, so this frame passes through
        // untouched.
        if (this.mBitmap == null) {
            return texture;
        }
        // 3042 is GL_BLEND and 770/771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so transparent
        // parts of the watermark let the video show through.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
        // The quad goes into framebuffer 0 (36160 is GL_FRAMEBUFFER) rather than into a texture of
        // this filter, and mFramebufferOutId records that.
        GLES20.glBindFramebuffer(36160, 0);
        this.mFramebufferOutId = 0;
        GLES20.glUseProgram(this.mProgramId);
        GLES20.glViewport(0, 0, width, height);
        // A region with width and height -1 and a 200 x 80 bitmap becomes 200 x 80; explicit sizes
        // are kept and stretch the bitmap.
        calcRegionSize(width, height);
        // Degrees become radians as (360 - mAngle) * pi / 180: mAngle 90 gives 270 degrees, about
        // 4.712, which in the bottom-up vertex space turns the quad clockwise by mAngle.
        float angle = (float) ((((360.0f - this.mAngle) * 3.141592653589793d) / 180.0d) + 0.0d);
        int rotate = this.mRotate;
        // For 90 and 270, top and left, and height and width, trade places as the x and y extents;
        // any rotation besides 0, 90, 180 and 270 leaves the previous vertices in
        // mPositionVertices.
        if (rotate != 0 && rotate != 180) {
            if (rotate == 90 || rotate == 270) {
                initWaterMakerVectices(this.mRegion.mTop, this.mRegion.mLeft, this.mRegion.mHeight, this.mRegion.mWidth, angle);
            }
        } else {
            // The top-down region top is flipped to a bottom-up y: canvas height 1280, top 30 and
            // height 80 give 1280 - 80 - 30 = 1170 for the lower edge.
            initWaterMakerVectices(this.mRegion.mLeft, (this.mCanvasHeight - this.mRegion.mHeight) - this.mRegion.mTop, this.mRegion.mWidth, this.mRegion.mHeight, angle);
        }
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.mWaterMarkTextureId[0]);
        enableVertex();
        // 5 is GL_TRIANGLE_STRIP, so the four vertices form two triangles covering the rotated
        // rectangle.
        GLES20.glDrawArrays(5, 0, 4);
        disableVertex();
        // Texture, program and blending are unbound or switched off so later filters do not
        // inherit this filter's GL state.
        GLES20.glBindTexture(3553, 0);
        GLES20.glUseProgram(0);
        GLES20.glDisable(3042);
        return texture;
    }

    public float[] rotaionLogoSpriteVectices(float x, float y, float centerX, float centerY, float angle) {
        float[] result = new float[2];
        // Standard 2D rotation about (centerX, centerY): the offset from the center is turned by
        // angle radians and the center added back; (10, 0) about (0, 0) with angle pi/2 becomes
        // (0, 10).
        result[0] = (float) ((Math.cos(angle) * (x - centerX)) - (Math.sin(angle) * (y - centerY)) + centerX);
        result[1] = (float) ((Math.sin(angle) * (x - centerX)) + (Math.cos(angle) * (y - centerY)) + centerY);
        return result;
    }

    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    /**
     * Switches to a numbered sequence read from files. mManager is not cleared, so a manager set
     * earlier still makes processTexture read frames from assets; mIndex and mLastTimeStamp keep
     * their values.
     */
    public void setGroupImage(String imagePath, String imageName, String imageFormat, int count, int frameDuration) {
        this.mImagePath = imagePath;
        this.mImageName = imageName;
        this.mImageFormat = imageFormat;
        this.mCount = count;
        this.mFrameDuration = frameDuration;
        this.mBitmapChanged = true;
    }

    /**
     * For a GIF, the old decoder is recycled and a new one opened on the file. mCount becomes its
     * frame count so processTexture animates it, and mBitmap becomes an empty buffer of the GIF's
     * size for seekToFrame. If opening fails, the filter drops to still mode with mCount 0 and
     * keeps its earlier bitmap.
     */
    public void setImage(String path, boolean isGif) {
        this.mIsGif = isGif;
        if (isGif) {
            InputSource.FileSource fileSource = new InputSource.FileSource(path);
            this.mInputFileSource = fileSource;
            if (this.mDecoder != null) {
                this.mDecoder.recycle();
                this.mDecoder = null;
            }
            try {
                GifDecoder decoder = new GifDecoder(fileSource);
                this.mDecoder = decoder;
                this.mCount = decoder.getNumberOfFrames();
                int gifWidth = this.mDecoder.getWidth();
                int gifHeight = this.mDecoder.getHeight();
                this.mFrameDuration = this.mDecoder.getFrameDuration(0);
                Bitmap bitmap = this.mBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
                this.mBitmap = Bitmap.createBitmap(gifWidth, gifHeight, Bitmap.Config.ARGB_8888);
            } catch (IOException e) {
                e.printStackTrace();
                this.mIsGif = false;
                this.mCount = 0;
            }
        } else {
            this.mBitmap = BitmapFactory.decodeFile(path);
        }
        // Raised on every path, a failed load included, so processTexture uploads again on the
        // next frame.
        this.mBitmapChanged = true;
    }

    public void setLoop(boolean loop) {
        this.mLoop = loop;
    }

    public void setReferenceSize(int referenceWidth, int referenceHeight) {
        this.mReferenceWidth = referenceWidth;
        this.mReferenceHeight = referenceHeight;
    }

    /**
     * Stores the caller's object itself, so later changes to it and the sizes calcRegionSize fills
     * in are shared with mInfo.mRegion.
     */
    public void setRegion(Region region) {
        this.mRegion = region;
    }

    /**
     * Same as the file variant but also stores assetManager, which makes processTexture open
     * sequence frames through it.
     */
    public void setGroupImage(AssetManager assetManager, String imagePath, String imageName, String imageFormat, int count, int frameDuration) {
        this.mManager = assetManager;
        this.mImagePath = imagePath;
        this.mImageName = imageName;
        this.mImageFormat = imageFormat;
        this.mCount = count;
        this.mFrameDuration = frameDuration;
        this.mBitmapChanged = true;
    }

    /**
     * Works like the file variant with the GIF read through an AssetSource. assetManager is not
     * stored in mManager, which only setGroupImage sets and only sequence loading reads.
     */
    public void setImage(AssetManager assetManager, String path, boolean isGif) {
        this.mIsGif = isGif;
        if (isGif) {
            InputSource.AssetSource assetSource = new InputSource.AssetSource(assetManager, path);
            this.mInputAssertSource = assetSource;
            if (this.mDecoder != null) {
                this.mDecoder.recycle();
                this.mDecoder = null;
            }
            try {
                GifDecoder decoder = new GifDecoder(assetSource);
                this.mDecoder = decoder;
                this.mCount = decoder.getNumberOfFrames();
                int gifWidth = this.mDecoder.getWidth();
                int gifHeight = this.mDecoder.getHeight();
                this.mFrameDuration = this.mDecoder.getFrameDuration(0);
                Bitmap bitmap = this.mBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
                this.mBitmap = Bitmap.createBitmap(gifWidth, gifHeight, Bitmap.Config.ARGB_8888);
            } catch (IOException e) {
                e.printStackTrace();
                this.mIsGif = false;
                this.mCount = 0;
            }
        } else {
            // A still image is also read through the asset manager.
            try {
                InputStream stream = assetManager.open(path);
                this.mBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.mBitmapChanged = true;
    }
}
