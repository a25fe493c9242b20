/*
 * Binds the layout R.layout.c_vp_video_party_gift_rank_bar_view, an indicator LinearLayout and a
 * ScaleConvenientBanner, into a container the caller already owns. inflate adds the layout's views
 * straight into the required parent and then runs bind on that parent. The two ids are therefore
 * searched under parent, and getRoot returns parent itself. bind throws naming the first of the
 * two ids it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyGiftRankBarViewBinding implements ViewBinding {
    /**
     * Plain View, since it holds whatever view bind received, which after inflate is the caller's
     * parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final ScaleConvenientBanner squareBanner;

    private CVpVideoPartyGiftRankBarViewBinding(@NonNull View rootView,
            @NonNull LinearLayout llIndicator, @NonNull ScaleConvenientBanner squareBanner) {
        this.rootView = rootView;
        this.llIndicator = llIndicator;
        this.squareBanner = squareBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyGiftRankBarViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llIndicator;
            LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.squareBanner;
            ScaleConvenientBanner squareBanner = (ScaleConvenientBanner) ViewBindings.findChildViewById(rootView, id);
            if (squareBanner == null) {
                break missingId;
            }

            return new CVpVideoPartyGiftRankBarViewBinding(rootView, llIndicator, squareBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyGiftRankBarViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload attaches to parent and returns parent, so its result is not needed;
        // bind(parent) then finds the new children there.
        inflater.inflate(R.layout.c_vp_video_party_gift_rank_bar_view, parent);
        return bind(parent);
    }
}
