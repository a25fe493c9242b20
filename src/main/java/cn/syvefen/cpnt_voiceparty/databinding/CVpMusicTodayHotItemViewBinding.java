/*
 * Binds the today-hot item card, whose root is a CardView holding a cover image, a rounded avatar
 * image and five text views. The overloads follow the other single-root bindings: inflate without
 * attaching, add to parent when asked, then bind. bind fetches the seven children in order and
 * casts the root to CardView only after all are found. Otherwise it throws with the first missing
 * id, so an instance always holds seven non-null views.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicTodayHotItemViewBinding implements ViewBinding {
    /**
     * Returned by getRoot as a CardView, so callers can reach card-specific methods without a
     * cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgCover;

    /**
     * Cast to RoundImageView; a view with this id of another type throws a ClassCastException.
     */
    @NonNull
    public final RoundImageView imgHead;

    @NonNull
    public final TextView tvAudience;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUser;

    /**
     * Private, so bind is the only source of instances.
     */
    private CVpMusicTodayHotItemViewBinding(@NonNull CardView rootView, @NonNull ImageView imgCover,
            @NonNull RoundImageView imgHead, @NonNull TextView tvAudience,
            @NonNull TextView tvAuthor, @NonNull TextView tvEnter, @NonNull TextView tvTitle,
            @NonNull TextView tvUser) {
        this.rootView = rootView;
        this.imgCover = imgCover;
        this.imgHead = imgHead;
        this.tvAudience = tvAudience;
        this.tvAuthor = tvAuthor;
        this.tvEnter = tvEnter;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMusicTodayHotItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicTodayHotItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout parameters; the root joins parent only through the addView
        // call below, and only when attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.c_vp_music_today_hot_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpMusicTodayHotItemViewBinding.bind(root);
    }

    @NonNull
    public static CVpMusicTodayHotItemViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Checked in the order img_cover, img_head, tv_audience, tv_author, tv_enter, tv_title,
        // tv_user. A layout missing both tv_title and tv_user reports only tv_title, because the
        // break happens at the sixth lookup.
        missingId: {
            id = R.id.img_cover;
            ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.img_head;
            RoundImageView imgHead = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tv_audience;
            TextView tvAudience = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAudience == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_enter;
            TextView tvEnter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }

            // R.id.tv_title is also used by the hot-topic item layout; the search is confined to
            // this rootView, so the shared id does not pick up a view from another layout.
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            return new CVpMusicTodayHotItemViewBinding((CardView) rootView, imgCover, imgHead,
                    tvAudience, tvAuthor, tvEnter, tvTitle, tvUser);
        }
        // The message gives only the first missing id, so fixing one view may reveal another on
        // the next bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
