/*
 * Binds the cartoon generation layout to typed fields. `inflate` creates the view tree without
 * attaching it, adds it to the parent only on request, and passes the root to `bind`. `bind`
 * searches beneath the root for twelve required views in a fixed order, recording each id before
 * its search. It leaves the labeled block at the first view that is not found and throws with that
 * view's resource name. When all twelve are present, it casts the root to ConstraintLayout and
 * returns an immutable holder of the views.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.TouchRollbackImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCartoonGenerateBinding implements ViewBinding {
    /**
     * Kept private and exposed only through `getRoot`. Unlike several sibling bindings, none of
     * the public fields aliases it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flFemale;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final FrameLayout flMale;

    @NonNull
    public final FrameLayout flPreview;

    @NonNull
    public final FrameLayout flStroke;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPop;

    /**
     * A custom image view type. The typed assignment in `bind` fails with ClassCastException if
     * the view with `iv_preview` is of another class.
     */
    @NonNull
    public final TouchRollbackImageView ivPreview;

    @NonNull
    public final LottieAnimationView lotLoading;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvGoCartoon;

    @NonNull
    public final TextView tvMale;

    private ActivityCartoonGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flFemale, @NonNull FrameLayout flLoading,
            @NonNull FrameLayout flMale, @NonNull FrameLayout flPreview,
            @NonNull FrameLayout flStroke, @NonNull ImageView ivBack, @NonNull ImageView ivPop,
            @NonNull TouchRollbackImageView ivPreview, @NonNull LottieAnimationView lotLoading,
            @NonNull TextView tvFemale, @NonNull TextView tvGoCartoon, @NonNull TextView tvMale) {
        this.rootView = rootView;
        this.flFemale = flFemale;
        this.flLoading = flLoading;
        this.flMale = flMale;
        this.flPreview = flPreview;
        this.flStroke = flStroke;
        this.ivBack = ivBack;
        this.ivPop = ivPop;
        this.ivPreview = ivPreview;
        this.lotLoading = lotLoading;
        this.tvFemale = tvFemale;
        this.tvGoCartoon = tvGoCartoon;
        this.tvMale = tvMale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartoonGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the returned root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCartoonGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the next step, so `bind` receives the layout root
        // rather than the parent. A null parent with `attachToParent` true throws at `addView`.
        View root = inflater.inflate(R.layout.activity_cartoon_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCartoonGenerateBinding bind(@NonNull View rootView) {
        // A missing view leaves this block with its id set.
        int id;
        // `id` always holds the id currently being searched. A break therefore carries the first
        // absent id out of the block, and no later id is checked: with `fl_male` missing, the nine
        // lookups after it are skipped.
        missingId: {
            id = R.id.fl_female;
            FrameLayout flFemale = ViewBindings.findChildViewById(rootView, id);
            if (flFemale == null) {
                break missingId;
            }

            id = R.id.fl_loading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.fl_male;
            FrameLayout flMale = ViewBindings.findChildViewById(rootView, id);
            if (flMale == null) {
                break missingId;
            }

            id = R.id.fl_preview;
            FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
            if (flPreview == null) {
                break missingId;
            }

            id = R.id.fl_stroke;
            FrameLayout flStroke = ViewBindings.findChildViewById(rootView, id);
            if (flStroke == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            // The lookup's generic type is inferred from this declaration, so a mismatched view
            // type surfaces here as ClassCastException, not as a missing view.
            TouchRollbackImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.lot_loading;
            LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
            if (lotLoading == null) {
                break missingId;
            }

            id = R.id.tv_female;
            TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tv_go_cartoon;
            TextView tvGoCartoon = ViewBindings.findChildViewById(rootView, id);
            if (tvGoCartoon == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView tvMale = ViewBindings.findChildViewById(rootView, id);
            if (tvMale == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view. The root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityCartoonGenerateBinding((ConstraintLayout) rootView, flFemale,
                    flLoading, flMale, flPreview, flStroke, ivBack, ivPop, ivPreview, lotLoading,
                    tvFemale, tvGoCartoon, tvMale);
        }
        // Resolves the recorded id to its `package:id/entry` name. For example, a missing
        // `tv_male` produces a message ending in `:id/tv_male`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
