/*
 * Binds the suggestions screen layout to typed fields. An inflate overload builds
 * c_st_activity_setting_suggestions and passes its root to bind, which finds seven child views by
 * ID and stores them with that root. The first view that cannot be found ends bind with a
 * NullPointerException naming its resource ID, so code holding an instance can use every field
 * without null checks.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class CStActivitySettingSuggestionsBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, returned by getRoot; fabuCenter is a separate
     * LinearLayout found inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fabuCenter;

    @NonNull
    public final ImageView settingBackIvbtn;

    @NonNull
    public final EditText settingSuggestionsEmail;

    @NonNull
    public final EditText settingSuggestionsEt;

    @NonNull
    public final TextView settingSuggestionsTv;

    @NonNull
    public final TextView settingSure;

    @NonNull
    public final TextView settingTitleText;

    private CStActivitySettingSuggestionsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fabuCenter, @NonNull ImageView settingBackIvbtn,
            @NonNull EditText settingSuggestionsEmail, @NonNull EditText settingSuggestionsEt,
            @NonNull TextView settingSuggestionsTv, @NonNull TextView settingSure,
            @NonNull TextView settingTitleText) {
        this.rootView = rootView;
        this.fabuCenter = fabuCenter;
        this.settingBackIvbtn = settingBackIvbtn;
        this.settingSuggestionsEmail = settingSuggestionsEmail;
        this.settingSuggestionsEt = settingSuggestionsEt;
        this.settingSuggestionsTv = settingSuggestionsTv;
        this.settingSure = settingSure;
        this.settingTitleText = settingTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStActivitySettingSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
        // attached, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivitySettingSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach even when attachToParent is true, because attaching there
        // would make it return the parent; the manual addView keeps root pointing at the new
        // layout for bind.
        View root = inflater.inflate(R.layout.c_st_activity_setting_suggestions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStActivitySettingSuggestionsBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Any failed lookup jumps past the return to the shared error path; reaching the return
        // means all seven views were found.
        missingId: {
            // fabu_center is checked first and setting_title_text last, so if both are absent the
            // message names fabu_center.
            id = R.id.fabu_center;
            LinearLayout fabuCenter = ViewBindings.findChildViewById(rootView, id);
            if (fabuCenter == null) {
                break missingId;
            }

            id = R.id.setting_back_ivbtn;
            ImageView settingBackIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (settingBackIvbtn == null) {
                break missingId;
            }

            id = R.id.setting_suggestions_email;
            EditText settingSuggestionsEmail = ViewBindings.findChildViewById(rootView, id);
            if (settingSuggestionsEmail == null) {
                break missingId;
            }

            id = R.id.setting_suggestions_et;
            EditText settingSuggestionsEt = ViewBindings.findChildViewById(rootView, id);
            if (settingSuggestionsEt == null) {
                break missingId;
            }

            id = R.id.setting_suggestions_tv;
            TextView settingSuggestionsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingSuggestionsTv == null) {
                break missingId;
            }

            id = R.id.setting_sure;
            TextView settingSure = ViewBindings.findChildViewById(rootView, id);
            if (settingSure == null) {
                break missingId;
            }

            id = R.id.setting_title_text;
            TextView settingTitleText = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout passes every lookup and then fails this cast with
            // ClassCastException.
            return new CStActivitySettingSuggestionsBinding((LinearLayout) rootView, fabuCenter,
                    settingBackIvbtn, settingSuggestionsEmail, settingSuggestionsEt,
                    settingSuggestionsTv, settingSure, settingTitleText);
        }
        // Only reached through a break; id still holds the failing ID, which is turned into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
