/*
 * Collects the five children of the frag_handcard layout, whose root is a ConstraintLayout, into
 * final typed fields. Either inflate method inflates the layout, optionally attaches it to a
 * parent, and hands the root to bind; bind can also take a root inflated elsewhere. bind resolves
 * the IDs in a fixed order and throws NullPointerException naming the first one with no view, so a
 * returned instance has every field set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.handcard.PublishRichColorView;
import cn.syvefen.lib.sensetime.ui.page.handcard.PublishRichTextView;
import cn.syvefen.lib.sensetime.ui.page.handcard.PublishRichTopView;
import cn.syvefen.lib.sensetime.view.AiReaderView;

import androidx.viewbinding.ViewBindings;

public final class FragHandcardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AiReaderView aiReaderView;

    @NonNull
    public final PublishRichColorView flRich;

    @NonNull
    public final PublishRichTopView publishTop;

    @NonNull
    public final ScrollView scRich;

    @NonNull
    public final PublishRichTextView tvRich;

    private FragHandcardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AiReaderView aiReaderView, @NonNull PublishRichColorView flRich,
            @NonNull PublishRichTopView publishTop, @NonNull ScrollView scRich,
            @NonNull PublishRichTextView tvRich) {
        this.rootView = rootView;
        this.aiReaderView = aiReaderView;
        this.flRich = flRich;
        this.publishTop = publishTop;
        this.scRich = scRich;
        this.tvRich = tvRich;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHandcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragHandcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToParent true with a null parent
        // throws at addView before binding.
        View root = inflater.inflate(R.layout.frag_handcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragHandcardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // IDs in this layout are snake_case while the fields are camel case, for example
            // ai_reader_view becomes aiReaderView. id is set before each lookup so the error path
            // can name it.
            id = R.id.ai_reader_view;
            AiReaderView aiReaderView = (AiReaderView) ViewBindings.findChildViewById(rootView, id);
            if (aiReaderView == null) {
                break missingId;
            }

            id = R.id.fl_rich;
            // Cast to PublishRichColorView despite the fl prefix, so the element at fl_rich must
            // be that class or a subclass.
            PublishRichColorView flRich = (PublishRichColorView) ViewBindings.findChildViewById(rootView, id);
            if (flRich == null) {
                break missingId;
            }

            id = R.id.publish_top;
            PublishRichTopView publishTop = (PublishRichTopView) ViewBindings.findChildViewById(rootView, id);
            if (publishTop == null) {
                break missingId;
            }

            id = R.id.sc_rich;
            ScrollView scRich = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scRich == null) {
                break missingId;
            }

            id = R.id.tv_rich;
            PublishRichTextView tvRich = (PublishRichTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRich == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root runs only after all five children were found.
            return new FragHandcardBinding((ConstraintLayout) rootView, aiReaderView, flRich,
                    publishTop, scRich, tvRich);
        }
        // Reached only through a break, with id holding the first unresolved ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
