/*
 * Binds a three-view banner layout that is inflated directly into a caller's parent, which then
 * serves as the binding's root. inflate requires the parent, adds the layout's views to it and
 * passes it to bind. bind finds cardView, llIndicator and squareBanner by id and returns the
 * binding, or throws a NullPointerException naming the first one not found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpSongMachineBannerViewBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or the view given to bind, and getRoot returns it
     * unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final ScaleConvenientBanner squareBanner;

    private CVpSongMachineBannerViewBinding(@NonNull View rootView, @NonNull CardView cardView,
            @NonNull LinearLayout llIndicator, @NonNull ScaleConvenientBanner squareBanner) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.llIndicator = llIndicator;
        this.squareBanner = squareBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSongMachineBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check gives a NullPointerException with the message "parent" before the
        // inflater is touched.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent, so bind(parent) below can find them among its
        // children.
        inflater.inflate(R.layout.c_vp_song_machine_banner_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpSongMachineBannerViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Search order decides which id is reported: if both llIndicator and squareBanner are
        // absent, only llIndicator appears in the message.
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.squareBanner;
            ScaleConvenientBanner squareBanner = ViewBindings.findChildViewById(rootView, id);
            if (squareBanner == null) {
                break missingId;
            }

            return new CVpSongMachineBannerViewBinding(rootView, cardView, llIndicator,
                    squareBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
