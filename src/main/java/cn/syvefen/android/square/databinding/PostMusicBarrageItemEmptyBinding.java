/*
 * Binds the post_music_barrage_item_empty layout, whose LinearLayout root exposes no child views,
 * so the binding carries only the root. inflate creates the view and passes it to bind, which
 * checks it for null and casts it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

public final class PostMusicBarrageItemEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private PostMusicBarrageItemEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostMusicBarrageItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostMusicBarrageItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root can take parent's layout parameters. addView
        // attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.post_music_barrage_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostMusicBarrageItemEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this null check is the only validation besides the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PostMusicBarrageItemEmptyBinding((LinearLayout) rootView);
    }
}
