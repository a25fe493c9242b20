/*
 * Binds the l_pb_mood_tip layout: a FrameLayout root with a content row, a description TextView, a
 * background view and an auto-scrolling emoji pager. inflate builds the layout and passes its root
 * to bind. bind resolves the four child ids in order and throws a NullPointerException naming the
 * first one missing.
 */
package cn.quarolor.android.lib.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.lib.publish.R;
import cn.quarolor.android.nawa.widget.AutoScrollViewPager;

import androidx.viewbinding.ViewBindings;

public final class LPbMoodTipBinding implements ViewBinding {
    /**
     * getRoot returns this view. flMoodTip refers to the same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flMoodTip;

    @NonNull
    public final LinearLayout llMoodContent;

    @NonNull
    public final TextView tvMoodDesc;

    @NonNull
    public final View vMoodBg;

    @NonNull
    public final AutoScrollViewPager vpEmoji;

    private LPbMoodTipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMoodTip,
            @NonNull LinearLayout llMoodContent, @NonNull TextView tvMoodDesc,
            @NonNull View vMoodBg, @NonNull AutoScrollViewPager vpEmoji) {
        this.rootView = rootView;
        this.flMoodTip = flMoodTip;
        this.llMoodContent = llMoodContent;
        this.tvMoodDesc = tvMoodDesc;
        this.vMoodBg = vMoodBg;
        this.vpEmoji = vpEmoji;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LPbMoodTipBinding bind(@NonNull View rootView) {
        // On any missing child, leave the block with its id and report it below.
        int id;
        missingId: {
            // The root itself serves as flMoodTip, so it needs no lookup and is never reported
            // missing. A root of any other type makes this cast throw ClassCastException.
            FrameLayout flMoodTip = (FrameLayout) rootView;

            // Here and in each step below, id is set before the lookup so a break leaves it naming
            // the failed view. For example, an absent tvMoodDesc is reported after llMoodContent
            // has already been found.
            id = R.id.llMoodContent;
            LinearLayout llMoodContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMoodContent == null) {
                break missingId;
            }

            id = R.id.tvMoodDesc;
            TextView tvMoodDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoodDesc == null) {
                break missingId;
            }

            id = R.id.vMoodBg;
            View vMoodBg = ViewBindings.findChildViewById(rootView, id);
            if (vMoodBg == null) {
                break missingId;
            }

            id = R.id.vpEmoji;
            AutoScrollViewPager vpEmoji = (AutoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpEmoji == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null views.
            return new LPbMoodTipBinding((FrameLayout) rootView, flMoodTip, llMoodContent,
                    tvMoodDesc, vMoodBg, vpEmoji);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LPbMoodTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LPbMoodTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept apart from inflation so the returned view is always this layout's own
        // root. With attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.l_pb_mood_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
