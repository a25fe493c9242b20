/*
 * Binds the IM insight screen, a ScrollView root holding sixteen views: seven TextView labels,
 * four Buttons and five EditText inputs. bind looks them up one after another among the root's
 * children and either builds the binding with all of them or throws NullPointerException naming
 * the first id that was not found, so nothing is returned half-filled. Both inflate overloads
 * inflate c_ct_act_im_insight and pass the root to bind. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtActImInsightBinding implements ViewBinding {

    /**
     * Like every field here, it is set once in the constructor and is final, so a binding stays
     * tied to the one view tree it was built from. Binding a new tree needs a new binding.
     */
    @NonNull
    public final TextView cCtImConversationCount;

    @NonNull
    public final TextView cCtImConversationGroupCount;

    @NonNull
    public final TextView cCtImConversationSingleCount;

    @NonNull
    public final TextView cCtImMsgCount;

    @NonNull
    public final Button cCtImMsgCustomSetTime;

    @NonNull
    public final EditText cCtImMsgCustomTime;

    @NonNull
    public final EditText cCtImMsgFreshId;

    @NonNull
    public final TextView cCtImMsgGroupCount;

    @NonNull
    public final TextView cCtImMsgHasSendCount;

    @NonNull
    public final EditText cCtImMsgReceiverUid;

    @NonNull
    public final Button cCtImMsgSendFreshTips;

    @NonNull
    public final Button cCtImMsgSendMsg;

    @NonNull
    public final Button cCtImMsgSendWarmTips;

    @NonNull
    public final EditText cCtImMsgSenderUid;

    @NonNull
    public final TextView cCtImMsgSingleCount;

    @NonNull
    public final EditText cCtImSendMsgCount;

    /**
     * Private, and exposed only through getRoot, which returns it typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Private so only bind can call it. It takes the root plus sixteen views, and because the
     * seven TextViews, four Buttons and five EditTexts share types, swapping two same-typed
     * arguments in the call in bind compiles and silently cross-wires fields.
     */
    private CCtActImInsightBinding(@NonNull ScrollView rootView, @NonNull TextView cCtImConversationCount, @NonNull TextView cCtImConversationGroupCount, @NonNull TextView cCtImConversationSingleCount, @NonNull TextView cCtImMsgCount, @NonNull Button cCtImMsgCustomSetTime, @NonNull EditText cCtImMsgCustomTime, @NonNull EditText cCtImMsgFreshId, @NonNull TextView cCtImMsgGroupCount, @NonNull TextView cCtImMsgHasSendCount, @NonNull EditText cCtImMsgReceiverUid, @NonNull Button cCtImMsgSendFreshTips, @NonNull Button cCtImMsgSendMsg, @NonNull Button cCtImMsgSendWarmTips, @NonNull EditText cCtImMsgSenderUid, @NonNull TextView cCtImMsgSingleCount, @NonNull EditText cCtImSendMsgCount) {
        this.rootView = rootView;
        this.cCtImConversationCount = cCtImConversationCount;
        this.cCtImConversationGroupCount = cCtImConversationGroupCount;
        this.cCtImConversationSingleCount = cCtImConversationSingleCount;
        this.cCtImMsgCount = cCtImMsgCount;
        this.cCtImMsgCustomSetTime = cCtImMsgCustomSetTime;
        this.cCtImMsgCustomTime = cCtImMsgCustomTime;
        this.cCtImMsgFreshId = cCtImMsgFreshId;
        this.cCtImMsgGroupCount = cCtImMsgGroupCount;
        this.cCtImMsgHasSendCount = cCtImMsgHasSendCount;
        this.cCtImMsgReceiverUid = cCtImMsgReceiverUid;
        this.cCtImMsgSendFreshTips = cCtImMsgSendFreshTips;
        this.cCtImMsgSendMsg = cCtImMsgSendMsg;
        this.cCtImMsgSendWarmTips = cCtImMsgSendWarmTips;
        this.cCtImMsgSenderUid = cCtImMsgSenderUid;
        this.cCtImMsgSingleCount = cCtImMsgSingleCount;
        this.cCtImSendMsgCount = cCtImSendMsgCount;
    }

    @NonNull
    public static CCtActImInsightBinding bind(@NonNull View view) {
        // The lookups run in alphabetical order of the id names, from c_ct_im_conversation_count
        // to c_ct_im_send_msg_count, and id is overwritten before each one. If several views are
        // missing, only the first in this order is reported, so fixing a layout may take several
        // rounds.
        int id = R.id.c_ct_im_conversation_count;
        TextView conversationCount = (TextView) ViewBindings.findChildViewById(view, id);
        if (conversationCount != null) {
            id = R.id.c_ct_im_conversation_group_count;
            TextView conversationGroupCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (conversationGroupCount != null) {
                id = R.id.c_ct_im_conversation_single_count;
                TextView conversationSingleCount = (TextView) ViewBindings.findChildViewById(view, id);
                if (conversationSingleCount != null) {
                    id = R.id.c_ct_im_msg_count;
                    TextView msgCount = (TextView) ViewBindings.findChildViewById(view, id);
                    if (msgCount != null) {
                        id = R.id.c_ct_im_msg_custom_set_time;
                        // This lookup is cast to Button, unlike the TextView lookups before it. A
                        // view of the wrong type under this id fails here with ClassCastException
                        // rather than falling through to the exception at the end.
                        Button customSetTime = (Button) ViewBindings.findChildViewById(view, id);
                        if (customSetTime != null) {
                            id = R.id.c_ct_im_msg_custom_time;
                            EditText customTime = (EditText) ViewBindings.findChildViewById(view, id);
                            if (customTime != null) {
                                id = R.id.c_ct_im_msg_fresh_id;
                                EditText freshId = (EditText) ViewBindings.findChildViewById(view, id);
                                if (freshId != null) {
                                    id = R.id.c_ct_im_msg_group_count;
                                    TextView msgGroupCount = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (msgGroupCount != null) {
                                        id = R.id.c_ct_im_msg_has_send_count;
                                        TextView hasSendCount = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (hasSendCount != null) {
                                            id = R.id.c_ct_im_msg_receiver_uid;
                                            EditText receiverUid = (EditText) ViewBindings.findChildViewById(view, id);
                                            if (receiverUid != null) {
                                                id = R.id.c_ct_im_msg_send_fresh_tips;
                                                Button sendFreshTips = (Button) ViewBindings.findChildViewById(view, id);
                                                if (sendFreshTips != null) {
                                                    id = R.id.c_ct_im_msg_send_msg;
                                                    Button sendMsg = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (sendMsg != null) {
                                                        id = R.id.c_ct_im_msg_send_warm_tips;
                                                        Button sendWarmTips = (Button) ViewBindings.findChildViewById(view, id);
                                                        if (sendWarmTips != null) {
                                                            id = R.id.c_ct_im_msg_sender_uid;
                                                            EditText senderUid = (EditText) ViewBindings.findChildViewById(view, id);
                                                            if (senderUid != null) {
                                                                id = R.id.c_ct_im_msg_single_count;
                                                                TextView msgSingleCount = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (msgSingleCount != null) {
                                                                    // This is the sixteenth and last lookup, and only
                                                                    // when it succeeds are all sixteen references
                                                                    // non-null, as the @NonNull fields promise.
                                                                    id = R.id.c_ct_im_send_msg_count;
                                                                    EditText sendMsgCount = (EditText) ViewBindings.findChildViewById(view, id);
                                                                    if (sendMsgCount != null) {
                                                                        // The arguments follow the constructor's parameter
                                                                        // order, which matches the alphabetical lookup
                                                                        // order. The root is cast to ScrollView without a
                                                                        // check.
                                                                        return new CCtActImInsightBinding((ScrollView) view, conversationCount, conversationGroupCount, conversationSingleCount, msgCount, customSetTime, customTime, freshId, msgGroupCount, hasSendCount, receiverUid, sendFreshTips, sendMsg, sendWarmTips, senderUid, msgSingleCount, sendMsgCount);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached by falling out of any nested if. For example, if
        // c_ct_im_msg_fresh_id is absent, the first six lookups succeed, id still holds fresh_id's
        // value, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtActImInsightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent, so the root gets no parent layout parameters and
        // stays detached until a caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtActImInsightBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns this layout's ScrollView
        // root, not the parent. When attachToParent is true the root is added afterwards, which
        // requires viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.c_ct_act_im_insight, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
