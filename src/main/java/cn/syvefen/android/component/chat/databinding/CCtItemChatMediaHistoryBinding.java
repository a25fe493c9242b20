/*
 * Gives typed access to the views of the c_ct_item_chat_media_history layout, so callers do not
 * repeat id lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by id, throws an exception naming the first one it cannot find, and hands
 * the results to the private constructor. The root FrameLayout is stored twice, as rootView and as
 * wrapLayout, so both fields point to the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.RoundSquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatMediaHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView checkmark;
    @NonNull
    public final FrameLayout checkmarkLayout;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView gifMark;
    @NonNull
    public final RoundSquaredImageView imageviewPhoto;
    @NonNull
    public final FrameLayout mediaLayout;
    @NonNull
    public final RoundSquaredImageView selectedShadow;
    @NonNull
    public final TextView videoPlayMark;
    /**
     * Holds the same object as rootView, because bind passes the root view into both of these
     * constructor slots.
     */
    @NonNull
    public final FrameLayout wrapLayout;

    /**
     * Only bind calls this constructor. Several parameters share a type, so swapping two arguments
     * would still compile but would wire the wrong views to the fields.
     */
    private CCtItemChatMediaHistoryBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RoundSquaredImageView roundSquaredImageView, @NonNull FrameLayout frameLayout3, @NonNull RoundSquaredImageView roundSquaredImageView2, @NonNull TextView textView4, @NonNull FrameLayout frameLayout4) {
        this.rootView = frameLayout;
        this.checkmark = textView;
        this.checkmarkLayout = frameLayout2;
        this.date = textView2;
        this.gifMark = textView3;
        this.imageviewPhoto = roundSquaredImageView;
        this.mediaLayout = frameLayout3;
        this.selectedShadow = roundSquaredImageView2;
        this.videoPlayMark = textView4;
        this.wrapLayout = frameLayout4;
    }

    @NonNull
    public static CCtItemChatMediaHistoryBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // at the end names that exact view. For example, if checkmark is found but checkmarkLayout
        // is not, id still holds R.id.checkmarkLayout when the throw runs.
        int id = R.id.checkmark;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.checkmarkLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.date;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.gif_mark;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.imageview_photo;
                        RoundSquaredImageView roundSquaredImageView = (RoundSquaredImageView) ViewBindings.findChildViewById(view, id);
                        if (roundSquaredImageView != null) {
                            id = R.id.media_layout;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout2 != null) {
                                id = R.id.selected_shadow;
                                RoundSquaredImageView roundSquaredImageView2 = (RoundSquaredImageView) ViewBindings.findChildViewById(view, id);
                                if (roundSquaredImageView2 != null) {
                                    id = R.id.video_play_mark;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        // The root is cast rather than looked up, so a root that
                                        // is not a FrameLayout fails here with a
                                        // ClassCastException. The root fills both the rootView and
                                        // the wrapLayout slots.
                                        FrameLayout frameLayout3 = (FrameLayout) view;
                                        return new CCtItemChatMediaHistoryBinding(frameLayout3, textView, frameLayout, textView2, textView3, roundSquaredImageView, frameLayout2, roundSquaredImageView2, textView4, frameLayout3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight lookups returns null. getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatMediaHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root gets no parent-derived layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatMediaHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent, and bind receives the right view. When a parent is given, it
        // still supplies the layout params.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_media_history, viewGroup, false);
        if (attachToParent) {
            // A caller passing attachToParent as true must also pass a non-null viewGroup, or this
            // call throws a NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
