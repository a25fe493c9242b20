/*
 * Binds the post_img_header layout: a LinearLayout root containing a RelativeLayout, an ImageView,
 * a plain View and an EmojiTextView, each found by id. inflate builds the tree and forwards it to
 * bind, which looks up the four children in a fixed order. bind builds the binding only when all
 * four are present, and otherwise throws with the id of the first one missing. The root is exposed
 * both through getRoot and as flContent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class PostImgHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout detailNomore;

    @NonNull
    public final ImageView detailNomoreEmpty;

    @NonNull
    public final LinearLayout flContent;

    @NonNull
    public final View segmentingLine;

    @NonNull
    public final EmojiTextView tvContent;

    private PostImgHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout detailNomore, @NonNull ImageView detailNomoreEmpty,
            @NonNull LinearLayout flContent, @NonNull View segmentingLine,
            @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.detailNomore = detailNomore;
        this.detailNomoreEmpty = detailNomoreEmpty;
        this.flContent = flContent;
        this.segmentingLine = segmentingLine;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostImgHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostImgHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters to the inflated root. Attaching happens in addView
        // below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.post_img_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostImgHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out to the error below, which names its id.
        int id;
        missingId: {
            // Lookups run detail_nomore, detail_nomore_empty, segmentingLine, tv_content, and id
            // always holds the one just tried. For example, a layout lacking both segmentingLine
            // and tv_content reports segmentingLine.
            id = R.id.detail_nomore;
            RelativeLayout detailNomore = ViewBindings.findChildViewById(rootView, id);
            if (detailNomore != null) {
                id = R.id.detail_nomore_empty;
                ImageView detailNomoreEmpty = ViewBindings.findChildViewById(rootView, id);
                if (detailNomoreEmpty != null) {
                    // flContent is the root cast again, not a child found by id, so it needs no
                    // null check.
                    LinearLayout flContent = (LinearLayout) rootView;
                    id = R.id.segmentingLine;
                    View segmentingLine = ViewBindings.findChildViewById(rootView, id);
                    if (segmentingLine != null) {
                        id = R.id.tv_content;
                        EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                        if (tvContent != null) {
                            return new PostImgHeaderBinding((LinearLayout) rootView, detailNomore,
                                    detailNomoreEmpty, flContent, segmentingLine, tvContent);
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; the successful path returns from inside
            // the nested checks.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
