/*
 * Displays a row of conversations to share to, keeps at most one of them marked as selected, and
 * reports each click to an optional listener. The constructor sets up edge spacing, the adapter
 * and a click handler that moves the selection flag in the adapter's selects array. bindData trims
 * long lists to eight entries plus one placeholder before handing them to the adapter.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.android.square.share.adapter.ShareRingerAdapter;
import cn.syvefen.android.square.share.interfaces.OnShareRingerItemClickListener;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareRingerView extends BaseShareView<IUserConversation> {
    private ShareRingerAdapter shareAdapter = new ShareRingerAdapter(null);
    /**
     * Position of the currently selected item, with -1 meaning none. It starts at 0 and only
     * becomes -1 when a listener is set, so without a listener the first click also clears
     * position 0.
     */
    private int lastSelectPosition;

    private OnShareRingerItemClickListener mOnShareRingerItemClickListener;

    public ShareRingerView(Context context) {
        this(context, null);
    }

    public ShareRingerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRingerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets 8dp on its left and the last item gets 8dp on its right,
                // while every inner edge gets 3dp. For three items, position 0 is padded 8 and 3,
                // and position 2 is padded 3 and 8, so neighbours sit 6dp apart.
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = Dp2pxUtils.dip2px(pos == 0 ? 8 : 3);
                outRect.right = Dp2pxUtils.dip2px(pos == shareAdapter.getItemCount() - 1 ? 8 : 3);
            }
        });
        setAdapter(shareAdapter);

        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            IUserConversation item = shareAdapter.getItem(position);
            int itemViewType = shareAdapter.getItemViewType(position);
            // The old selection is cleared before the new one is set. Clicking the same item twice
            // therefore leaves it selected rather than toggling it off.
            if (lastSelectPosition >= 0) {
                shareAdapter.selects[lastSelectPosition] = false;
                shareAdapter.notifyItemChanged(lastSelectPosition);
            }
            shareAdapter.selects[position] = true;
            shareAdapter.notifyItemChanged(position);
            lastSelectPosition = position;

            if (mOnShareRingerItemClickListener != null) {
                mOnShareRingerItemClickListener.onShareRingerItemClick(item, itemViewType);
            }
        });
    }

    @Override
    public void bindData(List<IUserConversation> list) {
        // A null or empty list returns early without touching the adapter, so whatever was shown
        // before stays on screen.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Lists of eight or fewer go straight to the adapter as the caller's own list. A list of
        // twelve becomes its first eight entries plus a placeholder, nine items in all.
        boolean addMoreItem = list.size() > 8;
        if (addMoreItem) {
            // A copy of the first 8, so the extra item is not inserted into the caller's list.
            list = new ArrayList<>(list.subList(0, 8));
        }
        if (addMoreItem) {
            // The placeholder has a null user and a null conversation, which marks it apart from
            // the real entries.
            list.add(new IUserConversation((ImUserBean) null, (Conversation) null));
        }
        shareAdapter.setList(list);
    }

    public void setOnShareRingerItemClickListener(OnShareRingerItemClickListener listener) {
        mOnShareRingerItemClickListener = listener;
        // Setting a listener also clears the remembered selection, so the next click has no
        // previous item to unmark.
        lastSelectPosition = -1;
    }

}
