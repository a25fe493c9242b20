/*
 * Binds the chatroom card layout. inflate fills a caller-supplied parent with the layout's
 * children and hands that parent to bind. bind looks up nine required child views by ID and stores
 * them in final fields of a new instance, with the parent as root. It checks the views in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names that ID.
 * Unlike the other bindings here, this one has no overload without a parent, because the parent
 * itself becomes the root that getRoot returns.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.chatroom.view.RingAvatarContainView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutGroupChatroomViewBinding implements ViewBinding {

    @NonNull
    public final RingAvatarContainView avatarLayout;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Holds whatever view was passed to bind; when the binding comes from inflate, this is the
     * parent group and not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvClimate;

    @NonNull
    public final TextView tvOnline;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only path to an instance, and every argument has already been
     * checked for null there.
     */
    private CCtLayoutGroupChatroomViewBinding(@NonNull View rootView, @NonNull RingAvatarContainView avatarLayout, @NonNull GifImageView gifView, @NonNull ImageView ivBg, @NonNull ImageView ivSign, @NonNull LinearLayout llState, @NonNull LottieAnimationView lottieView, @NonNull TextView tvClimate, @NonNull TextView tvOnline, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.gifView = gifView;
        this.ivBg = ivBg;
        this.ivSign = ivSign;
        this.llState = llState;
        this.lottieView = lottieView;
        this.tvClimate = tvClimate;
        this.tvOnline = tvOnline;
        this.tvTitle = tvTitle;
    }

    /**
     * Each lookup assigns id before searching, so when a nested check fails, id still holds the ID
     * that was missing. For example, if avatarLayout and gifView are found but ivBg is not,
     * control falls out of the nest with id equal to R.id.ivBg. Each found view is cast to its
     * expected widget class, so a view with the right ID but another type fails with a
     * ClassCastException instead of the message below.
     */
    @NonNull
    public static CCtLayoutGroupChatroomViewBinding bind(@NonNull View rootView) {
        int id = R.id.avatarLayout;
        RingAvatarContainView ringAvatarContainView = (RingAvatarContainView) ViewBindings.findChildViewById(rootView, id);
        if (ringAvatarContainView != null) {
            id = R.id.gifView;
            GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (gifImageView != null) {
                id = R.id.ivBg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.ivSign;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.llState;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.lottieView;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                            if (lottieAnimationView != null) {
                                id = R.id.tvClimate;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    id = R.id.tvOnline;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        id = R.id.tvTitle;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView3 != null) {
                                            return new CCtLayoutGroupChatroomViewBinding(rootView, ringAvatarContainView, gifImageView, imageView, imageView2, linearLayout, lottieAnimationView, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the first missing ID, in the
        // package:type/entry form that getResourceName returns.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtLayoutGroupChatroomViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent explicitly despite the annotation, since the inflated children
        // need a container to land in and bind needs that container as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's children are inflated straight into the parent, which then serves as the root
        inflater.inflate(R.layout.c_ct_layout_group_chatroom_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
