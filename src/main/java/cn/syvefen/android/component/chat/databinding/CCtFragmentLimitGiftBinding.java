/*
 * Binds layout c_ct_fragment_limit_gift to typed fields: an ImageView, a ViewStub and an
 * EasyRecyclerView, under a RelativeLayout root. The inflate overloads create the tree and hand it
 * to bind. bind resolves the three children in order and throws, naming the first one missing.
 * Otherwise it returns a holder whose references never change.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentLimitGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cCtLimitGiftBg;

    /**
     * This holds the ViewStub itself. After the stub is inflated, Android removes it from the
     * hierarchy, so this reference then points at a detached stub rather than the inflated
     * content.
     */
    @NonNull
    public final ViewStub mNormalGift;

    @NonNull
    public final EasyRecyclerView mRvGift;

    private CCtFragmentLimitGiftBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cCtLimitGiftBg, @NonNull ViewStub mNormalGift,
            @NonNull EasyRecyclerView mRvGift) {
        this.rootView = rootView;
        this.cCtLimitGiftBg = cCtLimitGiftBg;
        this.mNormalGift = mNormalGift;
        this.mRvGift = mRvGift;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentLimitGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentLimitGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that root is this layout's RelativeLayout rather than the parent. The
        // optional attachment follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_limit_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentLimitGiftBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // Children are checked in declaration order. For example, if c_ct_limit_gift_bg is
            // present but mNormalGift is missing, id is R.id.mNormalGift at the break, and mRvGift
            // is never searched for.
            id = R.id.c_ct_limit_gift_bg;
            ImageView cCtLimitGiftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cCtLimitGiftBg == null) {
                break missingId;
            }

            id = R.id.mNormalGift;
            // A ViewStub is found here only before it has been inflated. Once inflated it is no
            // longer in the tree, and calling bind on that tree would hit the missing-ID path.
            ViewStub mNormalGift = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mNormalGift == null) {
                break missingId;
            }

            id = R.id.mRvGift;
            EasyRecyclerView mRvGift = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRvGift == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, which throws ClassCastException if the layout's
            // root is any other class.
            return new CCtFragmentLimitGiftBinding((RelativeLayout) rootView, cCtLimitGiftBg,
                    mNormalGift, mRvGift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
