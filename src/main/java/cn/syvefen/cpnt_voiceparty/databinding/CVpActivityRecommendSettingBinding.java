/*
 * Gives typed access to the views of the c_vp_activity_recommend_setting layout. inflate builds
 * the layout and passes its root to bind. bind looks up six child views by id in a fixed order and
 * returns a binding only when all of them are found; otherwise it throws a NullPointerException
 * naming the first missing id. The private constructor sets the root and all six references once,
 * and they are final.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.SwitchView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpActivityRecommendSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ConstraintLayout rlTitle;

    @NonNull
    public final View splitLine;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private CVpActivityRecommendSettingBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView imgBack, @NonNull ConstraintLayout rlTitle,
                                               @NonNull View splitLine, @NonNull SwitchView switchView,
                                               @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rlTitle = rlTitle;
        this.splitLine = splitLine;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRecommendSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root, with no parent and no attachment, so the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout root; with true,
        // inflate would return parent instead and bind would search the wrong view.
        View root = inflater.inflate(R.layout.c_vp_activity_recommend_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRecommendSettingBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is updated before each lookup so that, after a break, the error below
        // reports exactly the view that was missing.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            ConstraintLayout rlTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.splitLine;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.switchView;
            SwitchView switchView = (SwitchView) ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new CVpActivityRecommendSettingBinding((ConstraintLayout) rootView, imgBack, rlTitle,
                    splitLine, switchView, tvDesc, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, with imgBack and rlTitle present but splitLine absent, id is R.id.splitLine
        // and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
