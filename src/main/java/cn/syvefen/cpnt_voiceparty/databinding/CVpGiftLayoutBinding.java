/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root and holds the ImageView and TextView among its children. The single
 * inflate overload adds the layout's views to parent and then runs bind on parent. There is no
 * detached form.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout named {@code R.layout.c_vp_gift_layout}.
 */
public final class CVpGiftLayoutBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed to inflate, and bind
     * applies no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView countDownView;

    @NonNull
    public final TextView tvGiftNum;

    private CVpGiftLayoutBinding(
            @NonNull View rootView,
            @NonNull ImageView countDownView,
            @NonNull TextView tvGiftNum
    ) {
        this.rootView = rootView;
        this.countDownView = countDownView;
        this.tvGiftNum = tvGiftNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpGiftLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.countDownView;
            ImageView countDownView = ViewBindings.findChildViewById(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.tv_gift_num;
            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            return new CVpGiftLayoutBinding(rootView, countDownView, tvGiftNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is rejected here with a named
        // exception before any inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // Uses the two-argument inflate, which attaches the inflated views to parent, and bind
        // then searches parent. Calling this twice on one parent adds a second copy of the views.
        inflater.inflate(R.layout.c_vp_gift_layout, parent);
        return bind(parent);
    }
}
