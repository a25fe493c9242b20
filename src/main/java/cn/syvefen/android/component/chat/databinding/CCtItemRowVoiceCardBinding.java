/*
 * Inflates the c_ct_item_row_voice_card layout and keeps typed references to its ConstraintLayout
 * root and three child views, so callers don't have to look them up again. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order and builds the holder only when every
 * one is present. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtItemRowVoiceCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linCallVoice;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvContent;

    private CCtItemRowVoiceCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linCallVoice, @NonNull TextView tvCall,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.linCallVoice = linCallVoice;
        this.tvCall = tvCall;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemRowVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowVoiceCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it while still returning the inflated root, not the parent. The view is then added
        // by hand below only when asked.
        View root = inflater.inflate(R.layout.c_ct_item_row_voice_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowVoiceCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the id that was not found. For example, if lin_call_voice resolves but tv_call
        // does not, id equals R.id.tv_call when the block exits.
        missingId: {
            id = R.id.lin_call_voice;
            LinearLayout linCallVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linCallVoice == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The cast requires the
            // inflated root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new CCtItemRowVoiceCardBinding((ConstraintLayout) rootView, linCallVoice, tvCall,
                    tvContent);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
