/*
 * Static helpers for building and sizing views outside a normal layout pass: one appends a divider
 * line to a LinearLayout, the other measures a view that is not yet displayed.
 */
package cn.syvefen.android.square.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewUtils {

    public static void addLine(LinearLayout linearLayout, int color, int width) {
        Context context = linearLayout.getContext();
        View view = new View(context);
        // color is a color resource ID, not an ARGB value, and the width argument becomes the
        // divider's height in pixels.
        view.setBackgroundColor(context.getResources().getColor(color));
        linearLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
    }


    public static int[] unDisplayViewSize(View view) {

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(width, height);

        // Measuring with UNSPECIFIED specs lets the view report its natural size; index 0 holds
        // the width and index 1 the height.
        int[] measuredSize = new int[2];
        measuredSize[0] = view.getMeasuredWidth();
        measuredSize[1] = view.getMeasuredHeight();

        return measuredSize;

    }
}
