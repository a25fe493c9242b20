/*
 * Bundles a Uri, the View showing it and a Rect of bounds into one serializable item.
 */
package cn.syvefen.android.square.publish.bean;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.Serializable;

public class ExpressionItemBean implements Serializable {
    private static final long serialVersionUID = 5126600910175155950L;
    private Uri uri;
    private View view;
    private Rect rect;

    public Rect getRect() {
        return rect;
    }

    public Uri getUri() {
        return uri;
    }

    public View getView() {
        return view;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        // Formats the rect as left/top/right/bottom, so a rect of (0, 10, 50, 60) gives
        // "0/10/50/60". rect must be set before this is called.
        return rect.left + "/" + rect.top + "/" + rect.right + "/" + rect.bottom;
    }
}
