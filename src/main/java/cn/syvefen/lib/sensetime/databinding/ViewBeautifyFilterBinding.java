/*
 * Wraps the view_beautify_filter view tree in an object that holds its LinearLayout root and eight
 * child views found by ID, among them a SeekBar, the TextView tvSeekBarProgressW, an
 * EasyRecyclerView and a SlideBottomLayout. The two inflate overloads inflate the layout and pass
 * the root to bind, which callers can also use directly on a tree that is already inflated. bind
 * resolves the eight IDs in a fixed order and either returns a binding with every field set or
 * throws, so the public fields are never null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ViewBeautifyFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final ChangeTintImageView ivFold;

    @NonNull
    public final LinearLayout llSeekbarW;

    @NonNull
    public final EasyRecyclerView rcSticker;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final SlideBottomLayout slideLayout;

    @NonNull
    public final TextView tvSeekBarProgressW;

    /**
     * Private. Instances come only from bind, which makes sure all eight arguments are non-null
     * before it calls this.
     */
    private ViewBeautifyFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
                                      @NonNull ChangeTintImageView ivFold, @NonNull LinearLayout llSeekbarW,
                                      @NonNull EasyRecyclerView rcSticker, @NonNull RelativeLayout rlContent,
                                      @NonNull SeekBar seekBarW, @NonNull SlideBottomLayout slideLayout,
                                      @NonNull TextView tvSeekBarProgressW) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivFold = ivFold;
        this.llSeekbarW = llSeekbarW;
        this.rcSticker = rcSticker;
        this.rlContent = rlContent;
        this.seekBarW = seekBarW;
        this.slideLayout = slideLayout;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so addView below does the attaching while the
        // parent still supplies the root's layout params. A true attachToParent with a null parent
        // fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_beautify_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBeautifyFilterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. Because id is
        // assigned before each search, the thrown message names the view that was absent. If
        // several views are missing, only the first in this order (bg, ivFold, llSeekbarW and so
        // on) is reported.
        missingId: {
            id = R.id.bg;
            LinearLayout bg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.ivFold;
            // Each cast assumes the view under this ID has the stated type and throws
            // ClassCastException if it does not.
            ChangeTintImageView ivFold = (ChangeTintImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.llSeekbarW;
            LinearLayout llSeekbarW = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarW == null) {
                break missingId;
            }

            id = R.id.rc_sticker;
            EasyRecyclerView rcSticker = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcSticker == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.slideLayout;
            SlideBottomLayout slideLayout = (SlideBottomLayout) ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            return new ViewBeautifyFilterBinding((LinearLayout) rootView, bg, ivFold, llSeekbarW,
                    rcSticker, rlContent, seekBarW, slideLayout, tvSeekBarProgressW);
        }
        // Reached only through a break. The resource name of the ID left in id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
