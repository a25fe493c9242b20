/*
 * Renders a shared video-match record as a notice row with an action button. bind parses the
 * message's object extra as JSON into RecordShareInfo and fills the title with its honor title and
 * count. It then picks the illustration by gender and wires the button to open video matching
 * unless teen mode is on.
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
import cn.syvefen.android.lib.common.bean.RecordShareInfo;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class RowVideoMatchRecordShare extends RowMessageNoticeWithButton{

    /**
     * One Gson instance per row object, reused on every bind.
     */
    private Gson mGson = new Gson();

    public RowVideoMatchRecordShare(int index, ImUserBean imUserBean, AbsChatDualItem.OnRowChatItemClickListener chattingItemClickListener) {
        super(index, imUserBean, chattingItemClickListener);
    }

    @Override
    void bind(RoundImageView targetView, TextView title, TextView redTag, TextView action, ImMessage message) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        // Missing content or another message type leaves the views untouched.
        if(msg == null || !msg.messageType.equals("video_match_record_share")){
            return;
        }
        String object = (String) msg.getExt("object");
        // A missing extra or the literal text null skips the row.
        if(object == null || object.equals("null")){
            return;
        }
        RecordShareInfo recordShareInfo;
        // Malformed JSON leaves the row unbound; Gson reports syntax errors as subclasses of
        // JsonParseException, so they are caught here.
        try {
            recordShareInfo = mGson.fromJson(object,RecordShareInfo.class);
        } catch (JsonParseException e) {
            return;
        }
        if (recordShareInfo == null) {
            return;
        }
        // The format string receives honorTitle and then count, in that order.
        title.setText(context.getString(R.string.c_ct_video_match_record_share_hint1, recordShareInfo.honorTitle, recordShareInfo.count));
        redTag.setText(R.string.c_ct_video_match_record_share_hint2);
        action.setText(R.string.c_ct_video_match_start1);

        // Only "0" gives the male illustration; a null or any other gender shows the female one.
        if("0".equals(recordShareInfo.gender)){
            targetView.setImageResource(R.drawable.c_ct_img_chat_smilevideo_man);
        }else{
            targetView.setImageResource(R.drawable.c_ct_img_chat_smilevideo_woman);
        }

        // Set on every bind, replacing the previous listener on a recycled view. It tracks the tap
        // first, then either shows the teen-mode dialog when the service resolves, or navigates to
        // the ready screen.
        action.setOnClickListener(v -> {
            ChatEventUtilsV2.trackIMRowChatVideoRecordShare();
            if (Constant.funcSetting != null && Constant.funcSetting.isTeenageMode) {
                VideoMatchService service = RingRouter.instance().service(VideoMatchService.class);
                if (service != null) {
                    service.showVideoTeenagerForbiddenDialog(((FragmentActivity) context).getSupportFragmentManager(), "");
                }
                return;
            }
            RingRouter.instance().build("/videoMatch/VideoMatchReady").navigate();
        });
    }
}
