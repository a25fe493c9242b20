/*
 * Adapter for a mixed emoji list whose items are told apart by runtime class. EaseEmojicon,
 * EmojiDto4UserBean, String labels, Integer separators and EmojLightInteractionBean each map to a
 * view type and a binder. In a grid, label and separator rows span the full width and every other
 * item takes one column. The source string given to the constructor is passed to the new-emoji and
 * light-interaction binders.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

public class EmojiAdapter<T> extends BaseTypeAdapter<T> {
    private static final int TYPE_LABEL = 0;
    private static final int TYPE_NEW_EMOJI = 1;
    private static final int TYPE_SPLIT = 2;
    private static final int TYPE_COMMON_EMOJI = 3;
    private static final int TYPE_LIGHT_INTERACTION_EMOJI = 4;

    private String mSource;

    public EmojiAdapter(Context context, String source) {
        super(context);
        mSource = source;
    }


    @Override
    public int getItemType(int position) {
        // The checks run in this order. Any other class falls back to the label type, whose binder
        // is typed for String.
        T data = this.getDataList().get(position);
        if (data instanceof EaseEmojicon) {
            return TYPE_COMMON_EMOJI;
        }

        if (data instanceof EmojiDto4UserBean) {
            return TYPE_NEW_EMOJI;
        }

        if (data instanceof String) {
            return TYPE_LABEL;
        }

        if (data instanceof Integer) {
            return TYPE_SPLIT;
        }

        if(data instanceof  EmojLightInteractionBean){
            return TYPE_LIGHT_INTERACTION_EMOJI;
        }

        return TYPE_LABEL;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached. Other managers are left as they are.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 4, a String label row returns 4 and an emoji
                    // returns 1.
                    int viewType = getItemType(position);
                    //如果当前需“标题类型”独占一行
                    return (viewType == TYPE_LABEL || viewType == TYPE_SPLIT) ?
                            gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public AdapterBinder<T, EasyViewHolder> onCreateAdapterBinder(Object host, int viewType) {
        // The unchecked casts rely on this switch matching getItemType, so each binder gets the
        // item class it is typed for. A mismatch fails with a cast error when a cell is bound.
        switch (viewType) {
            case TYPE_LABEL:
                return (AdapterBinder<T, EasyViewHolder>) new LabelAdapterBinder();
            case TYPE_NEW_EMOJI:
                return (AdapterBinder<T, EasyViewHolder>) new NewEmojiAdapterBinder(mSource);

            case TYPE_LIGHT_INTERACTION_EMOJI:
                return (AdapterBinder<T, EasyViewHolder>) new LightInteractAdapterBinder(mSource);

            case TYPE_COMMON_EMOJI:
                return (AdapterBinder<T, EasyViewHolder>) new CommonEmojiAdapterBinder();

            case TYPE_SPLIT:
            default:
                // Unknown view types also get the separator binder.
                return (AdapterBinder<T, EasyViewHolder>) new SplitAdapterBinder();
        }
    }
}
