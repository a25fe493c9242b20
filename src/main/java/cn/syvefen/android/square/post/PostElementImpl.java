package cn.syvefen.android.square.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.platform.view.FlowLayout;
import cn.syvefen.android.square.ui.ExpandableTextView;

/**
 * The views of a shared-post row that the post binder (IPostViewHelperService) fills in: the
 * author avatar and signature, the location, the text, the tag flow, the attachment container and
 * the row itself.
 */
public interface PostElementImpl {

    ImageView getHeader();

    TextView getSign();

    TextView getLocation();

    ExpandableTextView getExpandableTextView();

    FlowLayout getTagLayout();

    View getItemView();

    FrameLayout getAttachSum();
}
