/*
 * Implements the routed preview service. Each entry point publishes its media list to the static
 * MediaListUtil.medias and then opens PreviewActivity with extras for the starting URL, the other
 * party and the origin. The static list must be set before the jump, because the activity reads it
 * in initData and clears it in onDestroy. Entry points that receive a tapped view also pass that
 * view's on-screen rectangle, so the activity can animate from it.
 */
package cn.syvefen.android.component.preview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.utils.MediaListUtil;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.lib.basic.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/service/preView")
public class PreViewServiceImp implements IPreViewService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void preView(List<ImMessage> lists, View view, String toUserId, ImMessage imMessage) {
        // Without a target id, nothing is collected and no screen opens.
        if (TextUtils.isEmpty(toUserId)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        List<PreviewMedia> medias = new ArrayList<>();
        // Null messages are skipped. Each non-null message must carry a room message, because the
        // result of getRoomMsg is used without a check.
        for (ImMessage msg : lists) {
            if (msg != null) {
                RoomMsg info = msg.getRoomMsg();
                // type 2 is an image message
                if (info.getType() == 2) {
                    String url = ((ImgMsg) info.getMsgContent()).imageUrl;
                    list.add(url);
                    // Stored with media type 0, so the adapter builds an image page for each
                    // entry.
                    medias.add(new PreviewMedia(url, 0, msg.getFrom()));
                }
            }
        }
        MediaListUtil.medias = medias;
        String userIdEcpt;
        // Picks the other side of the conversation: the receiver if the current user sent the
        // message, otherwise the sender. For example, a message from the current user to B stores
        // B's encoded id.
        if (DataCenter.getUserIdEcpt().equals(DataCenter.genUserIdEcpt(imMessage.from))) {
            userIdEcpt = DataCenter.genUserIdEcpt(imMessage.to);
        } else {
            userIdEcpt = DataCenter.genUserIdEcpt(imMessage.from);
        }
        ActivityUtils.jump(PreviewActivity.class,intent -> {
            intent.putExtra(PreviewActivity.KEY_URL, toUserId);
            intent.putExtra(PreviewActivity.KEY_USER_ID,userIdEcpt);
            intent.putExtra(PreviewActivity.KEY_SOURCE, "chatroom");
            PreviewParams params = new PreviewParams();
            // A new PreviewParams has no list yet, so one is created before adding the start
            // rectangle, which the activity reads as element 0.
            if (params.startRects == null) {
                params.startRects = new ArrayList<>();
            }
            params.startRects.add(ImagePreviewHelper.getViewRect(view));
            intent.putExtra(PreviewActivity.KEY_PREVIEW_PARAMS, params);
        });
    }

    @Override
    public void preViewHistory(String url, String toUserId, String source, List<PreviewMedia> medias) {
        // No view rectangle is sent here, so the activity opens without the grow-from-view
        // animation.
        MediaListUtil.medias = medias;
        ActivityUtils.jump(PreviewActivity.class,intent -> {
            intent.putExtra(PreviewActivity.KEY_URL, url);
            intent.putExtra(PreviewActivity.KEY_USER_ID,toUserId);
            intent.putExtra(PreviewActivity.KEY_SOURCE, source);
        });
    }

    @Override
    public void preViewSingle(View view, String source, String toUserId, List<PreviewMedia> medias, ImMessage imMessage) {
        MediaListUtil.medias = medias;
        String userIdEcpt;
        if (DataCenter.getUserIdEcpt().equals(DataCenter.genUserIdEcpt(imMessage.from))) {
            userIdEcpt = DataCenter.genUserIdEcpt(imMessage.to);
        } else {
            userIdEcpt = DataCenter.genUserIdEcpt(imMessage.from);
        }
        ActivityUtils.IBuilder builder = intent -> {
            // The second argument goes under KEY_URL and the third under KEY_SOURCE. The third is
            // also the value compared with "chatGroup" below.
            intent.putExtra(PreviewActivity.KEY_URL, source);
            intent.putExtra(PreviewActivity.KEY_USER_ID,userIdEcpt);
            intent.putExtra(PreviewActivity.KEY_SOURCE, toUserId);
            // Group messages add the group id, which the activity uses to drop the report item and
            // to open group media history.
            if ("chatGroup".equals(toUserId)) {
                intent.putExtra(PreviewActivity.KEY_GROUP_ID, imMessage.getGroupMsg().groupId);
            }

            PreviewParams params = new PreviewParams();
            if (params.startRects == null) {
                params.startRects = new ArrayList<>();
            }
            params.startRects.add(ImagePreviewHelper.getViewRect(view));
            intent.putExtra(PreviewActivity.KEY_PREVIEW_PARAMS, params);
        };
        ActivityUtils.jump(PreviewActivity.class,builder);
    }
}
