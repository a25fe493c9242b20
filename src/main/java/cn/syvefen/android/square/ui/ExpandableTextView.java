package cn.syvefen.android.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;

/**
 * A post text block that folds long text. Its layout holds the text view (R.id.expandable_text)
 * and a toggle (R.id.expand_collapse). Text longer than MAX_COLLAPSED_LINES shows folded with the
 * toggle; a tap on the toggle opens or folds it. The open state is kept per post, so a recycled
 * row shows the same post as the user left it.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 8;
    private static final LongSparseArray<Boolean> EXPANDED = new LongSparseArray<>();

    private TextView mTv;
    private ImageView mToggle;
    private Post mPost;
    private boolean mCollapsed = true;
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        if (mTv != null) return;
        mTv = findViewById(R.id.expandable_text);
        mToggle = findViewById(R.id.expand_collapse);
        if (mToggle != null) {
            mToggle.setOnClickListener(this);
        }
    }

    public TextView getTextView() {
        findViews();
        return mTv;
    }

    public float getTextSize() {
        findViews();
        return mTv == null ? 0 : mTv.getTextSize();
    }

    public void setPost(Post post) {
        mPost = post;
        Boolean expanded = post == null ? null : EXPANDED.get(post.id);
        mCollapsed = expanded == null || !expanded;
    }

    public void setText(CharSequence text) {
        findViews();
        mRelayout = true;
        if (mTv != null) {
            mTv.setText(text);
        }
        requestLayout();
    }

    public CharSequence getText() {
        return mTv == null ? "" : mTv.getText();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        if (mPost != null) {
            EXPANDED.put(mPost.id, !mCollapsed);
        }
        if (mToggle != null) {
            mToggle.setRotation(mCollapsed ? 0 : 180);
        }
        mRelayout = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE || mTv == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measure the full text first to learn whether it needs folding at all.
        if (mToggle != null) mToggle.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        if (mToggle != null) {
            mToggle.setVisibility(VISIBLE);
            mToggle.setRotation(mCollapsed ? 0 : 180);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
