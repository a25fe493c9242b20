/*
 * Binds the views of the c_sq_layout_excellent_judge layout, whose root is a LinearLayout, into
 * final fields so callers can reach them without their own lookups. Both inflate overloads build
 * the view tree and hand its root to bind. bind resolves each required child by id and then either
 * returns a populated instance or throws, naming the first id it could not find. The fields are
 * set once in the private constructor and never reassigned, so one instance stays tied to one
 * inflated tree.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutExcellentJudgeBinding implements ViewBinding {
    /**
     * The view passed to bind. getRoot returns it, and layoutRoot refers to the same object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * flTagAvatar1 to 4, vAvatar1 to 4 and vAvatar1Bg to 4Bg form four parallel slots. Each field
     * is bound from the id carrying the same number, so slot 3 uses flTagAvatar3, vAvatar3 and
     * vAvatar3Bg.
     */
    @NonNull
    public final FrameLayout flTagAvatar1;

    @NonNull
    public final FrameLayout flTagAvatar2;

    @NonNull
    public final FrameLayout flTagAvatar3;

    @NonNull
    public final FrameLayout flTagAvatar4;

    @NonNull
    public final RelativeLayout layoutAvatarContainer;

    @NonNull
    public final LinearLayout layoutContainer;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object as
     * rootView and getRoot().
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final TextView tvPrefix;

    @NonNull
    public final TextView tvSuffix;

    @NonNull
    public final RingAvatarView vAvatar1;

    @NonNull
    public final View vAvatar1Bg;

    @NonNull
    public final RingAvatarView vAvatar2;

    @NonNull
    public final View vAvatar2Bg;

    @NonNull
    public final RingAvatarView vAvatar3;

    @NonNull
    public final View vAvatar3Bg;

    @NonNull
    public final RingAvatarView vAvatar4;

    @NonNull
    public final View vAvatar4Bg;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor stores references and does no checks of its own.
     */
    private CSqLayoutExcellentJudgeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTagAvatar1,
            @NonNull FrameLayout flTagAvatar2, @NonNull FrameLayout flTagAvatar3, @NonNull FrameLayout flTagAvatar4,
            @NonNull RelativeLayout layoutAvatarContainer, @NonNull LinearLayout layoutContainer,
            @NonNull LinearLayout layoutRoot, @NonNull TextView tvPrefix, @NonNull TextView tvSuffix,
            @NonNull RingAvatarView vAvatar1, @NonNull View vAvatar1Bg, @NonNull RingAvatarView vAvatar2,
            @NonNull View vAvatar2Bg, @NonNull RingAvatarView vAvatar3, @NonNull View vAvatar3Bg,
            @NonNull RingAvatarView vAvatar4, @NonNull View vAvatar4Bg) {
        this.rootView = rootView;
        this.flTagAvatar1 = flTagAvatar1;
        this.flTagAvatar2 = flTagAvatar2;
        this.flTagAvatar3 = flTagAvatar3;
        this.flTagAvatar4 = flTagAvatar4;
        this.layoutAvatarContainer = layoutAvatarContainer;
        this.layoutContainer = layoutContainer;
        this.layoutRoot = layoutRoot;
        this.tvPrefix = tvPrefix;
        this.tvSuffix = tvSuffix;
        this.vAvatar1 = vAvatar1;
        this.vAvatar1Bg = vAvatar1Bg;
        this.vAvatar2 = vAvatar2;
        this.vAvatar2Bg = vAvatar2Bg;
        this.vAvatar3 = vAvatar3;
        this.vAvatar3Bg = vAvatar3Bg;
        this.vAvatar4 = vAvatar4;
        this.vAvatar4Bg = vAvatar4Bg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes have no ViewGroup to build
     * LayoutParams from. Use the three-argument form when the result goes into a known parent.
     */
    @NonNull
    public static CSqLayoutExcellentJudgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutExcellentJudgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that match
        // the parent's type without adding the view. The inflater then returns the layout's own
        // root rather than parent, which is what bind expects.
        View root = inflater.inflate(R.layout.c_sq_layout_excellent_judge, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children under rootView in a fixed order, and the first null jumps past the
     * return to the throw below. When several ids are missing, only the earliest in this order is
     * reported: with both tv_prefix and v_avatar_2 absent, the message names tv_prefix. A view
     * that is found but is of another class fails its cast with ClassCastException instead.
     */
    @NonNull
    public static CSqLayoutExcellentJudgeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view
        int id;
        // Breaking out of this labeled block is the only way to reach the code after it, because
        // the success path returns from inside.
        missingId: {
            id = R.id.flTagAvatar1;
            FrameLayout flTagAvatar1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar1 == null) {
                break missingId;
            }

            id = R.id.flTagAvatar2;
            FrameLayout flTagAvatar2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar2 == null) {
                break missingId;
            }

            id = R.id.flTagAvatar3;
            FrameLayout flTagAvatar3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar3 == null) {
                break missingId;
            }

            id = R.id.flTagAvatar4;
            FrameLayout flTagAvatar4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTagAvatar4 == null) {
                break missingId;
            }

            id = R.id.layout_avatar_container;
            RelativeLayout layoutAvatarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatarContainer == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            // The root is cast here, before tv_prefix and the later ids are checked. A root that
            // is not a LinearLayout therefore throws ClassCastException ahead of any missing-view
            // error for those ids.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.tv_prefix;
            TextView tvPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrefix == null) {
                break missingId;
            }

            id = R.id.tv_suffix;
            TextView tvSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSuffix == null) {
                break missingId;
            }

            id = R.id.v_avatar_1;
            RingAvatarView vAvatar1 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (vAvatar1 == null) {
                break missingId;
            }

            id = R.id.v_avatar_1_bg;
            // Bound as a plain View, so any view class is accepted under this id, and the same
            // holds for the other Bg ids.
            View vAvatar1Bg = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar1Bg == null) {
                break missingId;
            }

            id = R.id.v_avatar_2;
            RingAvatarView vAvatar2 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (vAvatar2 == null) {
                break missingId;
            }

            id = R.id.v_avatar_2_bg;
            View vAvatar2Bg = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar2Bg == null) {
                break missingId;
            }

            id = R.id.v_avatar_3;
            RingAvatarView vAvatar3 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (vAvatar3 == null) {
                break missingId;
            }

            id = R.id.v_avatar_3_bg;
            View vAvatar3Bg = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar3Bg == null) {
                break missingId;
            }

            id = R.id.v_avatar_4;
            RingAvatarView vAvatar4 = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (vAvatar4 == null) {
                break missingId;
            }

            id = R.id.v_avatar_4_bg;
            View vAvatar4Bg = ViewBindings.findChildViewById(rootView, id);
            if (vAvatar4Bg == null) {
                break missingId;
            }

            // rootView is cast again for the root field; it already passed the same cast for
            // layoutRoot, so this cast cannot fail here.
            return new CSqLayoutExcellentJudgeBinding((LinearLayout) rootView, flTagAvatar1, flTagAvatar2,
                    flTagAvatar3, flTagAvatar4, layoutAvatarContainer, layoutContainer, layoutRoot, tvPrefix,
                    tvSuffix, vAvatar1, vAvatar1Bg, vAvatar2, vAvatar2Bg, vAvatar3, vAvatar3Bg, vAvatar4,
                    vAvatar4Bg);
        }
        // id still holds the lookup that broke out of the block. getResourceName turns it into the
        // full package:type/entry name, so the message names the exact view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
