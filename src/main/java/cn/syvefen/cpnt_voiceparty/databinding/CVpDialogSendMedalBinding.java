/*
 * Gives typed, non-null access to the TabLayout and ViewPager2 of the c_vp_dialog_send_medal
 * layout under a ConstraintLayout root. The inflate overloads create the tree and pass its root to
 * bind. bind finds both children by id and hands them to the private constructor.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class CVpDialogSendMedalBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another
     * type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * <p>勋章标签</p>
     */
    @NonNull
    public final TabLayout tbClassify;

    /**
     * Found by R.id.vpMedal.
     */
    @NonNull
    public final ViewPager2 vpMedal;

    private CVpDialogSendMedalBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tbClassify, @NonNull ViewPager2 vpMedal) {
        this.rootView = rootView;
        this.tbClassify = tbClassify;
        this.vpMedal = vpMedal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up tbClassify first and then vpMedal, leaving the labeled block at the first null. The
     * exception therefore names tbClassify whenever that view is missing, even if vpMedal is
     * missing too.
     */
    @NonNull
    public static CVpDialogSendMedalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tbClassify;
            TabLayout tbClassify = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tbClassify == null) {
                break missingId;
            }

            id = R.id.vpMedal;
            ViewPager2 vpMedal = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (vpMedal == null) {
                break missingId;
            }

            // Reached only when both views were found.
            return new CVpDialogSendMedalBinding((ConstraintLayout) rootView, tbClassify, vpMedal);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogSendMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout parameters, and adds the root to it when attachToParent is true;
     * a null parent with true throws.
     */
    @NonNull
    public static CVpDialogSendMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_send_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
