package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

/**
 * The type C vp item msg create room gift check provider binding.
 */
public final class CVpItemMsgCreateRoomGiftCheckProviderBinding implements ViewBinding {
    /**
     * Root LinearLayout holding the two required text views.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCheckReward;

    @NonNull
    public final TextView tvContent;

    private CVpItemMsgCreateRoomGiftCheckProviderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCheckReward, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvCheckReward = tvCheckReward;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate c vp item msg create room gift check provider binding.
     *
     * @param inflater the inflater
     * @return the c vp item msg create room gift check provider binding
     */
    @NonNull
    public static CVpItemMsgCreateRoomGiftCheckProviderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate c vp item msg create room gift check provider binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the c vp item msg create room gift check provider binding
     */
    @NonNull
    public static CVpItemMsgCreateRoomGiftCheckProviderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching to parent follows only when requested.
        View root = inflater.inflate(R.layout.c_vp_item_msg_create_room_gift_check_provider, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind c vp item msg create room gift check provider binding.
     *
     * @param rootView the root view
     * @return the c vp item msg create room gift check provider binding
     */
    @NonNull
    public static CVpItemMsgCreateRoomGiftCheckProviderBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.tvCheckReward;
            TextView tvCheckReward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCheckReward == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // children were found.
            return new CVpItemMsgCreateRoomGiftCheckProviderBinding((LinearLayout) rootView,
                    tvCheckReward, tvContent);
        }
        // id is tvCheckReward or tvContent, whichever was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
