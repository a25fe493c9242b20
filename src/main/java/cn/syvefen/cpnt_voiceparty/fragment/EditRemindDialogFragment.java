/*
 * A remind dialog driven by a SimpleRoomModel. newInstance stores the model in the arguments under
 * "key". initViews reads it back, keeps its getUserIdEcpt value, and passes the signature, avatar
 * name, avatar colour and that id to the parent's initView. A notify click posts a
 * RemindEditRefreshBean and then dismisses.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.os.Bundle;
import android.view.View;

import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.chatroom.fragment.NotifyRemindDialogFragment;
import cn.syvefen.cpnt_voiceparty.bean.RemindEditRefreshBean;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

public class EditRemindDialogFragment extends NotifyRemindDialogFragment {
    private String userId;

    public static EditRemindDialogFragment newInstance(SimpleRoomModel simpleRoomModel) {
        Bundle args = new Bundle();
        args.putSerializable("key", simpleRoomModel);
        EditRemindDialogFragment fragment = new EditRemindDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle arguments = getArguments();
        // If the arguments or the model are missing, userId stays null and the parent's initView
        // is never called.
        if (arguments == null) {
            return;
        }
        SimpleRoomModel simpleRoomModel = (SimpleRoomModel) arguments.getSerializable("key");
        if (simpleRoomModel == null) {
            return;
        }
        userId = simpleRoomModel.getUserIdEcpt();
        initView(simpleRoomModel.getSignature(), simpleRoomModel.getAvatarName(), simpleRoomModel.getAvatarColor(), simpleRoomModel.getUserIdEcpt());
    }


    @Override
    protected void notifyClick(int userId) {
        super.notifyClick(userId);
        // This parameter shadows the field and is compared as an option code. Only value 1 sends
        // the stored id, for which this.userId is needed. If initViews returned early, that id is
        // null.
        if (userId == 1) {
            MartianEvent.post(new RemindEditRefreshBean(this.userId));
        } else {
            MartianEvent.post(new RemindEditRefreshBean());
        }
        dismiss();
    }
}
