/*
 * Turns the c_ct_fra_web_link_middle layout into an object whose final fields point at its image,
 * text and container views and at the title bar's own binding. inflate builds the tree from the
 * layout and hands its root to bind, and bind can also be called on an existing tree. bind looks
 * up every required child in a fixed order and builds the instance only when all are present,
 * otherwise throwing with the first missing id. The object stores nothing beyond these references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraWebLinkMiddleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivDanger;
    @NonNull
    public final ImageView ring;
    /**
     * A binding, not a View: the title bar's children are reached through this object's fields.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding title;
    @NonNull
    public final TextView tvDangerDes;
    @NonNull
    public final TextView tvDangerDesSub;
    @NonNull
    public final TextView tvDouble;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView tvVisit;
    @NonNull
    public final TextView tvWebLinkDoubt;
    @NonNull
    public final ConstraintLayout webLinkDanger;
    @NonNull
    public final ConstraintLayout webLinkDoubt;
    @NonNull
    public final ConstraintLayout webLinkSuccess;

    /**
     * Arguments are positional and many share a type (six TextView and three ConstraintLayout
     * child parameters), so bind's constructor call must keep this order or views would land in
     * the wrong fields without any compile error.
     */
    private CCtFraWebLinkMiddleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDanger, @NonNull ImageView ring, @NonNull CCtLayoutTitlebarSelectFriendBinding title, @NonNull TextView tvDangerDes, @NonNull TextView tvDangerDesSub, @NonNull TextView tvDouble, @NonNull TextView tvLink, @NonNull TextView tvVisit, @NonNull TextView tvWebLinkDoubt, @NonNull ConstraintLayout webLinkDanger, @NonNull ConstraintLayout webLinkDoubt, @NonNull ConstraintLayout webLinkSuccess) {
        this.rootView = rootView;
        this.ivDanger = ivDanger;
        this.ring = ring;
        this.title = title;
        this.tvDangerDes = tvDangerDes;
        this.tvDangerDesSub = tvDangerDesSub;
        this.tvDouble = tvDouble;
        this.tvLink = tvLink;
        this.tvVisit = tvVisit;
        this.tvWebLinkDoubt = tvWebLinkDoubt;
        this.webLinkDanger = webLinkDanger;
        this.webLinkDoubt = webLinkDoubt;
        this.webLinkSuccess = webLinkSuccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraWebLinkMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraWebLinkMiddleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root itself rather than parent; parent only
        // supplies layout parameters here.
        View root = inflater.inflate(R.layout.c_ct_fra_web_link_middle, parent, false);
        // A true flag requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraWebLinkMiddleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below; since id
        // is set before each search, it then names the first missing view. For example, if
        // ivDanger and ring are found but title is not, the message names title and no later view
        // is searched.
        missingId: {
            id = R.id.ivDanger;
            // The cast throws ClassCastException if the view under this id has another type; only
            // a null result takes the missing-view path.
            ImageView ivDanger = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDanger == null) {
                break missingId;
            }

            id = R.id.ring;
            ImageView ring = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ring == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Built as soon as the title view is found and before the remaining lookups, so this
            // nested bind has already run even if a later view turns out to be missing.
            CCtLayoutTitlebarSelectFriendBinding binding_title = CCtLayoutTitlebarSelectFriendBinding.bind(title);

            id = R.id.tvDangerDes;
            TextView tvDangerDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDangerDes == null) {
                break missingId;
            }

            id = R.id.tvDangerDesSub;
            TextView tvDangerDesSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDangerDesSub == null) {
                break missingId;
            }

            id = R.id.tvDouble;
            TextView tvDouble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDouble == null) {
                break missingId;
            }

            id = R.id.tvLink;
            TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tvVisit;
            TextView tvVisit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVisit == null) {
                break missingId;
            }

            id = R.id.tvWebLinkDoubt;
            TextView tvWebLinkDoubt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWebLinkDoubt == null) {
                break missingId;
            }

            id = R.id.webLinkDanger;
            ConstraintLayout webLinkDanger = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (webLinkDanger == null) {
                break missingId;
            }

            id = R.id.webLinkDoubt;
            ConstraintLayout webLinkDoubt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (webLinkDoubt == null) {
                break missingId;
            }

            id = R.id.webLinkSuccess;
            ConstraintLayout webLinkSuccess = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (webLinkSuccess == null) {
                break missingId;
            }

            // The root cast requires the layout's outer element to be a ConstraintLayout, or it
            // throws ClassCastException here.
            return new CCtFraWebLinkMiddleBinding((ConstraintLayout) rootView, ivDanger, ring,
                    binding_title, tvDangerDes, tvDangerDesSub, tvDouble, tvLink, tvVisit,
                    tvWebLinkDoubt, webLinkDanger, webLinkDoubt, webLinkSuccess);
        }
        // getResourceName gives the package:id/name form, so the message shows the full resource
        // name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
