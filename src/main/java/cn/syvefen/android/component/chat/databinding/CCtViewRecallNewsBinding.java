/*
 * Binds layout c_ct_view_recall_news to typed references. inflate creates the tree, and bind
 * resolves five descendants by id in order and wraps them with the RelativeLayout root.
 * recallNewsRoot is not looked up; it is the root view itself. The binding therefore holds that
 * object twice, once privately as rootView and once as a public field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtViewRecallNewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout linkButton;

    @NonNull
    public final ImageView linkIcon;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final ImageView recallNewsBg;

    /**
     * Same object as rootView; because no id lookup is done for it, bind succeeds whatever id the
     * root carries.
     */
    @NonNull
    public final RelativeLayout recallNewsRoot;

    @NonNull
    public final TextView text;

    private CCtViewRecallNewsBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout linkButton, @NonNull ImageView linkIcon,
            @NonNull TextView linkText, @NonNull ImageView recallNewsBg,
            @NonNull RelativeLayout recallNewsRoot, @NonNull TextView text) {
        this.rootView = rootView;
        this.linkButton = linkButton;
        this.linkIcon = linkIcon;
        this.linkText = linkText;
        this.recallNewsBg = recallNewsBg;
        this.recallNewsRoot = recallNewsRoot;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The first null lookup, in the order link_button, link_icon, link_text, recall_news_bg, text,
     * decides which id the exception names. For example, with both link_text and text absent, only
     * link_text is reported.
     */
    @NonNull
    public static CCtViewRecallNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.link_button;
            LinearLayout linkButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linkButton != null) {
                id = R.id.link_icon;
                ImageView linkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (linkIcon != null) {
                    id = R.id.link_text;
                    TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (linkText != null) {
                        id = R.id.recall_news_bg;
                        ImageView recallNewsBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (recallNewsBg != null) {
                            // This cast comes before the text lookup, so a root that is not a
                            // RelativeLayout throws ClassCastException even when text is also
                            // missing.
                            RelativeLayout recallNewsRoot = (RelativeLayout) rootView;
                            id = R.id.text;
                            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (text != null) {
                                return new CCtViewRecallNewsBinding((RelativeLayout) rootView, linkButton, linkIcon, linkText, recallNewsBg, recallNewsRoot, text);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtViewRecallNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root to parent only if asked; a true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static CCtViewRecallNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_view_recall_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
