/*
 * Binds the c_vp_dialog_medal_wall layout to thirteen public view fields plus the private root.
 * Twelve of the fields come from id lookups under the root. The thirteenth, rlItem, is the root
 * itself cast to ConstraintLayout, so rlItem and getRoot() refer to the same object. inflate
 * inflates the layout and passes the result to bind. bind runs the lookups in declaration order
 * and throws, naming the first missing id, if any is absent. It builds the instance only after
 * every lookup has succeeded.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogMedalWallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View darkMargin;

    @NonNull
    public final View divider;

    /**
     * Both Group fields are ConstraintLayout helpers that apply their visibility to the views they
     * reference.
     */
    @NonNull
    public final Group groupDark;

    @NonNull
    public final Group groupLight;

    /**
     * This is not found by id. bind assigns it the root view, so it is the same instance that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final RecyclerView rvDarkMedal;

    @NonNull
    public final RecyclerView rvLightMedal;

    @NonNull
    public final View touchClose;

    @NonNull
    public final TextView tvDark;

    @NonNull
    public final TextView tvLight;

    @NonNull
    public final TextView tvLightCount;

    @NonNull
    public final TextView tvLightTip;

    @NonNull
    public final TextView tvTitle;

    private CVpDialogMedalWallBinding(@NonNull ConstraintLayout rootView, @NonNull View darkMargin,
                                      @NonNull View divider, @NonNull Group groupDark, @NonNull Group groupLight,
                                      @NonNull ConstraintLayout rlItem, @NonNull RecyclerView rvDarkMedal,
                                      @NonNull RecyclerView rvLightMedal, @NonNull View touchClose,
                                      @NonNull TextView tvDark, @NonNull TextView tvLight, @NonNull TextView tvLightCount,
                                      @NonNull TextView tvLightTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.darkMargin = darkMargin;
        this.divider = divider;
        this.groupDark = groupDark;
        this.groupLight = groupLight;
        this.rlItem = rlItem;
        this.rvDarkMedal = rvDarkMedal;
        this.rvLightMedal = rvLightMedal;
        this.touchClose = touchClose;
        this.tvDark = tvDark;
        this.tvLight = tvLight;
        this.tvLightCount = tvLightCount;
        this.tvLightTip = tvLightTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the same as calling the three-argument inflate with a null parent and false.
     */
    @NonNull
    public static CVpDialogMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogMedalWallBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, and only when
        // requested.
        View root = inflater.inflate(R.layout.c_vp_dialog_medal_wall, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogMedalWallBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is updated before each lookup so that, after a break, it identifies the
        // view that was not found. rlItem is assigned between the groupLight and rvDarkMedal
        // lookups, but it has no id and can never cause a break.
        missingId: {
            id = R.id.darkMargin;
            View darkMargin = ViewBindings.findChildViewById(rootView, id);
            if (darkMargin == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.groupDark;
            Group groupDark = ViewBindings.findChildViewById(rootView, id);
            if (groupDark == null) {
                break missingId;
            }

            id = R.id.groupLight;
            Group groupLight = ViewBindings.findChildViewById(rootView, id);
            if (groupLight == null) {
                break missingId;
            }

            // The root layout itself serves as the item container.
            ConstraintLayout rlItem = (ConstraintLayout) rootView;

            // Lookups resume after the root cast above. A root of another type has already thrown
            // a ClassCastException by this point, so a missing rvDarkMedal is only reported when
            // the root is a ConstraintLayout.
            id = R.id.rvDarkMedal;
            RecyclerView rvDarkMedal = ViewBindings.findChildViewById(rootView, id);
            if (rvDarkMedal == null) {
                break missingId;
            }

            id = R.id.rvLightMedal;
            RecyclerView rvLightMedal = ViewBindings.findChildViewById(rootView, id);
            if (rvLightMedal == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tvDark;
            TextView tvDark = ViewBindings.findChildViewById(rootView, id);
            if (tvDark == null) {
                break missingId;
            }

            id = R.id.tvLight;
            TextView tvLight = ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tvLightCount;
            TextView tvLightCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLightCount == null) {
                break missingId;
            }

            id = R.id.tvLightTip;
            TextView tvLightTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLightTip == null) {
                break missingId;
            }

            // The tvTitle field is looked up with the tv_title id, not a camelCase id like most
            // others here. Changing either name on its own would make bind throw.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as rlItem. The constructor
            // stores both, so the two fields alias one view.
            return new CVpDialogMedalWallBinding((ConstraintLayout) rootView, darkMargin, divider,
                    groupDark, groupLight, rlItem, rvDarkMedal, rvLightMedal, touchClose, tvDark,
                    tvLight, tvLightCount, tvLightTip, tvTitle);
        }
        // This names the missing view by its full resource name. When several are missing, that is
        // always the earliest in the lookup order, for example divider before tvDark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
