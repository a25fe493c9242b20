/*
 * Binds the views of layout c_ct_activity_conversation_backup to typed fields, so callers can
 * reach them without their own lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds nine child views by id and hands them to the private constructor,
 * together with the root cast to RelativeLayout. Only bind creates instances, and every field is
 * final, so a binding keeps the views it was built with.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActivityConversationBackupBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flAlert;

    @NonNull
    public final FrameLayout flCloseBackup;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final RecyclerView listConversation;

    @NonNull
    public final SwipeRefreshLayout refreshConversation;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvDeadline;

    @NonNull
    public final TextView tvPull;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private CCtActivityConversationBackupBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAlert, @NonNull FrameLayout flCloseBackup, @NonNull ImageView imgVoice, @NonNull ImageView leftImage, @NonNull RecyclerView listConversation, @NonNull SwipeRefreshLayout refreshConversation, @NonNull RelativeLayout rlTitle, @NonNull TextView tvDeadline, @NonNull TextView tvPull) {
        this.rootView = rootView;
        this.flAlert = flAlert;
        this.flCloseBackup = flCloseBackup;
        this.imgVoice = imgVoice;
        this.leftImage = leftImage;
        this.listConversation = listConversation;
        this.refreshConversation = refreshConversation;
        this.rlTitle = rlTitle;
        this.tvDeadline = tvDeadline;
        this.tvPull = tvPull;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActivityConversationBackupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves the labeled block at the first absent view, with id still holding that
        // view's id. Lookups run in field order, so if both fl_alert and tv_pull are absent, only
        // fl_alert is reported.
        missingId: {
            id = R.id.fl_alert;
            // ViewBindings.findChildViewById is not shown here; the null check below treats a null result as the view being
            // absent from this layout.
            FrameLayout flAlert = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAlert == null) {
                break missingId;
            }
            id = R.id.fl_close_backup;
            FrameLayout flCloseBackup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCloseBackup == null) {
                break missingId;
            }
            id = R.id.img_voice;
            ImageView imgVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgVoice == null) {
                break missingId;
            }
            id = R.id.left_image;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.list_conversation;
            RecyclerView listConversation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listConversation == null) {
                break missingId;
            }
            id = R.id.refresh_conversation;
            SwipeRefreshLayout refreshConversation = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshConversation == null) {
                break missingId;
            }
            id = R.id.rl_title;
            RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            id = R.id.tv_deadline;
            TextView tvDeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeadline == null) {
                break missingId;
            }
            id = R.id.tv_pull;
            TextView tvPull = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPull == null) {
                break missingId;
            }
            // This cast throws ClassCastException if the layout root is not a RelativeLayout. Each
            // earlier cast fails the same way if the view with that id has another type.
            return new CCtActivityConversationBackupBinding((RelativeLayout) rootView, flAlert, flCloseBackup, imgVoice, leftImage, listConversation, refreshConversation, rlTitle, tvDeadline, tvPull);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message names the XML id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActivityConversationBackupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityConversationBackupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, and bind receives the layout's
        // own root rather than the parent.
        View rootView = inflater.inflate(R.layout.c_ct_activity_conversation_backup, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException, so
            // callers must pass a parent whenever they ask to attach.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
