/*
 * Binds the new-year result layout to typed fields. `inflate` builds the view tree without letting
 * the inflater attach it, adds it to the parent only on request, and passes the inflated root to
 * `bind`. `bind` looks up each required child by id in a fixed order and stops at the first one
 * that is absent, reporting that view's resource name. When every view is found, it builds an
 * immutable holder whose public fields give direct access to the views, and `getRoot` returns the
 * top FrameLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.newyear.ActionEditText;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ActNewYearResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CommonNavigateBar cnbTitle;

    @NonNull
    public final ActionEditText etGreetWord;

    /**
     * Refers to the same object as `rootView`, not a separate child, because `bind` takes it from
     * the cast root rather than from an id lookup.
     */
    @NonNull
    public final FrameLayout flContentView;

    @NonNull
    public final FrameLayout flGreetWord;

    @NonNull
    public final GLTextureView glvAvatar;

    @NonNull
    public final LottieAnimationView lottieGreetChange;

    @NonNull
    public final MateImageView mivBg;

    @NonNull
    public final LinearLayout rlGreetChange;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvRetry;

    private ActNewYearResultBinding(@NonNull FrameLayout rootView, @NonNull CommonNavigateBar cnbTitle,
            @NonNull ActionEditText etGreetWord, @NonNull FrameLayout flContentView,
            @NonNull FrameLayout flGreetWord, @NonNull GLTextureView glvAvatar,
            @NonNull LottieAnimationView lottieGreetChange, @NonNull MateImageView mivBg,
            @NonNull LinearLayout rlGreetChange, @NonNull TextView tvConfirm,
            @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.cnbTitle = cnbTitle;
        this.etGreetWord = etGreetWord;
        this.flContentView = flContentView;
        this.flGreetWord = flGreetWord;
        this.glvAvatar = glvAvatar;
        this.lottieGreetChange = lottieGreetChange;
        this.mivBg = mivBg;
        this.rlGreetChange = rlGreetChange;
        this.tvConfirm = tvConfirm;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewYearResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewYearResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand in the next step, so `bind` always receives the inflated root
        // and not the parent. Passing `attachToParent` true with a null parent throws a
        // NullPointerException at `addView`.
        View root = inflater.inflate(R.layout.act_new_year_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewYearResultBinding bind(@NonNull View rootView) {
        // A missing view leaves this block with its id set.
        int id;
        // Each step sets `id` before it searches, so when a lookup returns null and the block is
        // left, `id` names exactly that view. Only the first absent view is reported: if
        // `etGreetWord` is missing, the seven later ids are never checked.
        missingId: {
            id = R.id.cnbTitle;
            CommonNavigateBar cnbTitle = ViewBindings.findChildViewById(rootView, id);
            if (cnbTitle == null) {
                break missingId;
            }

            id = R.id.etGreetWord;
            // The generic result is cast on assignment, so a view that carries this id but has
            // another type throws ClassCastException here rather than returning null.
            ActionEditText etGreetWord = ViewBindings.findChildViewById(rootView, id);
            if (etGreetWord == null) {
                break missingId;
            }

            // The root is cast instead of searched for, since `findChildViewById` looks only
            // beneath the root. A root that is not a FrameLayout throws ClassCastException at this
            // cast.
            FrameLayout flContentView = (FrameLayout) rootView;

            id = R.id.flGreetWord;
            FrameLayout flGreetWord = ViewBindings.findChildViewById(rootView, id);
            if (flGreetWord == null) {
                break missingId;
            }

            id = R.id.glvAvatar;
            GLTextureView glvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (glvAvatar == null) {
                break missingId;
            }

            id = R.id.lottieGreetChange;
            LottieAnimationView lottieGreetChange = ViewBindings.findChildViewById(rootView, id);
            if (lottieGreetChange == null) {
                break missingId;
            }

            id = R.id.mivBg;
            MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
            if (mivBg == null) {
                break missingId;
            }

            id = R.id.rlGreetChange;
            LinearLayout rlGreetChange = ViewBindings.findChildViewById(rootView, id);
            if (rlGreetChange == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Reached only after all nine lookups have returned a view.
            return new ActNewYearResultBinding((FrameLayout) rootView, cnbTitle, etGreetWord,
                    flContentView, flGreetWord, glvAvatar, lottieGreetChange, mivBg, rlGreetChange,
                    tvConfirm, tvRetry);
        }
        // `getResourceName` returns the full `package:type/entry` form, so a missing `tvRetry`
        // gives a message ending in `:id/tvRetry`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
