package cn.syvefen.lib.basic.utils.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A guide bubble shown beside a target view: the view to show, which side of the target it is
 * anchored to, how it lines up with the target and its offset in dp.
 */
public interface Component {

    /** The side of the target the bubble sits on. */
    int getAnchor();

    /** How the bubble lines up with the target on that side. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();

    View getView(LayoutInflater inflater);
}
