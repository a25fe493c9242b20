/*
 * Binds the c_vp_view_music_market_choose_song_type layout: an icon, a type name, a price text and
 * a vSelected view. The only inflate adds the layout's views straight into the required parent and
 * binds that parent, so the parent serves as the root. bind checks the four ids in order and
 * throws on the first absent one.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewMusicMarketChooseSongTypeBinding implements ViewBinding {

    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.ImageView imgIcon;

    @NonNull
    public final android.widget.TextView tvTypeName;

    @NonNull
    public final android.widget.TextView tvTypePrice;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final android.view.View vSelected;

    private CVpViewMusicMarketChooseSongTypeBinding(@NonNull android.view.View rootView,
            @NonNull android.widget.ImageView imgIcon, @NonNull android.widget.TextView tvTypeName,
            @NonNull android.widget.TextView tvTypePrice, @NonNull android.view.View vSelected) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvTypeName = tvTypeName;
        this.tvTypePrice = tvTypePrice;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMusicMarketChooseSongTypeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Without a parent there would be no root to inflate into and bind, so a null parent is
        // rejected with a NullPointerException named parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_view_music_market_choose_song_type, parent);
        // The parent, not a view from the layout, is what bind receives and what getRoot later
        // returns.
        return bind(parent);
    }

    @NonNull
    public static CVpViewMusicMarketChooseSongTypeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.imgIcon;
            android.widget.ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tvTypeName;
            android.widget.TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            id = R.id.tvTypePrice;
            android.widget.TextView tvTypePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTypePrice == null) {
                break missingId;
            }

            id = R.id.vSelected;
            android.view.View vSelected = ViewBindings.findChildViewById(rootView, id);
            if (vSelected == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View type works as the root here.
            return new CVpViewMusicMarketChooseSongTypeBinding(rootView, imgIcon, tvTypeName,
                    tvTypePrice, vSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
