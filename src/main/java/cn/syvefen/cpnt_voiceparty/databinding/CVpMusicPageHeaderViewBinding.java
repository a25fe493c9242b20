/*
 * Binds the music page header. Two text views, a hot-topic view with its tip text, and a today-hot
 * view with its tip text are added directly into a parent the caller supplies. inflate requires
 * that parent, inflates the layout into it and binds the parent, so getRoot returns the caller's
 * own view rather than a new one. bind checks six children in order and either returns a binding
 * holding all of them or throws, naming the first absent id.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.widget.MusicHotTopicView;
import cn.syvefen.cpnt_voiceparty.widget.MusicTodayHotView;

import androidx.viewbinding.ViewBindings;

public final class CVpMusicPageHeaderViewBinding implements ViewBinding {
    /**
     * Plain View because the root is the caller's parent, whose type this binding does not fix.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView fairySongRoom;

    @NonNull
    public final TextView featuredParty;

    /**
     * Only the top-level custom view is referenced; this binding holds no references to views
     * inside it.
     */
    @NonNull
    public final MusicHotTopicView hotTopicView;

    @NonNull
    public final MusicTodayHotView todayHotView;

    @NonNull
    public final TextView tvHotTopicTip;

    @NonNull
    public final TextView tvTodayHotTip;

    private CVpMusicPageHeaderViewBinding(@NonNull View rootView, @NonNull TextView fairySongRoom,
            @NonNull TextView featuredParty, @NonNull MusicHotTopicView hotTopicView,
            @NonNull MusicTodayHotView todayHotView, @NonNull TextView tvHotTopicTip,
            @NonNull TextView tvTodayHotTip) {
        this.rootView = rootView;
        this.fairySongRoom = fairySongRoom;
        this.featuredParty = featuredParty;
        this.hotTopicView = hotTopicView;
        this.todayHotView = todayHotView;
        this.tvHotTopicTip = tvHotTopicTip;
        this.tvTodayHotTip = tvTodayHotTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMusicPageHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with a NullPointerException naming parent, because the
        // layout is only ever attached to a parent and never returned as a standalone tree.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Leaving out attachToRoot makes the inflater attach the inflated views to parent, because
        // parent is non-null here; bind then finds them as children of parent.
        inflater.inflate(R.layout.c_vp_music_page_header_view, parent);
        return CVpMusicPageHeaderViewBinding.bind(parent);
    }

    @NonNull
    public static CVpMusicPageHeaderViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Checked in the order fairy_song_room, featured_party, hot_topic_view, today_hot_view,
        // tv_hot_topic_tip, tv_today_hot_tip. If only today_hot_view is absent, id stays at
        // R.id.today_hot_view and the two tip views are not searched.
        missingId: {
            id = R.id.fairy_song_room;
            TextView fairySongRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fairySongRoom == null) {
                break missingId;
            }

            id = R.id.featured_party;
            TextView featuredParty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (featuredParty == null) {
                break missingId;
            }

            id = R.id.hot_topic_view;
            MusicHotTopicView hotTopicView = (MusicHotTopicView) ViewBindings.findChildViewById(rootView, id);
            if (hotTopicView == null) {
                break missingId;
            }

            id = R.id.today_hot_view;
            MusicTodayHotView todayHotView = (MusicTodayHotView) ViewBindings.findChildViewById(rootView, id);
            if (todayHotView == null) {
                break missingId;
            }

            id = R.id.tv_hot_topic_tip;
            TextView tvHotTopicTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHotTopicTip == null) {
                break missingId;
            }

            id = R.id.tv_today_hot_tip;
            TextView tvTodayHotTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTodayHotTip == null) {
                break missingId;
            }

            // rootView is stored uncast, matching the View-typed root field.
            return new CVpMusicPageHeaderViewBinding(rootView, fairySongRoom, featuredParty,
                    hotTopicView, todayHotView, tvHotTopicTip, tvTodayHotTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
