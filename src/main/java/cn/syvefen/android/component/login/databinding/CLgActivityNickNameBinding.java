/*
 * Binds the views of the nickname layout to typed fields. inflate() builds the layout and hands
 * its root to bind(). bind() resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Once built, the object only holds
 * references, and rootView and rootLayout both point at the root that getRoot() returns.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.android.view.CaptureTouchTextView;

import androidx.viewbinding.ViewBindings;

/**
 * 昵称
 */
public final class CLgActivityNickNameBinding implements ViewBinding {
    /**
     * This holds the same object as rootLayout. It is kept private so that getRoot() is the
     * ViewBinding accessor for it.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final CaptureTouchEditText etName;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    /**
     * This field is filled by casting the root rather than by an id lookup, so it always equals
     * getRoot().
     */
    @NonNull
    public final HandleDispatchConstraintLayout rootLayout;

    @NonNull
    public final CaptureTouchTextView tvComplete;

    @NonNull
    public final TextView tvRandomName;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle1;

    /**
     * The constructor is private, so bind() is the only way to obtain an instance. bind() calls it
     * only after all eight child lookups returned non-null.
     */
    private CLgActivityNickNameBinding(@NonNull HandleDispatchConstraintLayout rootView,
                                       @NonNull CaptureTouchEditText etName, @NonNull FrameLayout flContainer,
                                       @NonNull ImageView ivBack, @NonNull ImageView ivClear,
                                       @NonNull HandleDispatchConstraintLayout rootLayout,
                                       @NonNull CaptureTouchTextView tvComplete, @NonNull TextView tvRandomName,
                                       @NonNull TextView tvTitle, @NonNull TextView tvTitle1) {
        this.rootView = rootView;
        this.etName = etName;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.rootLayout = rootLayout;
        this.tvComplete = tvComplete;
        this.tvRandomName = tvRandomName;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout parameters here. If attachToParent is true with a null
        // parent, the addView call below throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_lg_activity_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityNickNameBinding bind(@NonNull View rootView) {
        // id is updated before every lookup. After a break it still holds the id that came back
        // null, which the error message then reports.
        int id;
        missingId:
        {
            id = R.id.et_name;
            CaptureTouchEditText etName = (CaptureTouchEditText) ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // A root that is not a HandleDispatchConstraintLayout throws ClassCastException here.
            // That happens only if et_name, fl_container, iv_back and iv_clear were all found
            // first.
            HandleDispatchConstraintLayout rootLayout = (HandleDispatchConstraintLayout) rootView;

            id = R.id.tv_complete;
            CaptureTouchTextView tvComplete = (CaptureTouchTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_random_name;
            TextView tvRandomName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRandomName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            // Arguments follow the constructor order exactly. tvRandomName, tvTitle and tvTitle1
            // share a type, so swapping them would compile silently.
            return new CLgActivityNickNameBinding((HandleDispatchConstraintLayout) rootView, etName,
                    flContainer, ivBack, ivClear, rootLayout, tvComplete, tvRandomName, tvTitle, tvTitle1);
        }
        // The message carries the full resource name. A missing tv_title1, for example, gives a
        // message ending in "id/tv_title1".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
