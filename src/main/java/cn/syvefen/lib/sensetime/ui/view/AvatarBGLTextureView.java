/*
 * A GLTextureView subclass that adds nothing of its own: each of its three constructors passes the
 * context, attributes and default style straight to the superclass.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.core.GLTextureView;

public class AvatarBGLTextureView extends GLTextureView {
    public AvatarBGLTextureView(Context context) {
        super(context);
    }

    public AvatarBGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarBGLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
