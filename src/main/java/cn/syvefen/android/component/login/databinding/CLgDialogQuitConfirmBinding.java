/*
 * Inflates or binds the c_lg_dialog_quit_confirm layout, whose root must be a RelativeLayout, and
 * exposes seven children as non-null final fields, including a LottieAnimationView. Both inflate
 * overloads end in bind. bind resolves the children in declaration order and either builds the
 * binding with all of them or throws NullPointerException naming the first absent id. Views are
 * only looked up and stored here, with no listeners or other state.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.login.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout: [c_lg_dialog_quit_confirm.xml]
 */
public final class CLgDialogQuitConfirmBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout dialogFlMainButton;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LottieAnimationView topLottie;
    @NonNull
    public final TextView tvButton;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private: instances come only from bind, after every argument has been found non-null.
     */
    private CLgDialogQuitConfirmBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout dialogFlMainButton, @NonNull ImageView ivClose,
            @NonNull LinearLayout llContent, @NonNull LottieAnimationView topLottie,
            @NonNull TextView tvButton, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogFlMainButton = dialogFlMainButton;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.topLottie = topLottie;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgDialogQuitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent means the root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgDialogQuitConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true; the view is added
        // explicitly next, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.c_lg_dialog_quit_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgDialogQuitConfirmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump to the throw with id still set. For
        // instance, finding dialog_fl_main_button, iv_close and ll_content but not top_lottie
        // leaves id equal to R.id.top_lottie, and tv_button, tv_content and tv_title are not
        // searched.
        missingId: {
            id = R.id.dialog_fl_main_button;
            FrameLayout dialogFlMainButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogFlMainButton == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.top_lottie;
            LottieAnimationView topLottie = ViewBindings.findChildViewById(rootView, id);
            if (topLottie == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast of the root to RelativeLayout, reached only when all seven children were found.
            return new CLgDialogQuitConfirmBinding((RelativeLayout) rootView,
                    dialogFlMainButton, ivClose, llContent, topLottie, tvButton, tvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
