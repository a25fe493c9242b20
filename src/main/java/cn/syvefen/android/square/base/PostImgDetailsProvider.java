/*
 * Binds a Post to a list header that shows its text content and, when there are no comments, an
 * empty placeholder. The provider holds a comment count and a show-content flag that callers set,
 * and onBindViewHolder stores the context and post before calling the holder's setData. setData
 * then runs init, which reads those provider fields, so any setCommentCount or showContent call
 * must come before a bind to be reflected.
 */
package cn.syvefen.android.square.base;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class PostImgDetailsProvider extends ItemProvider<Post,PostImgDetailsProvider.DetailVh> {

    /**
     * Set on each bind before vh.setData, so it is non-null by the time the holder's init uses it
     * for the spannable.
     */
    private Context context;
    private Post post;
    private int commentCount = 0;
    private boolean mShowContent = true;

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void showContent(boolean showContent){
        mShowContent = showContent;
    }

    @Override
    public void onBindViewHolder(Context context, Post item, DetailVh vh, int index) {
        this.context = context;
        this.post = item;
        vh.setData(item);
        // Applied on every bind, after setData, so a recycled holder always follows the current
        // flag.
        vh.tvContent.setVisibility(mShowContent ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public DetailVh onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DetailVh(parent,R.layout.post_img_header);
    }

    class DetailVh extends MartianAdapterViewHolder<Post> {

        private LinearLayout flContent;
        private TextView tvContent;
        private View segmentingLine;
        private RelativeLayout emptyLayout;
        private ImageView emptyIv;

        DetailVh(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
            flContent = (LinearLayout) getView(R.id.fl_content);
            tvContent = (TextView) getView(R.id.tv_content);
            // Added once per holder in the constructor, so rebinding does not stack more watchers
            // on the same TextView.
            tvContent.addTextChangedListener(new EmojiTextWatcher(tvContent, (int)ScreenUtils.dpToPx(1),255));
            segmentingLine = getView(R.id.segmentingLine);
            emptyLayout = (RelativeLayout) getView(R.id.detail_nomore);
            emptyIv = (ImageView) getView(R.id.detail_nomore_empty);
        }

        private void init() {
            Post data = getData();
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The placeholder shows only when commentCount is exactly 0; any other value, negative
            // included, hides it.
            emptyLayout.setVisibility(commentCount == 0?View.VISIBLE:View.GONE);
            // Null, empty or whitespace-only content clears the text. For example, "  " trims to
            // "" and sets null, so no old text stays on a recycled holder.
            if(data.content != null && !data.content.isEmpty() && !data.content.trim().equals("")) {
                tvContent.setText(RingSmileUtils.getAtSpannable(data, context, ""));
            } else {
                tvContent.setText(null);
            }
        }

        @Override
        public void setData(Post data) {
            // super.setData must run first, because init reads getData().
            super.setData(data);
            init();
        }
    }
}
