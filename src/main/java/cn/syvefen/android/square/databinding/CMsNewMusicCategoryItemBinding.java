/*
 * Gives typed access to the 19 child views of the c_ms_new_music_category_item layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout detached from any parent, add it to
 * parent when asked, and pass it to bind. bind resolves each id in a fixed order and stops at the
 * first id with no matching view, throwing a NullPointerException that carries that id's resource
 * name. When every view is found, it casts the root and calls the private constructor, so no field
 * of a returned binding is null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CMsNewMusicCategoryItemBinding implements ViewBinding {
    /**
     * The same object that bind received, after the cast. getRoot hands it out, and every public
     * field is a view found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, as musicEndGap is, so the binding accepts any view type under these
     * ids.
     */
    @NonNull
    public final View musicBeforeGap;

    @NonNull
    public final ImageView musicCategoryBack;

    @NonNull
    public final TextView musicCategoryTitle;

    @NonNull
    public final LinearLayout musicCategoryTitleLayout;

    @NonNull
    public final TextView musicChangeCategoryTxt;

    @NonNull
    public final TextView musicCurrentCategory;

    @NonNull
    public final View musicEndGap;

    @NonNull
    public final TextView musicFocus;

    @NonNull
    public final ImageView musicItemChange;

    @NonNull
    public final TextView musicItemChangeTxt;

    @NonNull
    public final TextView musicItemTitle;

    /**
     * The binding only supplies the RecyclerView reference. The caller must attach a layout
     * manager and an adapter before it can show any items.
     */
    @NonNull
    public final RecyclerView musicListRv;

    @NonNull
    public final ImageView musicOnlyBack;

    @NonNull
    public final ConstraintLayout musicOnlyLayout;

    @NonNull
    public final LinearLayout musicRandomLikeTitleLayout;

    @NonNull
    public final RelativeLayout musicSelectCategoryLayout;

    @NonNull
    public final ImageView musicSimilarBack;

    /**
     * RingAvatarView comes from an outside view library. The binding only stores the reference and
     * configures nothing on it.
     */
    @NonNull
    public final RingAvatarView musicUserAvatar;

    @NonNull
    public final TextView musicUserName;

    /**
     * Private, so instances come only from bind. Its 20 parameters, the root plus 19 children,
     * must line up by position with the call in bind, which passes them in lookup order.
     */
    private CMsNewMusicCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull View musicBeforeGap,
            @NonNull ImageView musicCategoryBack, @NonNull TextView musicCategoryTitle,
            @NonNull LinearLayout musicCategoryTitleLayout, @NonNull TextView musicChangeCategoryTxt,
            @NonNull TextView musicCurrentCategory, @NonNull View musicEndGap, @NonNull TextView musicFocus,
            @NonNull ImageView musicItemChange, @NonNull TextView musicItemChangeTxt,
            @NonNull TextView musicItemTitle, @NonNull RecyclerView musicListRv,
            @NonNull ImageView musicOnlyBack, @NonNull ConstraintLayout musicOnlyLayout,
            @NonNull LinearLayout musicRandomLikeTitleLayout, @NonNull RelativeLayout musicSelectCategoryLayout,
            @NonNull ImageView musicSimilarBack, @NonNull RingAvatarView musicUserAvatar,
            @NonNull TextView musicUserName) {
        this.rootView = rootView;
        this.musicBeforeGap = musicBeforeGap;
        this.musicCategoryBack = musicCategoryBack;
        this.musicCategoryTitle = musicCategoryTitle;
        this.musicCategoryTitleLayout = musicCategoryTitleLayout;
        this.musicChangeCategoryTxt = musicChangeCategoryTxt;
        this.musicCurrentCategory = musicCurrentCategory;
        this.musicEndGap = musicEndGap;
        this.musicFocus = musicFocus;
        this.musicItemChange = musicItemChange;
        this.musicItemChangeTxt = musicItemChangeTxt;
        this.musicItemTitle = musicItemTitle;
        this.musicListRv = musicListRv;
        this.musicOnlyBack = musicOnlyBack;
        this.musicOnlyLayout = musicOnlyLayout;
        this.musicRandomLikeTitleLayout = musicRandomLikeTitleLayout;
        this.musicSelectCategoryLayout = musicSelectCategoryLayout;
        this.musicSimilarBack = musicSimilarBack;
        this.musicUserAvatar = musicUserAvatar;
        this.musicUserName = musicUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CMsNewMusicCategoryItemBinding bind(@NonNull View view) {
        // Breaks out with the id of the first missing view.
        int id;
        // Every break leaves this block before the return, so control reaches the exception only
        // when some lookup returned null.
        missingId: {
            // Checks run top to bottom. If music_focus and music_user_name were both missing, the
            // error would name music_focus, since it is checked eighth and music_user_name last.
            id = R.id.music_before_gap;
            View musicBeforeGap = ViewBindings.findChildViewById(view, id);
            if (musicBeforeGap == null) {
                break missingId;
            }

            id = R.id.music_category_back;
            ImageView musicCategoryBack = ViewBindings.findChildViewById(view, id);
            if (musicCategoryBack == null) {
                break missingId;
            }

            id = R.id.music_category_title;
            TextView musicCategoryTitle = ViewBindings.findChildViewById(view, id);
            if (musicCategoryTitle == null) {
                break missingId;
            }

            id = R.id.music_category_title_layout;
            LinearLayout musicCategoryTitleLayout = ViewBindings.findChildViewById(view, id);
            if (musicCategoryTitleLayout == null) {
                break missingId;
            }

            id = R.id.music_change_category_txt;
            TextView musicChangeCategoryTxt = ViewBindings.findChildViewById(view, id);
            if (musicChangeCategoryTxt == null) {
                break missingId;
            }

            id = R.id.music_current_category;
            TextView musicCurrentCategory = ViewBindings.findChildViewById(view, id);
            if (musicCurrentCategory == null) {
                break missingId;
            }

            id = R.id.music_end_gap;
            View musicEndGap = ViewBindings.findChildViewById(view, id);
            if (musicEndGap == null) {
                break missingId;
            }

            id = R.id.music_focus;
            TextView musicFocus = ViewBindings.findChildViewById(view, id);
            if (musicFocus == null) {
                break missingId;
            }

            id = R.id.music_item_change;
            ImageView musicItemChange = ViewBindings.findChildViewById(view, id);
            if (musicItemChange == null) {
                break missingId;
            }

            id = R.id.music_item_change_txt;
            TextView musicItemChangeTxt = ViewBindings.findChildViewById(view, id);
            if (musicItemChangeTxt == null) {
                break missingId;
            }

            id = R.id.music_item_title;
            TextView musicItemTitle = ViewBindings.findChildViewById(view, id);
            if (musicItemTitle == null) {
                break missingId;
            }

            id = R.id.music_list_rv;
            RecyclerView musicListRv = ViewBindings.findChildViewById(view, id);
            if (musicListRv == null) {
                break missingId;
            }

            id = R.id.music_only_back;
            ImageView musicOnlyBack = ViewBindings.findChildViewById(view, id);
            if (musicOnlyBack == null) {
                break missingId;
            }

            id = R.id.music_only_layout;
            ConstraintLayout musicOnlyLayout = ViewBindings.findChildViewById(view, id);
            if (musicOnlyLayout == null) {
                break missingId;
            }

            id = R.id.music_random_like_title_layout;
            LinearLayout musicRandomLikeTitleLayout = ViewBindings.findChildViewById(view, id);
            if (musicRandomLikeTitleLayout == null) {
                break missingId;
            }

            id = R.id.music_select_category_layout;
            RelativeLayout musicSelectCategoryLayout = ViewBindings.findChildViewById(view, id);
            if (musicSelectCategoryLayout == null) {
                break missingId;
            }

            id = R.id.music_similar_back;
            ImageView musicSimilarBack = ViewBindings.findChildViewById(view, id);
            if (musicSimilarBack == null) {
                break missingId;
            }

            id = R.id.music_user_avatar;
            RingAvatarView musicUserAvatar = ViewBindings.findChildViewById(view, id);
            if (musicUserAvatar == null) {
                break missingId;
            }

            id = R.id.music_user_name;
            TextView musicUserName = ViewBindings.findChildViewById(view, id);
            if (musicUserName == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all lookups. A root of another type throws
            // ClassCastException here rather than the missing-view error.
            return new CMsNewMusicCategoryItemBinding((LinearLayout) view, musicBeforeGap,
                    musicCategoryBack, musicCategoryTitle, musicCategoryTitleLayout,
                    musicChangeCategoryTxt, musicCurrentCategory, musicEndGap, musicFocus,
                    musicItemChange, musicItemChangeTxt, musicItemTitle, musicListRv,
                    musicOnlyBack, musicOnlyLayout, musicRandomLikeTitleLayout,
                    musicSelectCategoryLayout, musicSimilarBack, musicUserAvatar, musicUserName);
        }
        // Converts the numeric id into its package:type/entry resource name for a readable
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CMsNewMusicCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout params from XML are not resolved against a
        // container, and the returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CMsNewMusicCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build fitting layout params. Attaching happens
        // below, and when attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.c_ms_new_music_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing, the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }
}
