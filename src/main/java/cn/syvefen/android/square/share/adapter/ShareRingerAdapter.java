/*
 * Multi-type adapter for the share row of recent chats. Each entry goes either to a user/group
 * cell or to the trailing "More" cell, and both providers are registered in the constructor.
 */
package cn.syvefen.android.square.share.adapter;

import cn.syvefen.android.square.bean.IUserConversation;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享Ringer
 */
public class ShareRingerAdapter extends BaseProviderMultiAdapter<IUserConversation> {

    public static int ITEM_TYPE_USER = 1;
    public static int ITEM_TYPE_MORE = 2;
    /**
     * Shared by reference with the user provider; callers mark a position by writing its slot and
     * rebinding.
     */
    public boolean[] selects = {false, false, false, false, false, false, false, false, false};

    public ShareRingerAdapter(@Nullable List<IUserConversation> data) {
        super(data);
        addItemProvider(new ItemShareRingerProvide(selects));
        addItemProvider(new ItemShareRingerMoreProvide());
    }

    @Override
    protected int getItemType(@NotNull List<? extends IUserConversation> data, int position) {
        IUserConversation item = getItem(position);
        // The entry with neither user nor group is the "More" placeholder.
        return item.getUser() == null && item.getImGroup() == null ? ITEM_TYPE_MORE : ITEM_TYPE_USER;
    }

}
