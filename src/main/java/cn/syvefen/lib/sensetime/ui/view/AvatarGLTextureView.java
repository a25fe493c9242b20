/*
 * A GLTextureView subclass whose three constructors each pass their arguments to the superclass
 * and then call setOpaque(false), so an instance built in code or inflated from XML starts
 * non-opaque.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.core.GLTextureView;

public class AvatarGLTextureView extends GLTextureView {
    public AvatarGLTextureView(Context context) {
        super(context);
        setOpaque(false);
    }

    public AvatarGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
    }

    public AvatarGLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOpaque(false);
    }
}
