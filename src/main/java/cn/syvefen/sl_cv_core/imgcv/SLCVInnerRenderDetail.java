/*
 * Renders one Bitmap through the image-quality kit on the GL thread and hands the result to a
 * Callback. onRenderDetailCreate builds the shader program, uploads the bitmap into texture 0,
 * allocates an empty texture 1 of the same size attached to a framebuffer, and turns video
 * super-resolution on. Each draw copies texture 0 into texture 1 with a full-screen quad and runs
 * the kit on texture 1. It then reads the output back to a Bitmap if video SR is supported, else
 * uses the source bitmap. Create must run before change and draw, which use the sizes and ids it
 * fills in.
 */
package cn.syvefen.sl_cv_core.imgcv;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLUtils;

import cn.syvefen.sl_cv_core.cvfun.AbsCVFunc;
import cn.syvefen.sl_cv_core.cvfun.QualityFuncKit;

import com.effectsar.labcv.core.lens.ImageQualityInterface;
import com.quarolor.slmediasdkandroid.clip.player.render.ShaderUtil;
import com.effectsar.labcv.core.lens.util.ImageQualityUtil;
import com.effectsar.labcv.core.util.ImageUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * gl 端具体实现方法
 * <p>
 * 【注意】
 * 1、所有方法默认都是在 GL 线程调用
 *
 */
public class SLCVInnerRenderDetail {
    private static final int VERTEX_DIMENSION = 3;
    private static final int TEXTURE_DIMENSION = 2;

    /**
     * Four clip-space corners in triangle-strip order, three floats each: top-left, bottom-left,
     * top-right, bottom-right.
     */
    private float[] mVertex = {
            -1.0f, 1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
    };

