/*
 * A remind dialog built from a Notice and registered under a router path. newInstance stores the
 * notice in the arguments under "key". initViews passes its prefix, target avatar name and colour,
 * and actorIdEcpt to the parent's initView. Click handling is left to the parent.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.os.Bundle;
import android.view.View;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chatroom.fragment.NotifyRemindDialogFragment;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;

@Router(path = "/voice/voiceparty")
@ClassExposed
public class NoticeRemindDialogFragment extends NotifyRemindDialogFragment {
    public static NoticeRemindDialogFragment newInstance(Notice notification) {
        Bundle args = new Bundle();
        args.putSerializable("key", notification);
        NoticeRemindDialogFragment fragment = new NoticeRemindDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle arguments = getArguments();
        // With no arguments or no notice, only the parent's initViews has run, and the parent's
        // initView is never called.
        if (arguments == null) {
            return;
        }
        Notice simpleRoomModel = (Notice) arguments.getSerializable("key");
        if (simpleRoomModel == null) {
            return;
        }
        initView(simpleRoomModel.prefix, simpleRoomModel.targetUserAvatarName, simpleRoomModel.targetUserAvatarColor, simpleRoomModel.actorIdEcpt);
    }
}
