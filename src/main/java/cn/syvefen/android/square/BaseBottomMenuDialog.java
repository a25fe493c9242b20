/*
 * Base bottom-sheet menu. Subclasses supply the item list, the row layout and the per-row binding,
 * and initViews shows them in a vertical RecyclerView. Rows are separated by thin dividers, and a
 * cancel button dismisses the sheet. setItemClickListener must be called before initViews runs,
 * because initViews copies mListener into the adapter once; a later call only changes the field.
 * If getContext() is null, initViews returns right after attaching the adapter and layout manager.
 * In that case no divider, click listener or cancel handler is set up.
 */
package cn.syvefen.android.square;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.lib.common.fragment.BaseBottomSheetDialogFragment;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;

import java.util.List;

public abstract class BaseBottomMenuDialog<T> extends BaseBottomSheetDialogFragment {
    protected TextView cancel;
    /**
     * Kept only until initViews hands it to the adapter. It may be null, in which case the adapter
     * gets a null listener.
     */
    private BaseAdapter.OnItemClickListener<T> mListener;

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Called by the adapter for each row, with the item at that position and the adapter's payload
     * list.
     */
    protected abstract void bindView(@NonNull EasyViewHolder easyViewHolder, T item, int position, @NonNull List<Object> list);

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_base_menu;
    }

    protected abstract List<T> getMenuItem();

    protected abstract int getItemLayout();

    @Override
    protected void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // getItemLayout and getMenuItem are each read once here to build the adapter. Row binding
        // is forwarded to the subclass's bindView.
        BaseAdapter baseAdapter = new BaseViewHolderAdapter<T>(getContext(), getItemLayout(), getMenuItem()) {
            @Override
            public void bindView(@NonNull EasyViewHolder easyViewHolder, T item, int position, @NonNull List<Object> list) {
                BaseBottomMenuDialog.this.bindView(easyViewHolder, item, position, list);
            }
        };
        recyclerView.setAdapter(baseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getContext() == null) {
            return;
        }
        // Divider thickness is 0.5dp in pixels. The same value is used as the paint stroke width
        // and as the gap reserved under each row.
        final int dividerSize = Dp2pxUtils.dip2px(getContext(), 0.5f);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_s_04));
        paint.setStrokeWidth(dividerSize);
        baseAdapter.setOnItemClickListener(this.mListener);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // draws a divider below every child except the last one
            private void drawVertical(Canvas canvas, RecyclerView parent) {
                int paddingLeft = parent.getPaddingLeft();
                // Lines run from the left padding to the right edge minus the right padding.
                int width = parent.getWidth() - parent.getPaddingRight();
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // The index counts currently attached child views, not adapter positions.
                    if (i != childCount - 1) {
                        View childAt = parent.getChildAt(i);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                        // The line is centred in the reserved gap. Example: with a child bottom of
                        // 200, margin 0 and a 2 px divider, y is 201, and the 2 px stroke covers
                        // 200 to 202.
                        float bottom = childAt.getBottom() + layoutParams.bottomMargin + (dividerSize / 2.0f);
                        canvas.drawLine(paddingLeft, bottom, width, bottom, paint);
                    }
                }
            }

            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row reserves dividerSize below itself, including the last one, even though
                // no line is drawn under it.
                rect.set(0, 0, 0, dividerSize);
            }

            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                drawVertical(canvas, parent);
            }
        });
        // This listener is set only when the context was non-null; the early return above skips it
        // otherwise.
        this.cancel = view.findViewById(R.id.cancel);
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });
    }

    public void setItemClickListener(BaseAdapter.OnItemClickListener<T> onItemClickListener) {
        this.mListener = onItemClickListener;
    }
}
