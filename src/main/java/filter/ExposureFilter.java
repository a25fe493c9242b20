/*
 * Scales each pixel's colour by a factor computed from its luminance. All of the work happens in
 * the fragment shader. The Java side only forwards the incoming texture id, size and timestamp,
 * then notifies the next stage.
 */
package filter;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;
import project.android.fastimage.input.TextureFrame;

/**
 * Exposure Filter
 */

public class ExposureFilter extends RenderFilter {

	public ExposureFilter(FilterContext context) {
		super(context);
	}

	@Override
	public void newTextureReady(byte[] pixel, int sourceTexId,
			TextureFrame frame, boolean releaseTex, long timestamp) {

		pixels = pixel;

		setWidth(frame.getWidth());
		setHeight(frame.getHeight());

		if (releaseTex) {
			resetTexture();
		}
		// Outputs the source texture id directly, with no framebuffer of its own; the optional
		// reset above runs before this assignment.
		textureId =sourceTexId;
		this.timestamp = timestamp;
		setSize(width,height);
		notifyFrameReady();
	}

	@Override
	protected String getFragmentShader() {
		// Because ex is fixed at 1.1, b is 3.4 and a is -2.4. Luminance 0.5 scales the colour by
		// 0.5*(-1.2+3.4)=1.1, luminance 1 gives exactly 1, and 0 gives black.
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "vec4 xposure(vec4 _color, float gray, float ex)  \n"
				+ "{\t\t\t\t\t\t\t  \n"
				+ "\tfloat b = (4.0*ex - 1.0);     \n"
				+ "\tfloat a = 1.0 - b;          \n"
				+ "\tfloat f = gray*(a*gray + b); \n"
				+ "\treturn f*_color;\t\t  \n"
				+ "}\t\t\t\t\t\t\t  \n"
				+ "void main()\t\t\t\t  \n"
				+ "{\t\t\t\t\t\t\t  \n"
				+ "\tvec4 _dsColor = texture2D(u_Texture0,v_TexCoord); \n"
				+ "\tfloat _lum = 0.3*_dsColor.x + 0.59*_dsColor.y + 0.11*_dsColor.z;    \n"
				+ "\tvec4 _fColor = texture2D(u_Texture0,v_TexCoord);  \n"
				+ "\tgl_FragColor = xposure(_fColor, _lum, 1.1);         \n"
				+ "}                                                    \n";
	}

}
