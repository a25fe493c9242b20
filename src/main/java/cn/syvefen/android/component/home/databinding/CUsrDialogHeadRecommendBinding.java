/*
 * Binds the c_usr_dialog_head_recommend layout, with a LinearLayout root, to three fields: a close
 * image, a RecyclerView and a save text. The inflate overloads inflate the layout and then call
 * bind, which looks up the three views in order and throws if one is absent. Fields are final, so
 * one instance stays tied to one inflated root.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

import androidx.viewbinding.ViewBindings;

public final class CUsrDialogHeadRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    /**
     * Only the view is bound; callers must set its layout manager and adapter before it shows
     * anything.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView save;

    private CUsrDialogHeadRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull RecyclerView recycler, @NonNull TextView save) {
        this.rootView = rootView;
        this.close = close;
        this.recycler = recycler;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogHeadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHeadRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the return value is the layout root; the parent, if any,
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.c_usr_dialog_head_recommend, parent, false);
        // A true flag with a null parent fails at addView, so parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHeadRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in the order close, recycler, save; the first one missing ends the
        // search with id still set to it.
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException
            // is thrown here.
            return new CUsrDialogHeadRecommendBinding((LinearLayout) rootView, close, recycler, save);
        }
        // getResourceName yields a name such as package:id/recycler, so the exception names
        // exactly which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
