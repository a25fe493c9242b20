/*
 * Gives typed, non-null access to the TabLayout, title TextView and ViewPager2 of the
 * c_vp_dialog_send_love_medal layout under a ConstraintLayout root. The inflate overloads build
 * the tree and call bind. bind finds the three children by id and passes them to the private
 * constructor, so each field is final and points into the same tree.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * <p>赠送勋章</p>
 */
public final class CVpDialogSendLoveMedalBinding implements ViewBinding {
    /**
     * The root returned by getRoot. bind casts the passed view to ConstraintLayout, which fails
     * for a root of another type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * <p>勋章标签</p>
     */
    @NonNull
    public final TabLayout tbClassify;

    /**
     * Looked up by R.id.tvTitle.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Looked up by R.id.vpLoveMedal as a ViewPager2; a view of another type under that id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final ViewPager2 vpLoveMedal;

    private CVpDialogSendLoveMedalBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tbClassify, @NonNull TextView tvTitle, @NonNull ViewPager2 vpLoveMedal) {
        this.rootView = rootView;
        this.tbClassify = tbClassify;
        this.tvTitle = tvTitle;
        this.vpLoveMedal = vpLoveMedal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks tbClassify, tvTitle and vpLoveMedal in that order and stops at the first one missing.
     * If tvTitle and vpLoveMedal were both absent, the message would name tvTitle.
     */
    @NonNull
    public static CVpDialogSendLoveMedalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tbClassify;
            TabLayout tbClassify = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tbClassify == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vpLoveMedal;
            ViewPager2 vpLoveMedal = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpLoveMedal == null) {
                break missingId;
            }

            // Only reached when all three lookups return a view.
            return new CVpDialogSendLoveMedalBinding((ConstraintLayout) rootView, tbClassify, tvTitle, vpLoveMedal);
        }
        // Maps the failing id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogSendLoveMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attach false and added to parent only when attachToParent is true.
     * A true flag with a null parent fails at addView.
     */
    @NonNull
    public static CVpDialogSendLoveMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_send_love_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
