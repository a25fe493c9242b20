/*
 * Binds the c_ct_stub_conversation_love layout, whose root is a ConversationLoveExtendLayout
 * containing image views, a PositionConversationView, a CompassConversationView, text views and a
 * LinearLayout. bind() resolves nine children by id in a fixed order and builds the binding only
 * if all are present. The root itself fills both rootView and loveLayout. Both inflate() overloads
 * inflate without attaching and then delegate to bind(). Because the constructor is private, every
 * binding has all eleven fields non-null.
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
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.CompassConversationView;
import cn.syvefen.android.component.chat.view.ConversationLoveExtendLayout;
import cn.syvefen.android.component.chat.view.PositionConversationView;

public final class CCtStubConversationLoveBinding implements ViewBinding {
    @NonNull
    public final ImageView cardClose;
    @NonNull
    public final ImageView cardClose2;
    @NonNull
    public final PositionConversationView cvPos;
    @NonNull
    public final CompassConversationView cvRadar;
    @NonNull
    public final TextView disconnectTv;
    @NonNull
    public final TextView extendSwitcher;
    @NonNull
    public final ImageView ivShowTip;
    @NonNull
    public final LinearLayout llFirstFemaleTip;
    /**
     * Same instance as rootView; it is not looked up by id but taken from the root view passed to
     * bind().
     */
    @NonNull
    public final ConversationLoveExtendLayout loveLayout;
    @NonNull
    private final ConversationLoveExtendLayout rootView;
    @NonNull
    public final TextView tvTip;

    private CCtStubConversationLoveBinding(@NonNull ConversationLoveExtendLayout conversationLoveExtendLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull PositionConversationView positionConversationView, @NonNull CompassConversationView compassConversationView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull ConversationLoveExtendLayout conversationLoveExtendLayout2, @NonNull TextView textView3) {
        this.rootView = conversationLoveExtendLayout;
        this.cardClose = imageView;
        this.cardClose2 = imageView2;
        this.cvPos = positionConversationView;
        this.cvRadar = compassConversationView;
        this.disconnectTv = textView;
        this.extendSwitcher = textView2;
        this.ivShowTip = imageView3;
        this.llFirstFemaleTip = linearLayout;
        this.loveLayout = conversationLoveExtendLayout2;
        this.tvTip = textView3;
    }

    @NonNull
    public static CCtStubConversationLoveBinding bind(@NonNull View view) {
        // Lookups run in this order and stop at the first null, with id always holding the id
        // being checked so the exception names that view. Example: with cardClose and cardClose2
        // present but cvPos missing, the message reports cvPos and cvRadar onward are never
        // searched.
        int id = R.id.cardClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.cardClose2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.cvPos;
                // Casts to the custom view classes throw ClassCastException if the view with that
                // id is of another type.
                PositionConversationView positionConversationView = (PositionConversationView) ViewBindings.findChildViewById(view, id);
                if (positionConversationView != null) {
                    id = R.id.cvRadar;
                    CompassConversationView compassConversationView = (CompassConversationView) ViewBindings.findChildViewById(view, id);
                    if (compassConversationView != null) {
                        id = R.id.disconnectTv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.extendSwitcher;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.ivShowTip;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView3 != null) {
                                    id = R.id.llFirstFemaleTip;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        // The root cast happens after eight children are found and
                                        // before the tvTip lookup. A root of the wrong type
                                        // therefore fails here with ClassCastException rather than
                                        // with the missing-view message.
                                        ConversationLoveExtendLayout conversationLoveExtendLayout = (ConversationLoveExtendLayout) view;
                                        id = R.id.tvTip;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            // conversationLoveExtendLayout is passed twice, as
                                            // rootView and as loveLayout.
                                            return new CCtStubConversationLoveBinding(conversationLoveExtendLayout, imageView, imageView2, positionConversationView, compassConversationView, textView, textView2, imageView3, linearLayout, conversationLoveExtendLayout, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the id named is the last one assigned before the
        // null result.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtStubConversationLoveBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConversationLoveExtendLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtStubConversationLoveBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so inflate returns the layout root, which bind() casts
        // to ConversationLoveExtendLayout. Passing true would return the parent instead.
        View inflate = layoutInflater.inflate(R.layout.c_ct_stub_conversation_love, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
