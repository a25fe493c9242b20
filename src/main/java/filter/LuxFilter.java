/*
 * Renders each frame through the shared LuxFilterUtils instance into an offscreen texture owned by
 * this filter, then passes that texture downstream. The setters only store values and flag them as
 * pending; the next frame pushes them, initializing the shared instance once first. The
 * framebuffer is built on the first frame and rebuilt on any size change, and release tears it
 * down so the next frame starts over.
 */
package filter;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import project.android.fastimage.FilterContext;
import project.android.fastimage.utils.LuxFilterUtils;
import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;

public class LuxFilter extends RenderFilter {

	private float exposure;
	/**
	 * Zero in either dimension means no framebuffer has been built yet, and release sets both back
	 * to zero.
	 */
	private int frameWidth;
	private int frameHeight;
	private int[] textureIds;
	private int[] framebufferIds;
	/**
	 * Set by the constructor, each setter and release; cleared on the next frame once pending
	 * values are pushed.
	 */
	private boolean needsUpdate;
	private boolean initialized;
	private String lutPath;

	public LuxFilter(FilterContext context, float exposure) {
		super(context);
		this.exposure = exposure;
		this.needsUpdate = true;
	}

	/**
	 * Deletes any earlier framebuffer and texture before generating new ones, so rebuilding on a
	 * size change does not leak GL objects. The new texture gets empty storage of the given size
	 * and is attached to the new framebuffer, which is left bound.
	 */
	private void createFramebuffer(int width, int height) {

		if (this.framebufferIds != null) {
			GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
			this.framebufferIds = null;
		}
		if (this.textureIds != null) {
			GLES20.glDeleteTextures(1, this.textureIds, 0);
			this.textureIds = null;
		}
		this.framebufferIds = new int[1];
		this.textureIds = new int[1];
		GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
		GLES20.glGenTextures(1, this.textureIds, 0);
		GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
		GLES20.glActiveTexture(33984);
		GLES20.glBindTexture(3553, this.textureIds[0]);
		GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408,
				5121, null);
		GLES20.glTexParameteri(3553, 10242, 33071);
		GLES20.glTexParameteri(3553, 10243, 33071);
		GLES20.glTexParameteri(3553, 10240, 9729);
		GLES20.glTexParameteri(3553, 10241, 9729);
		GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureIds[0],
				0);
	}

	public void prepare() {

		LuxFilterUtils.getInstance().prepare();
	}

	public void setExposure(float exposure) {
		this.exposure = exposure;
		this.needsUpdate = true;
	}

	/**
	 * A null or empty path is ignored, so an earlier LUT stays in effect and no update is flagged.
	 */
	public void setLutPath(String lutPath) {
		if (TextUtils.isEmpty(lutPath)) {
			return;
		}
		this.lutPath = lutPath;
		this.needsUpdate = true;
	}

	@Override
	public void release() {
		super.release();
		if (this.framebufferIds != null) {
			GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
			this.framebufferIds = null;
		}
		if (this.textureIds != null) {
			GLES20.glDeleteTextures(1, this.textureIds, 0);
			this.textureIds = null;
		}

		// Forcing needsUpdate and clearing initialized makes the next frame run initialize again
		// and re-push exposure and LUT, since the shared instance is released below.
		this.needsUpdate = true;
		this.initialized = false;
		this.frameWidth = 0;
		this.frameHeight = 0;
		LuxFilterUtils.getInstance().release();
	}

	@Override
	public void newTextureReady(byte[] pixels, int sourceTexId,
			TextureFrame frame, boolean releaseTex, long timestamp) {
		// For example, after release the sizes are zero, so a 1280x720 frame builds the
		// framebuffer here. The size check below then matches and does nothing until a frame of
		// another size arrives.
		if (this.frameWidth == 0 || this.frameHeight == 0) {
			this.frameWidth = frame.getWidth();
			this.frameHeight = frame.getHeight();
			createFramebuffer(this.frameWidth, this.frameHeight);
		}
		if (this.frameWidth != frame.getWidth() || this.frameHeight != frame.getHeight()) {
			this.frameWidth = frame.getWidth();
			this.frameHeight = frame.getHeight();
			createFramebuffer(this.frameWidth, this.frameHeight);
		}
		// Parameters are applied after a change; the output texture is re-rendered every frame.
		if (this.needsUpdate) {
			this.needsUpdate = false;
			if (!this.initialized) {
				this.initialized = true;
				LuxFilterUtils.getInstance().initialize();
			}
			if (!TextUtils.isEmpty(this.lutPath)) {
				LuxFilterUtils.getInstance().setLutPath(this.lutPath);
			}
			LuxFilterUtils.getInstance().setExposure(this.exposure);
		}
		LuxFilterUtils.getInstance().process(sourceTexId, this.textureIds[0],
				this.framebufferIds[0], frame.getWidth(), frame.getHeight());
		// Only logs; a GL error does not stop the frame from being passed on.
		int error = GLES20.glGetError();
		if (error > 0) {
			Log.e("LuxFilter", new StringBuilder().append("error = ").append(error).toString());
		}
		this.timestamp = timestamp;
		// Downstream always receives this filter's texture.
		this.textureId = this.textureIds[0];
		setWidth(frame.getWidth());
		setHeight(frame.getHeight());
		if (releaseTex) {
			resetTexture();
		}
		notifyFrameReady();
	}
}
