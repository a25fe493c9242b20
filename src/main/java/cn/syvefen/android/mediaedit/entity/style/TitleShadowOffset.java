/*
 * Serializable shadow offset as integer width and height, held by
 * ThumbTitleStyle.textShadowOffset.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.Serializable;

public class TitleShadowOffset implements Serializable {

    public int width;
    public int height;
}
