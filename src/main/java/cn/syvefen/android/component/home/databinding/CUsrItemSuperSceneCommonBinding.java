/*
 * Binds the c_usr_item_super_scene_common layout, exposing a MateImageView and a
 * LottieAnimationView under a ConstraintLayout root. Inflation and direct binding both end in
 * bind. bind finds the image first and then the animation, and throws a NullPointerException with
 * the resource name of the first id it cannot find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CUsrItemSuperSceneCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivSuperScene;

    @NonNull
    public final LottieAnimationView lotSuperScene;

    private CUsrItemSuperSceneCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView ivSuperScene, @NonNull LottieAnimationView lotSuperScene) {
        this.rootView = rootView;
        this.ivSuperScene = ivSuperScene;
        this.lotSuperScene = lotSuperScene;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemSuperSceneCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemSuperSceneCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params. The view is attached
        // on the next lines only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_usr_item_super_scene_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemSuperSceneCommonBinding bind(@NonNull View rootView) {
        // Look up each required child; on the first miss, report its resource name.
        int id;
        missingId: {
            id = R.id.iv_super_scene;
            MateImageView ivSuperScene = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperScene == null) {
                break missingId;
            }

            id = R.id.lot_super_scene;
            LottieAnimationView lotSuperScene = ViewBindings.findChildViewById(rootView, id);
            if (lotSuperScene == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed, so a missing
            // child is reported ahead of a wrong root type.
            return new CUsrItemSuperSceneCommonBinding((ConstraintLayout) rootView, ivSuperScene,
                    lotSuperScene);
        }
        // For example, if iv_super_scene is found but lot_super_scene is not, id holds
        // R.id.lot_super_scene here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
