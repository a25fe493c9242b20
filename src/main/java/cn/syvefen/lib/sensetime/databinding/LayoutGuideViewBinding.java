/*
 * Wraps the layout_guide_view layout, a RelativeLayout root with fourteen public view fields:
 * thirteen found by id, and rlMask, which is the root itself. inflate creates the tree, attaching
 * it only on request, and hands the root to bind. bind checks each id in a fixed order before
 * building the instance. The first absent child stops bind with a NullPointerException naming its
 * resource, and a root that is not a RelativeLayout fails the cast.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LayoutGuideViewBinding implements ViewBinding {
    /**
     * Same object as rlMask; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LottieAnimationView customGuide;
    @NonNull
    public final ImageView ivFourth;
    @NonNull
    public final LinearLayout llFirst;
    @NonNull
    public final LinearLayout llSecond;
    @NonNull
    public final LinearLayout llThird;
    @NonNull
    public final RelativeLayout rlFourth;
    /**
     * Not looked up by id: bind assigns the root itself here, so rlMask and rootView are one
     * object.
     */
    @NonNull
    public final RelativeLayout rlMask;
    @NonNull
    public final RecyclerView rvGuideAvatarColor;
    @NonNull
    public final RecyclerView rvGuideAvatarComponent;
    @NonNull
    public final RecyclerView rvGuideAvatarType;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvFourth;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;

    /**
     * Private and reached only through bind, which passes it only non-null views.
     */
    private LayoutGuideViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView customGuide, @NonNull ImageView ivFourth,
            @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
            @NonNull LinearLayout llThird, @NonNull RelativeLayout rlFourth,
            @NonNull RelativeLayout rlMask, @NonNull RecyclerView rvGuideAvatarColor,
            @NonNull RecyclerView rvGuideAvatarComponent,
            @NonNull RecyclerView rvGuideAvatarType, @NonNull TextView tvFirst,
            @NonNull TextView tvFourth, @NonNull TextView tvSecond, @NonNull TextView tvThird) {
        this.rootView = rootView;
        this.customGuide = customGuide;
        this.ivFourth = ivFourth;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.rlFourth = rlFourth;
        this.rlMask = rlMask;
        this.rvGuideAvatarColor = rvGuideAvatarColor;
        this.rvGuideAvatarComponent = rvGuideAvatarComponent;
        this.rvGuideAvatarType = rvGuideAvatarType;
        this.tvFirst = tvFirst;
        this.tvFourth = tvFourth;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here only supplies layout params; attaching is a separate step.
        View root = inflater.inflate(R.layout.layout_guide_view, parent, false);
        // attachToParent true with a null parent fails at addView, so callers that attach must
        // pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the root after attaching means the binding wraps exactly the view now inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static LayoutGuideViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error below.
        int id;
        // Lookups go in declaration order, so a tree lacking both llThird and tvFirst reports
        // llThird.
        missingId: {
            id = R.id.customGuide;
            LottieAnimationView customGuide = ViewBindings.findChildViewById(rootView, id);
            if (customGuide == null) {
                break missingId;
            }

            id = R.id.ivFourth;
            ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
            if (ivFourth == null) {
                break missingId;
            }

            id = R.id.llFirst;
            LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.llSecond;
            LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
            if (llSecond == null) {
                break missingId;
            }

            id = R.id.llThird;
            LinearLayout llThird = ViewBindings.findChildViewById(rootView, id);
            if (llThird == null) {
                break missingId;
            }

            id = R.id.rlFourth;
            RelativeLayout rlFourth = ViewBindings.findChildViewById(rootView, id);
            if (rlFourth == null) {
                break missingId;
            }

            // This cast sits in the middle of the lookups. A root that is not a RelativeLayout
            // fails here with a ClassCastException before the three RecyclerViews and four
            // TextViews are checked, while a missing child among the first six is reported before
            // the cast.
            RelativeLayout rlMask = (RelativeLayout) rootView;

            id = R.id.rvGuideAvatarColor;
            RecyclerView rvGuideAvatarColor = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideAvatarColor == null) {
                break missingId;
            }

            id = R.id.rvGuideAvatarComponent;
            RecyclerView rvGuideAvatarComponent = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideAvatarComponent == null) {
                break missingId;
            }

            id = R.id.rvGuideAvatarType;
            RecyclerView rvGuideAvatarType = ViewBindings.findChildViewById(rootView, id);
            if (rvGuideAvatarType == null) {
                break missingId;
            }

            id = R.id.tvFirst;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tvFourth;
            TextView tvFourth = ViewBindings.findChildViewById(rootView, id);
            if (tvFourth == null) {
                break missingId;
            }

            id = R.id.tvSecond;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tvThird;
            TextView tvThird = ViewBindings.findChildViewById(rootView, id);
            if (tvThird == null) {
                break missingId;
            }

            // Reached only once all thirteen lookups return a view. The root is cast again for
            // rootView, which is the same object as rlMask.
            return new LayoutGuideViewBinding((RelativeLayout) rootView, customGuide, ivFourth,
                    llFirst, llSecond, llThird, rlFourth, rlMask, rvGuideAvatarColor,
                    rvGuideAvatarComponent, rvGuideAvatarType, tvFirst, tvFourth, tvSecond,
                    tvThird);
        }
        // id keeps the value from the failed lookup, so the message names that resource rather
        // than the last one checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
