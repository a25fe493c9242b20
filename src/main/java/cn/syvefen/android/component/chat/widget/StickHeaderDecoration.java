/*
 * Draws a sticky date header over a grid RecyclerView of MediaHistory items. On each onDrawOver it
 * takes the date of the first visible item, inflates and measures a header layout, and draws it at
 * the top padding corner. If the next item has a different date and the first visible item is not
 * a title whose bottom has risen above the header height, the canvas is first shifted up so the
 * header slides out with its section. setMediaList must be given the list behind the adapter
 * before drawing, since adapter positions index straight into it.
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;
import cn.syvefen.android.component.chat.R;

import java.util.List;
import logging.Logger2;


public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    /**
     * 40dp converted to pixels, for example 120 px at density 3; it serves both as the push-up
     * threshold and as the exact height for headers with a fixed layout height.
     */
    private int mTitleHeight;
    private LayoutInflater mLayoutInflater;
    /**
     * Set to the last drawn date; nothing else in this class reads it.
     */
    private String currentDate;
    private List<MediaHistory> mList;

    public StickHeaderDecoration(Context context){
        this.mContext = context;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,context.getResources().getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(this.mContext);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a GridLayoutManager; any other manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if(firstVisibleItemPosition == RecyclerView.NO_POSITION){
            return;
        }
        String tag = mList.get(firstVisibleItemPosition).date;
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForLayoutPosition(firstVisibleItemPosition);
        View child = viewHolder.itemView;
        boolean flag = false;
        // 下一个item
        if((firstVisibleItemPosition+1)<mList.size()){
            String nextDate = mList.get(firstVisibleItemPosition+1).date;
            if(tag != null && !tag.equals(nextDate)){
                Logger2.d("!!!!!!!!!!!!!child.Height() = "+child.getHeight()+" , child.top = "+child.getTop()+" , mTitleHight = "+mTitleHeight);
                // Title rows never push the header; for other rows the push starts once the item's
                // bottom edge is above mTitleHeight.
                if(!mList.get(firstVisibleItemPosition).isTitle && (child.getHeight() + child.getTop()) < mTitleHeight){
                    c.save();
                    flag = true;
                    // Moves the header up by the overlap: with a 120 px header, an item top of -60
                    // and a height of 150, the bottom is at 90 and the header shifts up 30 px.
                    c.translate(0,child.getHeight()+child.getTop()-mTitleHeight);
                }
            }
        }
        // Inflated again on every frame, so each draw works with a fresh view and a newly measured
        // layout.
        View sticker = mLayoutInflater.inflate(R.layout.c_ct_layout_stick_header,parent,false);
        TextView date = sticker.findViewById(R.id.date);
        date.setText(tag);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) sticker.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sticker.setLayoutParams(layoutParams);
        }

        sticker.setLayoutParams(layoutParams);
        // MATCH_PARENT gives the parent's inner width exactly, WRAP_CONTENT caps at it, and an
        // explicit pixel width is used exactly.
        int childWidthSpec = 0;
        int widthMode = layoutParams.width;
        if(widthMode == ViewGroup.LayoutParams.MATCH_PARENT){
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),View.MeasureSpec.EXACTLY);
        }else if (widthMode == ViewGroup.LayoutParams.WRAP_CONTENT){
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),View.MeasureSpec.AT_MOST);
        }else {
            childWidthSpec = View.MeasureSpec.makeMeasureSpec(widthMode,View.MeasureSpec.EXACTLY);
        }
        int childHeightSpec = 0;
        int heightMode = layoutParams.height;
        if(heightMode == ViewGroup.LayoutParams.MATCH_PARENT) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        }else if (heightMode == ViewGroup.LayoutParams.WRAP_CONTENT){
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        }else {
            // An explicit layout height is replaced by mTitleHeight, so such headers are always
            // 40dp tall.
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHeight,View.MeasureSpec.EXACTLY);
        }
        sticker.measure(childWidthSpec,childHeightSpec);
        // Placed at the parent's top-left padding corner; any earlier translate moves this
        // position on the canvas.
        sticker.layout(parent.getPaddingLeft(),parent.getPaddingTop(),parent.getPaddingLeft()+sticker.getMeasuredWidth(),parent.getPaddingTop()+sticker.getMeasuredHeight());
        sticker.draw(c);
        // Restores only when save was called, keeping the canvas save and restore calls balanced.
        if(flag) {
            c.restore();
        }
        if(!TextUtils.equals(tag,currentDate)){
            currentDate = tag;
        }
    }

    public void setMediaList(List<MediaHistory> mediaList){
        this.mList = mediaList;
    }

}
