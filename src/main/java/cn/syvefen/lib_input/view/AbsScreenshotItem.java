/*
 * Base binder for chat message items in a type-based adapter. It inflates the normal item layout,
 * attaches a shared screenshot stub layout inside it, and sends each bind to a subclass hook.
 * Subclasses supply a holder type extending ViewHolder and implement bindView1; clicks on item
 * views are ignored unless overridden.
 */
package cn.syvefen.lib_input.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * binditem 的打底抽象类
 */
public abstract class AbsScreenshotItem<VH extends AbsScreenshotItem.ViewHolder> extends BaseTypeAdapter.AdapterBinder<ImMessage, VH> {


    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // The parent's view is cast to ViewGroup, so the item layout's root must be a ViewGroup.
        // The stub is inflated with attachToRoot set to true, so it becomes a child of that root.
        View formook = super.inflateViewHolderItemView(inflater, viewGroup, viewType);

        // 通用的拓展点。添加一个stub view
        LayoutInflater.from(context).inflate(R.layout.item_chat_message_screenshot_stub, (ViewGroup) formook, true);
        return formook;
    }

    @Override
    public void bindItemClickListener(VH holder, ImMessage item, int position) {
        super.bindItemClickListener(holder, item, position);
    }

    /**
     * Left empty: clicking an item view does nothing unless a subclass overrides this.
     */
    @Override
    public void onItemViewClick(View itemView, ImMessage item, int position) {
    }

    /**
     * Forwards every bind, including partial updates carrying payloads, to bindView1 unchanged.
     */
    @Override
    public void bindView(@NotNull VH holder, @NotNull ImMessage item, int position, List<Object> payloads) {
        bindView1(holder, item, position, payloads);
    }

    protected abstract void bindView1(@NonNull VH holder, @NonNull ImMessage item, int position, @NonNull List<Object> payloads);

    public static class ViewHolder extends EasyViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for closing an item, given the message and its adapter position.
     */
    public interface IChatItemCloseable {
        void onItemClose(ImMessage item, int position);
    }
}
