/*
 * Binds the hot-topic section layout: a banner and its indicator, a card, and five topic item
 * views. Unlike the single-root bindings, inflate adds the layout's views straight into the given
 * parent and then binds that parent, so getRoot returns the caller's parent. bind checks eight
 * required children in a fixed order. It builds the binding only when all of them are present and
 * otherwise throws with the first missing id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.banner.CommonBannerView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.BannerIndicatorView;
import cn.syvefen.cpnt_voiceparty.widget.MusicHotTopicItemView;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicHotTopicViewBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent was passed to inflate, not a view
     * created from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BannerIndicatorView bannerIndicator;

    @NonNull
    public final CommonBannerView bannerView;

    /**
     * The five item fields map one to one onto ids item1 through item5, each cast to
     * MusicHotTopicItemView; a view with one of those ids but another type fails the cast with a
     * ClassCastException.
     */
    @NonNull
    public final MusicHotTopicItemView item1;

    @NonNull
    public final MusicHotTopicItemView item2;

    @NonNull
    public final MusicHotTopicItemView item3;

    @NonNull
    public final MusicHotTopicItemView item4;

    @NonNull
    public final MusicHotTopicItemView item5;

    @NonNull
    public final CardView vgBanner;

    private CVpMusicHotTopicViewBinding(@NonNull View rootView,
            @NonNull BannerIndicatorView bannerIndicator, @NonNull CommonBannerView bannerView,
            @NonNull MusicHotTopicItemView item1, @NonNull MusicHotTopicItemView item2,
            @NonNull MusicHotTopicItemView item3, @NonNull MusicHotTopicItemView item4,
            @NonNull MusicHotTopicItemView item5, @NonNull CardView vgBanner) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.bannerView = bannerView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.vgBanner = vgBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks parent explicitly despite the non-null annotation, so a null parent throws a
     * NullPointerException naming parent before any inflation. The two-argument inflate attaches
     * the new views to parent, and bind then searches parent itself, so the attach has to happen
     * first for the lookups to succeed.
     */
    @NonNull
    public static CVpMusicHotTopicViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_music_hot_topic_view, parent);
        return CVpMusicHotTopicViewBinding.bind(parent);
    }

    @NonNull
    public static CVpMusicHotTopicViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Ids are tried in this order: banner_indicator, banner_view, item1 to item5, vg_banner. A
        // parent holding everything except item3 breaks with id set to R.id.item3, and item4,
        // item5 and vg_banner are never searched.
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

            id = R.id.item1;
            MusicHotTopicItemView item1 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }

            id = R.id.item2;
            MusicHotTopicItemView item2 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }

            id = R.id.item3;
            MusicHotTopicItemView item3 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }

            id = R.id.item4;
            MusicHotTopicItemView item4 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, id);
            if (item4 == null) {
                break missingId;
            }

            id = R.id.item5;
            MusicHotTopicItemView item5 = (MusicHotTopicItemView) ViewBindings.findChildViewById(rootView, id);
            if (item5 == null) {
                break missingId;
            }

            id = R.id.vg_banner;
            CardView vgBanner = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (vgBanner == null) {
                break missingId;
            }

            // rootView is passed without a cast, since this binding assumes no particular root
            // type.
            return new CVpMusicHotTopicViewBinding(rootView, bannerIndicator, bannerView, item1,
                    item2, item3, item4, item5, vgBanner);
        }
        // The message carries the full resource name of the first absent id, not the whole set
        // that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
