/*
 * Renders a video-match invitation as a notice row and turns a tap into either a teen-mode block
 * or navigation to the video-match ready screen. bind fills the row only for JSON messages of type
 * video_match_invite and picks the illustration from the gender extra.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.planet.videomatch.compoentservice.VideoMatchService;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

public class RowVideoInvite extends RowMessageNotice{
    public RowVideoInvite(int index, ImUserBean imUserBean, AbsChatDualItem.OnRowChatItemClickListener chattingItemClickListener) {
        super(index, imUserBean, chattingItemClickListener);
    }

    @Override
    void bind(EasyViewHolder holder, RoundImageView targetView, TextView title, TextView redTag, ImMessage message, int pos) {

        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        // Any other message type leaves the views as they were; a null content or type throws
        // here.
        if(!msg.messageType.equals("video_match_invite")){
            return;
        }
        title.setText(R.string.c_ct_video_match_invite_share_title);
        redTag.setText(R.string.c_ct_video_match_invite_share_hint1);
        String genderStr =  (String) msg.getExt("gender");
        // Without a gender extra, the title and tag are already set but the image is left
        // unchanged.
        if (genderStr == null){
            return;
        }
        // Only "0" selects the male illustration; any other value shows the female one.
        if("0".equals(genderStr.toLowerCase())){
            targetView.setImageResource(R.drawable.c_ct_img_chat_smilevideo_man);
        }else{
            targetView.setImageResource(R.drawable.c_ct_img_chat_smilevideo_woman);
        }
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int pos) {
        // The tap is tracked before the teen-mode check, so blocked taps are counted too.
        ChatEventUtilsV2.trackIMRowChatVideoMatchInvite();
        if (Constant.funcSetting != null && Constant.funcSetting.isTeenageMode) {
            VideoMatchService service = RingRouter.instance().service(VideoMatchService.class);
            // context must be a FragmentActivity for this cast to succeed.
            service.showVideoTeenagerForbiddenDialog(((FragmentActivity) context).getSupportFragmentManager(), "");
            return true;
        }
        RingRouter.instance().build("/videoMatch/VideoMatchReady").navigate();
        // The tap is always consumed.
        return true;
    }
}