    // 这样会进行纹理采样翻转
    private float[] mFboTexture = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
    };

    private static final String CV_INPUT_VERTEX_SHADER =
            "#version 300 es\n" +
                    "layout (location = 0) in vec4 vPosition;\n" +
                    "layout (location = 1) in vec2 aTextureCoord;\n" +
                    "out vec2 vTexCoord;\n" +
                    "void main() {\n" +
                    "	gl_Position = vPosition;\n" +
                    "	 vTexCoord = aTextureCoord;\n" +
                    "}";

    /**
     * uTextureUnit is never set, so it stays at unit 0, the unit activated in onRenderDetailDraw.
     */
    private static final String CV_INPUT_FRAGMENT_SHADER_OES =
            "#version 300 es\n" +
                    "precision mediump float;\n" +
                    "uniform sampler2D uTextureUnit;\n" +
                    "in vec2 vTexCoord;\n" +
                    "out vec4 fragColor;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "	fragColor = texture(uTextureUnit, vTexCoord);\n" +
                    "}";

    protected FloatBuffer mVertexBuffer;
    protected FloatBuffer mFboTextureBuffer;

    private int mProgramId;

    private int[] mFrameBufferId = new int[1];
    /**
     * Index 0 holds the uploaded bitmap, index 1 the framebuffer target the kit processes.
     */
    private int[] mTextureId = new int[2];

    private Bitmap srcBitmap;
    private Point mBitmapSize = new Point();

    private final QualityFuncKit funcKit;

    private Context mContext;

    protected ImageUtil mImageUtil;

    public SLCVInnerRenderDetail(Context context, Bitmap bitmap) {
        mContext = context;
        srcBitmap = bitmap;
        mImageUtil = new ImageUtil();

        funcKit = new QualityFuncKit();
        funcKit.initFuncKit(context);

        mVertexBuffer = getFloatBuffer(mVertex);
        mFboTextureBuffer = getFloatBuffer(mFboTexture);
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The viewport follows mBitmapSize rather than the surface size: a 720x1280 bitmap gives a
     * 720x1280 viewport.
     */
    public void onRenderDetailChange(int width, int height) {
        // 视口设置为位图尺寸
        glViewport(0, 0, mBitmapSize.x, mBitmapSize.y);
    }

    public void onRenderDetailCreate() {
        // 着色器
        mProgramId = ShaderUtil.createProgram(CV_INPUT_VERTEX_SHADER, CV_INPUT_FRAGMENT_SHADER_OES);

        // 加载
        loadTexture(srcBitmap, mBitmapSize, mTextureId, mFrameBufferId);

        // 设置 fbo 视频超分
        funcKit.applyFunc(QualityFuncKit.TYPE_QUALITY_VIDEO_SR, true);
    }

    public void onRenderDetailDraw() {
        // 保存返回结果，用于展示
        ImageQualityInterface.ImageQualityResult result = new ImageQualityInterface.ImageQualityResult();

        // 使用着色器
        glUseProgram(mProgramId);
        // 设置着色器参数, 第二个参数表示一个顶点包含的数据数量
        glVertexAttribPointer(0, VERTEX_DIMENSION, GL_FLOAT, false, 0, mVertexBuffer);
        // Stride 0 means tightly packed: two floats per texture coordinate, matching layout
        // location 1.
        glVertexAttribPointer(1, TEXTURE_DIMENSION, GL_FLOAT, false, 0, mFboTextureBuffer);

        // 激活纹理
        glActiveTexture(GL_TEXTURE0);
        // 绑定纹理
        glBindTexture(GL_TEXTURE_2D, mTextureId[0]);
        // 绑定 fbo
        glBindFramebuffer(GL_FRAMEBUFFER, mFrameBufferId[0]);
        // The four strip vertices form two triangles covering the whole framebuffer, so texture 1
        // receives a full copy of texture 0, flipped by mFboTexture.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        // sdk 画质处理
        funcKit.processTexture(mTextureId[1], mBitmapSize.x, mBitmapSize.y, result);

        Bitmap showBitmap;

        // 支持视频超分时回调处理结果，否则回调原图
        if (ImageQualityUtil.isSupportVideoSR()) {
            // The processed texture is read back as 2D at the width and height the kit wrote into
            // result.
            showBitmap = funcKit.test(result.getTexture(), result.getWidth(), result.getHeight(), AbsCVFunc.CVTextureFormat.Texure2D);
        } else {
            showBitmap = srcBitmap;
        }

        // mCallback has no null check, so setCallback must come before the first draw.
        mCallback.onCall(showBitmap);
    }

    public interface Callback {
        void onCall(Bitmap bitmap);
    }

    private static FloatBuffer getFloatBuffer(float[] datas) {
        // Four bytes per float, so the 12 vertex floats take 48 bytes; direct native-order storage
        // is what glVertexAttribPointer reads from.
        FloatBuffer buffer = ByteBuffer.allocateDirect(datas.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(datas);
        // Rewinds after put so GL reads from the first element.
        buffer.position(0);
        return buffer;
    }

    /**
     * 加载纹理
     */
    private static void loadTexture(Bitmap srcBitmap, Point size, int[] textureId, int[] frameBufferId) {
        // Size is stored first so onRenderDetailChange and draw see the bitmap dimensions.
        size.set(srcBitmap.getWidth(), srcBitmap.getHeight());
        int i;

        glGenTextures(2, textureId, 0);
        for (i = 0; i < 2; i++) {
            glBindTexture(GL_TEXTURE_2D, textureId[i]);
            // 设置缩小时的滤波方式为邻近滤波法：GL_NEAREST
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            // 设置放大时的滤波方式为线性滤波法：GL_LINEAR
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            // 设置填充图片纹理，当坐标溢出时的填充方式为：GL_CLAMP_TO_EDGE（截取边缘）
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

            if (i == 0) {
                GLUtils.texImage2D(GL_TEXTURE_2D, 0, GL_RGBA, srcBitmap, 0);
            } else {
                // Texture 1 gets storage of the same size but no data; drawing into the
                // framebuffer fills it.
                glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, srcBitmap.getWidth(), srcBitmap.getHeight(), 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            }

            glBindTexture(GL_TEXTURE_2D, 0);
        }

        // 创建 fbo 并挂载第二个纹理
        glGenFramebuffers(1, frameBufferId, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, frameBufferId[0]);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureId[1], 0);
        // Unbinds so the default framebuffer stays current until draw binds this one again.
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }
}
