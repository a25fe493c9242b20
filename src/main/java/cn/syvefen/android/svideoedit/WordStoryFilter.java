/*
 * Renders a block of text as an overlay on video frames. prepare copies the settings from a
 * WordsInfo. init lays the text out with a StaticLayout, draws it into a transparent bitmap and
 * creates the texture. processTexture uploads that bitmap each frame and draws it alpha-blended
 * into framebuffer 0, inside a viewport placed for the output rotation. init uses the values
 * prepare copied, so prepare is expected to come first.
 */
package cn.syvefen.android.svideoedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class WordStoryFilter extends VideoFilter {
    private Bitmap mBitmap;
    private Canvas mCanvas;
    int mColor;
    private int mHeight;
    int mSize;
    String mText;
    Typeface mTypeface;
    private int mWidth;
    private int[] mWordTexture;
    int mXPos;
    int mYPos;
    private final String TAG = "WordStoryFilter";
    /**
     * Settings source read by prepare; getInfo exposes it within the package.
     */
    private WordsInfo mInfo = new WordsInfo();
    int mRotate = 0;

    private void uploadBitmap() {
        if (this.mBitmap != null) {
            GLES20.glBindTexture(3553, this.mWordTexture[0]);
            GLUtils.texImage2D(3553, 0, this.mBitmap, 0);
        }
    }

    @Override
    public void destroy() {
        super.uninitProgram();
        int[] textureIds = this.mWordTexture;
        if (textureIds != null && textureIds[0] != -1) {
            GLES20.glDeleteTextures(1, textureIds, 0);
        }
    }

    WordsInfo getInfo() {
        return this.mInfo;
    }

    @Override
    public void init() {
        if (this.mProgramId == -1) {
            this.mProgramId = super.initProgram(mVertexShader, mFragmentShader);
            GLES20.glUseProgram(this.mProgramId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mProgramId, "u_Texture"), 0);
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(this.mSize);
        textPaint.setColor(this.mColor);
        textPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = this.mTypeface;
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        // A width of -1 means fit the text: the layout is as wide as the text's single-line
        // desired width, rounded up; otherwise lines wrap at mWidth.
        int layoutWidth = this.mWidth == -1 ? (int) Math.ceil(Layout.getDesiredWidth(this.mText, textPaint)) : this.mWidth;
        StaticLayout staticLayout = new StaticLayout(this.mText, textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        if (this.mWidth == -1) {
            this.mWidth = staticLayout.getWidth();
        }
        // A height of -1 takes the laid-out height; a fixed height crops the text or leaves
        // transparent space below it.
        if (this.mHeight == -1) {
            this.mHeight = staticLayout.getHeight();
        }
        staticLayout.getWidth();
        staticLayout.getHeight();
        this.mBitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
        this.mCanvas = new Canvas();
        this.mCanvas.setBitmap(this.mBitmap);
        // The bitmap is cleared to transparent first, so only the glyphs cover the video.
        this.mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        staticLayout.draw(this.mCanvas);
        this.mCanvas.save();
        // The texture is created once at the first init's size; texImage2D in processTexture
        // replaces its contents.
        if (this.mWordTexture == null) {
            this.mWordTexture = new int[1];
            GlUtil.initEffectTexture(this.mWidth, this.mHeight, this.mWordTexture, 3553);
        }
    }

    @Override
    public void prepare(int width, int height, int rotate) {
        this.mSize = this.mInfo.mSize;
        this.mColor = this.mInfo.mColor;
        this.mXPos = this.mInfo.mXPos;
        this.mYPos = this.mInfo.mYPos;
        this.mWidth = this.mInfo.mWidth;
        this.mHeight = this.mInfo.mHeight;
        this.mText = this.mInfo.mText;
        this.mTypeface = this.mInfo.mTypeface;
        this.mRotate = rotate;
        super.prepare(width, height, rotate);
    }

    @Override
    public int processTexture(int frameBuffer, int texture, int width, int height, long timestamp) {
        // The text bitmap is uploaded again on every call.
        uploadBitmap();
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);
        GLES20.glUseProgram(this.mProgramId);
        enableVertex();
        int rotate = this.mRotate;
        // Place the text viewport according to the output rotation.
        if (rotate == 0) {
            // With rotate 0 the top-down mYPos is flipped to GL's bottom-up origin: height 1280,
            // mYPos 100 and mHeight 400 put the viewport's bottom at y 780.
            GLES20.glViewport(this.mXPos, (height - this.mYPos) - this.mHeight, this.mWidth, this.mHeight);
        } else if (rotate == 180) {
            // For 180 only x is mirrored from the right edge; mYPos is used directly as a
            // bottom-up offset.
            GLES20.glViewport((width - this.mXPos) - this.mWidth, this.mYPos, this.mWidth, this.mHeight);
        } else if (rotate == 90) {
            // For 90 the axes swap: mYPos becomes the x offset, mXPos the y offset, and the box's
            // width and height trade places.
            GLES20.glViewport(this.mYPos, this.mXPos, this.mHeight, this.mWidth);
        } else if (rotate == 270) {
            // For 270 both swapped offsets count from the far edges; any rotation other than the
            // four listed keeps whatever viewport was already set.
            GLES20.glViewport((width - this.mYPos) - this.mHeight, (height - this.mXPos) - this.mWidth, this.mHeight, this.mWidth);
        }
        GLES20.glBindFramebuffer(36160, 0);
        this.mFramebufferOutId = 0;
        GLES20.glBindTexture(3553, this.mWordTexture[0]);
        // The strip is drawn inside the viewport set above, which is what puts the text in place.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glBindTexture(3553, 0);
        disableVertex();
        GLES20.glUseProgram(0);
        GLES20.glDisable(3042);
        return texture;
    }
}
