/*
 * Cuts a TextView's text to a fixed number of lines after layout, placing "..." at the start,
 * middle or end according to the view's ellipsize setting. The constructor lets the view lay out
 * one extra line so that overflow can be detected. The listener acts only once it is registered
 * with a ViewTreeObserver.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class OnGlobalLayoutListenerByEllipsize implements ViewTreeObserver.OnGlobalLayoutListener {
    private int maxLines;
    private TextView textView;

    public OnGlobalLayoutListenerByEllipsize(TextView v, int maxLines) {
        if (maxLines <= 0) {
            throw new IllegalArgumentException("maxLines不能小于等于0");
        }
        this.textView = v;
        this.maxLines = maxLines;
        // One line above the limit lets getLineCount exceed maxLines when the text overflows;
        // capped at exactly maxLines, the check in onGlobalLayout could not pass.
        v.setMaxLines(maxLines + 1);
        v.setSingleLine(false);
    }

    @Override
    public void onGlobalLayout() {
        TextView v = textView;
        if (v.getLineCount() > maxLines) {
            // Offset just past the last allowed line; one more character is dropped below, so with
            // maxLines 2 and the second line ending at 40, characters 0 to 38 are kept.
            int end = v.getLayout().getLineEnd(maxLines - 1);
            CharSequence s = v.getText();
            String tag;
            try {
                s = s.subSequence(0, end - 1);
                tag = "...";
            } catch (Exception ex) {
                // If end is 0, subSequence gets a negative end and throws, so the full text is
                // kept with no tag.
                tag = "";
                s = v.getText();
            }
            TextUtils.TruncateAt truncateAt = v.getEllipsize();
            if (truncateAt == TextUtils.TruncateAt.START) {
                v.setText(tag);
                v.append(s);
            } else if (truncateAt == TextUtils.TruncateAt.MIDDLE) {
                int half = s.length() / 2;
                v.setText(s.subSequence(0, half));
                v.append(tag);
                v.append(s.subSequence(half, s.length()));
            } else {
                // Every ellipsize other than START and MIDDLE, including null, puts the tag at the
                // end.
                v.setText(s);
                v.append(tag);

            }

        }
    }
}
