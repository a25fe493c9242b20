/*
 * Binds the rank view layout: a leading icon, an arrow icon, a ring board of avatars and a name
 * text view. inflate adds the layout into a required parent and binds that parent, so the parent
 * becomes the binding's root. bind looks up the four children in order and throws with the first
 * id it cannot find.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.ChatRoomRingBoardLayout;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicRankViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final ChatRoomRingBoardLayout rvRingAvatar;

    @NonNull
    public final TextView tvBandName;

    /**
     * Private, so every instance comes from bind with all four views found.
     */
    private CVpMusicRankViewBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull ImageView iconArrow, @NonNull ChatRoomRingBoardLayout rvRingAvatar,
            @NonNull TextView tvBandName) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconArrow = iconArrow;
        this.rvRingAvatar = rvRingAvatar;
        this.tvBandName = tvBandName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMusicRankViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here, naming parent, before inflate is called, because the inflated
        // views have nowhere else to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_vp_music_rank_view, parent);
        return CVpMusicRankViewBinding.bind(parent);
    }

    @NonNull
    public static CVpMusicRankViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // If icon and icon_arrow are found but rv_ring_avatar is absent, id is R.id.rv_ring_avatar
        // at the break and tv_band_name is never looked up.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_arrow;
            ImageView iconArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.rv_ring_avatar;
            // Cast to ChatRoomRingBoardLayout; a view with this id of another type throws a
            // ClassCastException instead of reaching the missing-view error.
            ChatRoomRingBoardLayout rvRingAvatar = (ChatRoomRingBoardLayout) ViewBindings.findChildViewById(rootView, id);
            if (rvRingAvatar == null) {
                break missingId;
            }

            id = R.id.tv_band_name;
            TextView tvBandName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBandName == null) {
                break missingId;
            }

            return new CVpMusicRankViewBinding(rootView, icon, iconArrow, rvRingAvatar, tvBandName);
        }
        // The id converts to its resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
