/*
 * Binds the Lottie animation, status icon, status text and an inner RelativeLayout of the
 * view_call_icon layout, whose root is a LinearLayout. inflate creates the layout and passes it to
 * bind. bind looks up the four children in declaration order and either constructs the instance or
 * throws a NullPointerException naming the first id that was not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ViewCallIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView lottie;
    /**
     * A child view whose id is root. It is a different view from rootView, which getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView statusIv;
    @NonNull
    public final TextView statusTv;

    private ViewCallIconBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottie,
            @NonNull RelativeLayout root, @NonNull ImageView statusIv, @NonNull TextView statusTv) {
        this.rootView = rootView;
        this.lottie = lottie;
        this.root = root;
        this.statusIv = statusIv;
        this.statusTv = statusTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCallIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCallIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. A non-null parent only supplies layout
        // params, and attachToParent true requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_call_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCallIconBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set. For example, if lottie is found and
        // root is not, the message names root and statusIv and statusTv are never searched.
        missingId: {
            id = R.id.lottie;
            LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            // findChildViewById searches below rootView, so this finds the descendant with id
            // root, never the LinearLayout passed in.
            id = R.id.root;
            RelativeLayout root = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.statusIv;
            ImageView statusIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root has
            // another type.
            return new ViewCallIconBinding((LinearLayout) rootView, lottie, root, statusIv,
                    statusTv);
        }
        // Reached only through a break. The resource name makes the message identify the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
