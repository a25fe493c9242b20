/*
 * Supplies the plain ReceiveViewHolder and SendViewHolder from AbsChatDualItem for both row
 * directions, so subclasses need no view-holder factories of their own. The constructor passes the
 * flag, target user and click listener straight to the parent. The class stays abstract, so it is
 * used only through subclasses.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;

@ClassExposed
public abstract class SimpleRowChatDualLayoutItem extends AbsChatDualItem<AbsChatDualItem.ReceiveViewHolder, AbsChatDualItem.SendViewHolder> {

    public SimpleRowChatDualLayoutItem(@Constraint int flag, ImUserBean toUser, OnRowChatItemClickListener itemClickListener) {
        super(flag, toUser, itemClickListener);
    }

    @Override
    protected ReceiveViewHolder onCreateReceiveViewHolder(View itemView) {
        return new ReceiveViewHolder(itemView);
    }

    @Override
    protected SendViewHolder onCreateSendViewHolder(View itemView) {
        return new SendViewHolder(itemView);
    }
}
