/*
 * Binds the c_ct_item_chat_receive_ringmate_light layout, a LinearLayout holding cancel and
 * confirm TextViews, to a typed binding. inflate hands the root to bind. bind takes the root
 * itself as cCtRingmateLightItemRoot, then looks up the two text views by id and throws on the
 * first one absent.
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

import androidx.viewbinding.ViewBindings;

public final class CCtItemChatReceiveRingmateLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, not a separate child found by id.
     */
    @NonNull
    public final LinearLayout cCtRingmateLightItemRoot;

    @NonNull
    public final TextView receiveRingmateLightCancel;

    @NonNull
    public final TextView receiveRingmateLightConfirm;

    private CCtItemChatReceiveRingmateLightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cCtRingmateLightItemRoot, @NonNull TextView receiveRingmateLightCancel, @NonNull TextView receiveRingmateLightConfirm) {
        this.rootView = rootView;
        this.cCtRingmateLightItemRoot = cCtRingmateLightItemRoot;
        this.receiveRingmateLightCancel = receiveRingmateLightCancel;
        this.receiveRingmateLightConfirm = receiveRingmateLightConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatReceiveRingmateLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; the root is attached by addView after
     * inflation, so the binding always wraps the item root.
     */
    @NonNull
    public static CCtItemChatReceiveRingmateLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_receive_ringmate_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatReceiveRingmateLightBinding bind(@NonNull View rootView) {
        int id;
        // Taken from the root without a lookup; the cast throws ClassCastException if the root is
        // not a LinearLayout.
        LinearLayout cCtRingmateLightItemRoot = (LinearLayout) rootView;
        id = R.id.receive_ringmate_light_cancel;
        TextView receiveRingmateLightCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (receiveRingmateLightCancel != null) {
            id = R.id.receive_ringmate_light_confirm;
            TextView receiveRingmateLightConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (receiveRingmateLightConfirm != null) {
                // Built only when both text views were found.
                return new CCtItemChatReceiveRingmateLightBinding((LinearLayout) rootView, cCtRingmateLightItemRoot, receiveRingmateLightCancel, receiveRingmateLightConfirm);
            }
        }
        // Reached when cancel is missing, with id equal to its id, or when cancel exists but
        // confirm is missing, with id moved on to confirm's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
