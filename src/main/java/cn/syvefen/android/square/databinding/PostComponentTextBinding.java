/*
 * Gives typed access to the views of the post_component_text layout: an arrow icon, an activity
 * container, the main MyLinkTextView and an activity-name label, all under a LinearLayout root.
 * The inflate overloads create the layout and delegate to bind. bind locates each child by ID in a
 * fixed order and throws at the first one it cannot find. A successful call therefore returns a
 * binding holding all four views. bind also works on a view inflated by other code.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.platform.view.MyLinkTextView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class PostComponentTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivActivityArrow;

    @NonNull
    public final LinearLayout layoutActivity;

    /**
     * Link-aware text view from the platform view package; the cast in bind requires the
     * post_content view to be this type or a subclass.
     */
    @NonNull
    public final MyLinkTextView postContent;

    @NonNull
    public final TextView tvActivityName;

    private PostComponentTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActivityArrow, @NonNull LinearLayout layoutActivity, @NonNull MyLinkTextView postContent, @NonNull TextView tvActivityName) {
        this.rootView = rootView;
        this.ivActivityArrow = ivActivityArrow;
        this.layoutActivity = layoutActivity;
        this.postContent = postContent;
        this.tvActivityName = tvActivityName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PostComponentTextBinding bind(@NonNull View view) {

        // Keeps the ID of the current lookup so the error names the first missing view; with
        // iv_activity_arrow present and layout_activity absent, the message reports
        // layout_activity.
        int id;
        missingId:
        {
            id = R.id.iv_activity_arrow;
            ImageView ivActivityArrow = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivActivityArrow == null) {
                break missingId;
            }

            id = R.id.layout_activity;
            LinearLayout layoutActivity = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutActivity == null) {
                break missingId;
            }

            id = R.id.post_content;
            MyLinkTextView postContent = (MyLinkTextView) ViewBindings.findChildViewById(view, id);
            if (postContent == null) {
                break missingId;
            }

            id = R.id.tv_activity_name;
            TextView tvActivityName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvActivityName == null) {
                break missingId;
            }

            // All four children resolved; the root cast throws ClassCastException if the bound
            // view is not a LinearLayout.
            return new PostComponentTextBinding((LinearLayout) view, ivActivityArrow, layoutActivity, postContent, tvActivityName);
        }
        // Converts the remembered ID into its resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PostComponentTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less inflation: no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout parameters because attachToRoot is false.
        View root = inflater.inflate(R.layout.post_component_text, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
