/*
 * Adapter binder that supplies a blank footer item sized like the chat input area, so list content
 * can scroll clear of it. onCreateViewHolder builds the view in code and keeps it in a field.
 * setHeight later resizes that view to the standard height, the keyboard height or any pixel
 * value. bindView colours the item from the Footer flag.
 */
package cn.syvefen.android.chatroom.view;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.lib.basic.app.MartianApp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 聊天输入框高度占位的Footer
 */
public class ChatFooter extends BaseTypeAdapter.AdapterBinder<ChatFooter.Footer, ChatFooter.ViewHolder> {

    //标准高度
    public static final int STANDARD_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
            MartianApp.getInstance().getResources().getDisplayMetrics());
    //键盘高度
    public static final int KEYBOARD_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400,
            MartianApp.getInstance().getResources().getDisplayMetrics());
    /**
     * Holds only the most recently created footer view; setHeight does nothing until one exists.
     */
    View view;

    @Override
    public int getItemLayout() {
        // No layout resource is used; the view is built in code by the inflater overload below.
        return 0;
    }

    public View getView() {
        return view;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return null;
    }

    @Override
    public void bindView(@NotNull ViewHolder holder, @NotNull Footer footer, int position, @NonNull List<Object> payloads) {
        if (!footer.isSelectedCoverEnable()) {
            // 0xFFFFFF has a zero alpha byte, so this makes the item transparent. The other branch
            // is black at alpha 0x33, about 20%.
            holder.itemView.setBackgroundColor(0xFFFFFF);
        } else {
            holder.itemView.setBackgroundColor(0x33000000);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        view = new View(context);
        // Starts dimmed until bindView sets the colour from the Footer flag.
        view.setBackgroundColor(0x33000000);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                STANDARD_HEIGHT);
        view.setLayoutParams(layoutParams);
        return new ChatFooter.ViewHolder(view);
    }

    //设置占位View高度，true - 键盘高度，false - 标准高度
    public void setHeight(boolean isKeyboardHei) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Relies on the layout params set at creation; assigning them back triggers a new layout
        // pass.
        lp.height = isKeyboardHei ? KEYBOARD_HEIGHT : STANDARD_HEIGHT;
        view.setLayoutParams(lp);
    }

    public void setHeight(int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static class Footer {

        private boolean selectedCoverEnable = false;

        public boolean isSelectedCoverEnable() {
            return selectedCoverEnable;
        }

        public void setSelectedCoverEnable(boolean selectedCoverEnable) {
            this.selectedCoverEnable = selectedCoverEnable;
        }
    }

    public static class ViewHolder extends EasyViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
