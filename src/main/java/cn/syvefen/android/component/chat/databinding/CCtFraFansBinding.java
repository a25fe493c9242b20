/*
 * Binds the c_ct_fra_fans layout to typed fields: a LinearLayout root with a TextView and an
 * EasyRecyclerView below it. Both inflate overloads inflate the layout and pass the root to bind,
 * which finds each child by id and builds the instance through the private constructor; bind can
 * also be called on a root that was inflated elsewhere.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFraFansBinding implements ViewBinding {
    /**
     * Held as the layout's root; bind casts the given view to LinearLayout, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerEmpty;

    @NonNull
    public final EasyRecyclerView rvFansRecycler;

    private CCtFraFansBinding(@NonNull LinearLayout rootView, @NonNull TextView headerEmpty,
                              @NonNull EasyRecyclerView rvFansRecycler) {
        this.rootView = rootView;
        this.headerEmpty = headerEmpty;
        this.rvFansRecycler = rvFansRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFraFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraFansBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is always done by the addView
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fra_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraFansBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, breaks out with its id.
        int id;
        missingId: {
            id = R.id.header_empty;
            TextView headerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (headerEmpty == null) {
                break missingId;
            }

            id = R.id.rv_fans_recycler;
            EasyRecyclerView rvFansRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rvFansRecycler == null) {
                break missingId;
            }

            return new CCtFraFansBinding((LinearLayout) rootView, headerEmpty, rvFansRecycler);
        }
        // id still holds the failed lookup, so if header_empty is absent the message carries its
        // resource name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
