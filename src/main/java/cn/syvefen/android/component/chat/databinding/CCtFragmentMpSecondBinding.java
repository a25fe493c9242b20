/*
 * Binds layout c_ct_fragment_mp_second to typed fields: a TextView, an ImageView, a nested
 * LinearLayout and a RecyclerView, under a LinearLayout root. The inflate overloads build the tree
 * and pass it to bind. bind resolves the four children in declaration order and throws, naming the
 * first one missing. On success it returns a holder whose references are final. Callers reach the
 * views only through this holder, never by their own lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentMpSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLaterChatEmpty;

    @NonNull
    public final ImageView ivLaterChatEmpty;

    /**
     * This is a LinearLayout nested inside the root LinearLayout. It is a distinct object from the
     * one returned by getRoot().
     */
    @NonNull
    public final LinearLayout llLaterChatEmpty;

    @NonNull
    public final RecyclerView rvLaterChatList;

    private CCtFragmentMpSecondBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLaterChatEmpty, @NonNull ImageView ivLaterChatEmpty,
            @NonNull LinearLayout llLaterChatEmpty, @NonNull RecyclerView rvLaterChatList) {
        this.rootView = rootView;
        this.btnLaterChatEmpty = btnLaterChatEmpty;
        this.ivLaterChatEmpty = ivLaterChatEmpty;
        this.llLaterChatEmpty = llLaterChatEmpty;
        this.rvLaterChatList = rvLaterChatList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentMpSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes a null parent and false, so the root comes back detached
        // and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentMpSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as this layout's own LinearLayout, which bind casts. The
        // optional attachment afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_mp_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentMpSecondBinding bind(@NonNull View rootView) {
        // id holds the first view ID that could not be found.
        int id;
        missingId: {
            // The four lookups run in field order and stop at the first miss. For example, if
            // btn_later_chat_empty is found but iv_later_chat_empty is not, id holds
            // R.id.iv_later_chat_empty, and the last two views are never searched for.
            id = R.id.btn_later_chat_empty;
            TextView btnLaterChatEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnLaterChatEmpty == null) {
                break missingId;
            }

            id = R.id.iv_later_chat_empty;
            ImageView ivLaterChatEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLaterChatEmpty == null) {
                break missingId;
            }

            id = R.id.ll_later_chat_empty;
            LinearLayout llLaterChatEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLaterChatEmpty == null) {
                break missingId;
            }

            id = R.id.rv_later_chat_list;
            RecyclerView rvLaterChatList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvLaterChatList == null) {
                break missingId;
            }

            // This line is reached only after all four children are found. The cast to
            // LinearLayout throws ClassCastException if the layout's root is another class.
            return new CCtFragmentMpSecondBinding((LinearLayout) rootView, btnLaterChatEmpty,
                    ivLaterChatEmpty, llLaterChatEmpty, rvLaterChatList);
        }
        // The stored id is turned into a package:id/entry name only here, on failure, and appended
        // to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
