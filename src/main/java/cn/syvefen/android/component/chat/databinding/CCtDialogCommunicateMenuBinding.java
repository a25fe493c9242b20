/*
 * Maps one menu-style dialog layout to typed fields under a LinearLayout root: one text button,
 * two LinearLayout containers, an image, a name label and a plain view. inflate hands the new root
 * to bind. bind checks the six ids in order and constructs the holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtDialogCommunicateMenuBinding implements ViewBinding {

    @NonNull
    public final TextView btnCancel;
    /**
     * btnVideoChat and btnVoiceChat are containers, cast to LinearLayout. A different class under
     * these ids fails in bind.
     */
    @NonNull
    public final LinearLayout btnVideoChat;
    @NonNull
    public final LinearLayout btnVoiceChat;
    @NonNull
    public final ImageView imgFlag;
    @NonNull
    public final TextView tvName;
    /**
     * vLine is not cast, so any view class under v_line satisfies the lookup.
     */
    @NonNull
    public final View vLine;
    @NonNull
    private final LinearLayout rootView;

    private CCtDialogCommunicateMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull LinearLayout btnVideoChat, @NonNull LinearLayout btnVoiceChat, @NonNull ImageView imgFlag, @NonNull TextView tvName, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnVideoChat = btnVideoChat;
        this.btnVoiceChat = btnVoiceChat;
        this.imgFlag = imgFlag;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type is narrowed to LinearLayout, which matches the cast applied to the root
        // in bind.
        return rootView;
    }

    @NonNull
    public static CCtDialogCommunicateMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a container, and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogCommunicateMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the root, so bind receives the layout rather than the
        // parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_communicate_menu, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws a NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogCommunicateMenuBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out with id still set to it. For example, if img_flag is
        // absent, tv_name and v_line are never searched.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_video_chat;
            LinearLayout btnVideoChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVideoChat == null) {
                break missingId;
            }

            id = R.id.btn_voice_chat;
            LinearLayout btnVoiceChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceChat == null) {
                break missingId;
            }

            id = R.id.img_flag;
            ImageView imgFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgFlag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root class throws ClassCastException
            // here.
            return new CCtDialogCommunicateMenuBinding((LinearLayout) rootView, btnCancel,
                    btnVideoChat, btnVoiceChat, imgFlag, tvName, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the int id into a readable name. A missing btn_voice_chat yields a
        // message ending in id/btn_voice_chat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
