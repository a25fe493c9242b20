/*
 * Binds the banner layout R.layout.c_vp_video_party_banner_view, whose views are a
 * BannerIndicatorView, a CommonBannerView, a close ImageView and a CardView. Its only inflate
 * inflates the layout straight into a required parent and then binds against that parent. As a
 * result, the views it finds are children of the caller's container, and getRoot returns that
 * container rather than a fresh root. bind checks the four ids in order and throws with the
 * resource name of the first one missing.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.banner.CommonBannerView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.BannerIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class CVpVideoPartyBannerViewBinding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever view bind receives, and inflate passes the
     * caller's parent here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BannerIndicatorView bannerIndicator;

    @NonNull
    public final CommonBannerView bannerView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final CardView vgBanner;

    private CVpVideoPartyBannerViewBinding(@NonNull View rootView,
            @NonNull BannerIndicatorView bannerIndicator, @NonNull CommonBannerView bannerView,
            @NonNull ImageView closeBtn, @NonNull CardView vgBanner) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.bannerView = bannerView;
        this.closeBtn = closeBtn;
        this.vgBanner = vgBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpVideoPartyBannerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_indicator;
            BannerIndicatorView bannerIndicator = (BannerIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.banner_view;
            CommonBannerView bannerView = (CommonBannerView) ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.vg_banner;
            CardView vgBanner = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (vgBanner == null) {
                break missingId;
            }

            return new CVpVideoPartyBannerViewBinding(rootView, bannerIndicator, bannerView,
                    closeBtn, vgBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpVideoPartyBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks the parameter even though it is annotated non-null, so a null parent fails at
        // once with the message "parent" instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent and returns parent, so its result
        // is not kept and the lookups in bind search parent.
        inflater.inflate(R.layout.c_vp_video_party_banner_view, parent);
        return bind(parent);
    }
}
