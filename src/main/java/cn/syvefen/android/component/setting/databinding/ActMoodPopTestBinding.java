/*
 * Binds the act_mood_pop_test layout to typed fields: a ScrollView root holding the LinearLayout
 * clRoot and two TextViews. inflate creates the tree and passes its root to bind. bind checks the
 * three children in order and builds the binding only when all are present, otherwise it throws
 * naming the first absent id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import androidx.viewbinding.ViewBindings;

public final class ActMoodPopTestBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout clRoot;

    @NonNull
    public final TextView clearMoodBubble;

    @NonNull
    public final TextView openMoodPop;

    private ActMoodPopTestBinding(@NonNull ScrollView rootView, @NonNull LinearLayout clRoot,
            @NonNull TextView clearMoodBubble, @NonNull TextView openMoodPop) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.clearMoodBubble = clearMoodBubble;
        this.openMoodPop = openMoodPop;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMoodPopTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMoodPopTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. Attaching happens in the next step,
        // and only when attachToParent is true; a null parent in that case fails at addView.
        View root = inflater.inflate(R.layout.act_mood_pop_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMoodPopTestBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported.
        int id;
        // Lookups run in the order cl_root, clear_mood_bubble, open_mood_pop. If clear_mood_bubble
        // is absent, id still holds its value at the break, so the error names it and
        // open_mood_pop is never searched.
        missingId: {
            id = R.id.cl_root;
            LinearLayout clRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.clear_mood_bubble;
            TextView clearMoodBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clearMoodBubble == null) {
                break missingId;
            }

            id = R.id.open_mood_pop;
            TextView openMoodPop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (openMoodPop == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so a root of another class throws ClassCastException
            // even after all three children were found.
            return new ActMoodPopTestBinding((ScrollView) rootView, clRoot, clearMoodBubble,
                    openMoodPop);
        }
        // Reached only through a break, so id is always set to the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
