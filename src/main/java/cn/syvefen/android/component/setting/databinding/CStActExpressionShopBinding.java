/*
 * Gives typed access to the views of the c_st_act_expression_shop layout, whose root is a
 * LinearLayout and whose required children include an EasyRecyclerView and an EditText. inflate
 * builds the layout, optionally attaches it and calls bind. bind finds each of nine required
 * children by id in order and throws, naming the first missing one. Instances come only from bind
 * and hold fixed references.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.setting.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CStActExpressionShopBinding implements ViewBinding {
    @NonNull
    public final EasyRecyclerView bagLv;
    @NonNull
    public final ImageView etClear;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final TextView expMine;
    @NonNull
    public final ImageView expressionBack;
    @NonNull
    public final RelativeLayout expressionTitle;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final TextView menuTv;
    /**
     * The inflated view itself, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvSearch;

    /**
     * Private; bind is the only caller and passes the cast root first.
     */
    private CStActExpressionShopBinding(@NonNull LinearLayout rootView, @NonNull EasyRecyclerView bagLv, @NonNull ImageView etClear, @NonNull EditText etSearch, @NonNull TextView expMine, @NonNull ImageView expressionBack, @NonNull RelativeLayout expressionTitle, @NonNull LinearLayout menuLayout, @NonNull TextView menuTv, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.bagLv = bagLv;
        this.etClear = etClear;
        this.etSearch = etSearch;
        this.expMine = expMine;
        this.expressionBack = expressionBack;
        this.expressionTitle = expressionTitle;
        this.menuLayout = menuLayout;
        this.menuTv = menuTv;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static CStActExpressionShopBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id so the final throw can name whichever view was missing;
        // with no child under R.id.menuTv, the chain stops there and the message names that id.
        int id = R.id.bag_lv;
        EasyRecyclerView bagLv = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (bagLv != null) {
            id = R.id.etClear;
            ImageView etClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (etClear != null) {
                id = R.id.et_search;
                EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etSearch != null) {
                    id = R.id.exp_mine;
                    TextView expMine = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (expMine != null) {
                        id = R.id.expression_back;
                        ImageView expressionBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (expressionBack != null) {
                            id = R.id.expression_title;
                            RelativeLayout expressionTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (expressionTitle != null) {
                                id = R.id.menuLayout;
                                LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (menuLayout != null) {
                                    id = R.id.menuTv;
                                    TextView menuTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (menuTv != null) {
                                        id = R.id.tv_search;
                                        TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvSearch != null) {
                                            // All nine lookups succeeded; the root is cast to
                                            // LinearLayout only now, so a root of another type
                                            // fails with ClassCastException rather than with the
                                            // missing-view message.
                                            return new CStActExpressionShopBinding((LinearLayout) rootView, bagLv, etClear, etSearch, expMine, expressionBack, expressionTitle, menuLayout, menuTv, tvSearch);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a null lookup; getResourceName converts the last id tried into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActExpressionShopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStActExpressionShopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Never attached by the inflater, so it returns the new view; the parent, if any, only
        // supplies layout parameters.
        View view = layoutInflater.inflate(R.layout.c_st_act_expression_shop, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup; the view is added before bind, so
            // it remains in the parent if bind throws.
            viewGroup.addView(view);
        }
        // bind does the id checks, so both inflate overloads fail the same way on a layout missing
        // a required view.
        return bind(view);
    }
}
