package filter;

import android.graphics.Bitmap;

import project.android.fastimage.FilterContext;
import project.android.fastimage.filter.RenderFilter;

/**
 * Colour lookup (LUT) filter: each colour is replaced by its entry in a 512x512 lookup picture of 8x8
 * tiles of 64x64 (blue picks the tile, red and green the place in it), mixed with the original by the
 * strength (0 = original, 1 = full lookup).
 */
public class LookupFilter extends RenderFilter {

	private Bitmap lookupBitmap;
	private float strength = 1.0f;

	public LookupFilter(FilterContext context, Bitmap lookupBitmap) {
		super(context);
		this.lookupBitmap = lookupBitmap;
	}

	/** A new lookup picture; the renderer uploads it with the next frame. */
	public void setLookupBitmap(Bitmap lookupBitmap) {
		this.lookupBitmap = lookupBitmap;
		requestSurfaceUpdate();
	}

	public void setStrength(float strength) {
		this.strength = Math.max(0f, Math.min(1f, strength));
		requestSurfaceUpdate();
	}

	@Override
	protected String getFragmentShader() {
		return "precision mediump float;\n"
				+ "uniform sampler2D u_Texture0;\n"
				+ "uniform sampler2D u_Texture1;\n"
				+ "uniform float u_Strength;\n"
				+ "varying vec2 v_TexCoord;\n"
				+ "void main()\n"
				+ "{\n"
				+ "\tvec4 color = texture2D(u_Texture0, v_TexCoord);\n"
				+ "\tfloat blue = color.b * 63.0;\n"
				+ "\tvec2 quad1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n"
				+ "\tvec2 quad2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n"
				+ "\tvec2 inTile = 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.rg);\n"
				+ "\tvec4 new1 = texture2D(u_Texture1, quad1 * 0.125 + inTile);\n"
				+ "\tvec4 new2 = texture2D(u_Texture1, quad2 * 0.125 + inTile);\n"
				+ "\tvec4 looked = mix(new1, new2, fract(blue));\n"
				+ "\tgl_FragColor = mix(color, vec4(looked.rgb, color.a), u_Strength);\n"
				+ "}\n";
	}
}
