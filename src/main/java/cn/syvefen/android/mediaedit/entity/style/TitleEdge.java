/*
 * Serializable padding values for the left, bottom, right and top sides, held by
 * ThumbTitleStyle.titleEdgeInsets.
 */
package cn.syvefen.android.mediaedit.entity.style;

import java.io.Serializable;

public class TitleEdge implements Serializable {
    public int left;
    public int bottom;
    public int right;
    public int top;
}
