/*
 * Binds the c_ct_fra_del_member2 layout, whose ConstraintLayout root holds one RecyclerView with
 * id normalFriendRv. Both inflate methods end in bind, which throws a NullPointerException naming
 * that id when it is absent and casts the root to ConstraintLayout.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFraDelMember2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Final and non-null once constructed, since bind throws before building the object if the
     * lookup fails.
     */
    @NonNull
    public final RecyclerView normalFriendRv;

    private CCtFraDelMember2Binding(@NonNull final ConstraintLayout rootView,
                                    @NonNull final RecyclerView normalFriendRv) {
        this.rootView = rootView;
        this.normalFriendRv = normalFriendRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFraDelMember2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the root is then added to it
     * with addView.
     */
    @NonNull
    public static CCtFraDelMember2Binding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.c_ct_fra_del_member2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraDelMember2Binding bind(@NonNull final View root) {
        // A view with this id but another class fails the cast with ClassCastException rather than
        // yielding null.
        RecyclerView normalFriendRv = (RecyclerView) ViewBindings.findChildViewById(root, R.id.normalFriendRv);
        if (normalFriendRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.normalFriendRv)));
        }
        // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
        // here after the child check has passed.
        return new CCtFraDelMember2Binding((ConstraintLayout) root, normalFriendRv);
    }
}
