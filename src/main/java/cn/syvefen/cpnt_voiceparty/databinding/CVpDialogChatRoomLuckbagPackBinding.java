/*
 * Wraps the c_vp_dialog_chat_room_luckbag_pack layout in a binding whose public final fields hold
 * its ConstraintLayout root and three required children. Both inflate overloads end in bind. bind
 * looks each child up by id in turn and builds the binding only when all are found. Otherwise it
 * throws, naming the first id that was not found.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpDialogChatRoomLuckbagPackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView rewardPack;

    @NonNull
    public final RecyclerView rvLuckBag;

    @NonNull
    public final TextView tvUserLuckBag;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private CVpDialogChatRoomLuckbagPackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rewardPack, @NonNull RecyclerView rvLuckBag, @NonNull TextView tvUserLuckBag) {
        this.rootView = rootView;
        this.rewardPack = rewardPack;
        this.rvLuckBag = rvLuckBag;
        this.tvUserLuckBag = tvUserLuckBag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpDialogChatRoomLuckbagPackBinding bind(@NonNull View rootView) {
        // Declared before the lookups so that, when one fails, it still holds the id that was not
        // found, for the message below.
        int id;
        id = R.id.rewardPack;
        TextView rewardPack = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rewardPack != null) {
            id = R.id.rvLuckBag;
            RecyclerView rvLuckBag = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLuckBag != null) {
                id = R.id.tvUserLuckBag;
                TextView tvUserLuckBag = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvUserLuckBag != null) {
                    // Casting the root fails with ClassCastException if the layout's root is not a
                    // ConstraintLayout, even though all three children were found.
                    return new CVpDialogChatRoomLuckbagPackBinding((ConstraintLayout) rootView, rewardPack, rvLuckBag, tvUserLuckBag);
                }
            }
        }
        // Reached only after a failed lookup. For example, with rewardPack present but rvLuckBag
        // missing, id is R.id.rvLuckBag here, the message names that entry, and tvUserLuckBag is
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogChatRoomLuckbagPackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams from a parent and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatRoomLuckbagPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // while a non-null parent still supplies layout params. Attaching is done by hand next,
        // and with attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_luckbag_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
