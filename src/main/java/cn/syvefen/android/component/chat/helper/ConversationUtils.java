/*
 * Removes a one-to-one conversation and updates the user component's conversation list, but only
 * when the mask flag is set for the context.
 */
package cn.syvefen.android.component.chat.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.imlib.ImManager;

import java.util.Collections;

public class ConversationUtils {

    /**
     * 删除会话
     *
     * @param userId 目标用户id
     */
    public static void deleteMaskConversation(Context context, String userId) {
        // An empty id or a missing context does nothing.
        if (TextUtils.isEmpty(userId) || context == null) {
            return;
        }
        String ecptUserId = DataCenter.genUserIdEcpt(userId);
        if (ChatMaskUtil.isMaskFlag(context)) {
            // The IM conversation is deleted by the raw user id. The list update below uses the id
            // converted by genUserIdEcpt.
            ImManager.getInstance().getChatManager().deleteConversationByTo(0, userId);
            IUserComponentService service = RingRouter.instance().service(IUserComponentService.class);
            // The list update is skipped when no IUserComponentService is registered.
            if (service != null) {
                service.updateConversationList(Collections.singletonList(ecptUserId), false, true);
            }
        }
    }

}
