/*
 * Binds the c_ct_dialog_send_gift layout under a ConstraintLayout root: several TextViews, a
 * ViewStub, a LinearLayout container and a ViewPager2. inflate produces the tree and delegates to
 * bind, which resolves the eight required IDs one after another and stops at the first absent one.
 * The lookup order decides which ID an error names: with both fl_gift_off and tv_title absent, the
 * block breaks at fl_gift_off, so only that name reaches the exception message.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogSendGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView autisticTips;

    @NonNull
    public final TextView flGiftOff;

    @NonNull
    public final TextView flGiftOn;

    /**
     * Keeps a reference to the stub itself; once the stub is inflated it leaves the hierarchy, so
     * views it produces must be taken from the inflate result or looked up again, not from this
     * field.
     */
    @NonNull
    public final ViewStub giftPrompt;

    @NonNull
    public final TextView tvStartvip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vpContainer;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Receives views already checked by bind and performs no checks of its own, which is why it is
     * private and reached only through bind.
     */
    private CCtDialogSendGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autisticTips,
            @NonNull TextView flGiftOff, @NonNull TextView flGiftOn, @NonNull ViewStub giftPrompt,
            @NonNull TextView tvStartvip, @NonNull TextView tvTitle, @NonNull LinearLayout vpContainer,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.autisticTips = autisticTips;
        this.flGiftOff = flGiftOff;
        this.flGiftOn = flGiftOn;
        this.giftPrompt = giftPrompt;
        this.tvStartvip = tvStartvip;
        this.tvTitle = tvTitle;
        this.vpContainer = vpContainer;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached, with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_dialog_send_gift, parent, false);
        // Because attachment is done by hand, passing attachToParent as true with a null parent
        // fails with NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSendGiftBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.autistic_tips;
            TextView autisticTips = ViewBindings.findChildViewById(rootView, id);
            if (autisticTips == null) {
                break missingId;
            }

            id = R.id.fl_gift_off;
            TextView flGiftOff = ViewBindings.findChildViewById(rootView, id);
            if (flGiftOff == null) {
                break missingId;
            }

            id = R.id.fl_gift_on;
            TextView flGiftOn = ViewBindings.findChildViewById(rootView, id);
            if (flGiftOn == null) {
                break missingId;
            }

            id = R.id.gift_prompt;
            // A ViewStub is found like any other view while it is still in the tree; if it was
            // already inflated and replaced before bind runs, this lookup returns null and binding
            // fails on gift_prompt.
            ViewStub giftPrompt = ViewBindings.findChildViewById(rootView, id);
            if (giftPrompt == null) {
                break missingId;
            }

            id = R.id.tv_startvip;
            TextView tvStartvip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartvip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vpContainer;
            LinearLayout vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            id = R.id.vpContent;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Root is cast to ConstraintLayout; the layout must keep that root type or this throws
            // ClassCastException.
            return new CCtDialogSendGiftBinding((ConstraintLayout) rootView, autisticTips, flGiftOff,
                    flGiftOn, giftPrompt, tvStartvip, tvTitle, vpContainer, vpContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
