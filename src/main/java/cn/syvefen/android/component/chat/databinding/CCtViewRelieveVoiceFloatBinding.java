/*
 * Binds layout c_ct_view_relieve_voice_float, a FrameLayout root holding a LottieAnimationView
 * with id lot_relieve_bg and a TextView with id tv_relieve_state. inflate builds the tree, and
 * bind resolves both views or throws naming the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtViewRelieveVoiceFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as LottieAnimationView; any other class at lot_relieve_bg makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lotRelieveBg;

    @NonNull
    public final TextView tvRelieveState;

    private CCtViewRelieveVoiceFloatBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView lotRelieveBg, @NonNull TextView tvRelieveState) {
        this.rootView = rootView;
        this.lotRelieveBg = lotRelieveBg;
        this.tvRelieveState = tvRelieveState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * lot_relieve_bg is checked before tv_relieve_state, so with both missing the message names
     * lot_relieve_bg.
     */
    @NonNull
    public static CCtViewRelieveVoiceFloatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lot_relieve_bg;
            LottieAnimationView lotRelieveBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotRelieveBg != null) {
                id = R.id.tv_relieve_state;
                TextView tvRelieveState = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvRelieveState != null) {
                    return new CCtViewRelieveVoiceFloatBinding((FrameLayout) rootView, lotRelieveBg, tvRelieveState);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtViewRelieveVoiceFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation rather than by the inflater, so bind always
     * receives the inflated root; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static CCtViewRelieveVoiceFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_view_relieve_voice_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
