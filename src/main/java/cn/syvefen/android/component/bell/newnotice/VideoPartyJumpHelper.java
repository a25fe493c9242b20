/*
 * Routes the user toward a video party room. checkVideoRoomStateAndGo always opens the party room
 * list first. It then resolves a room id: the owner's room for accusationId when that is positive,
 * otherwise outId. checkRoomState runs a server pre-join check and opens the room detail only when
 * the check passes. Every failure path ends in a toast, with a fixed fallback text when no message
 * is given.
 */
package cn.syvefen.android.component.bell.newnotice;

import android.app.Activity;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.api.VideoPartyApi;
import cn.syvefen.android.chatroom.bean.PreJoinCheckBean;
import cn.syvefen.android.chatroom.bean.PreJoinCheckRoomModel;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.HttpSubscriber;

public class VideoPartyJumpHelper {
    public static int TYPE_BELL = 1;
    public static int TYPE_SHARE = 2;
    public static int TYPE_PUSH = 0;

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one object.
     */
    private static VideoPartyJumpHelper instance;

    /**
     * An empty room id ends the flow silently. Otherwise the pre-join check decides between
     * opening the room and showing a toast.
     */
    private void checkRoomState(final String roomId, final Activity activity, final int source) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        VideoPartyApi.INSTANCE.joinPreCheck(roomId)
                .subscribeWith(new HttpSubscriber<PreJoinCheckBean>() {
                    @Override
                    public void error(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void success(PreJoinCheckBean bean) {
                        if (bean != null) {
                            // The room opens only when the check result is true; a false result
                            // shows the server's failure text.
                            if (bean.getResult()) {
                                gotoVideoChatRoomDetail(roomId, activity, source);
                            } else {
                                toast(bean.getFailedMsg());
                            }
                        } else {
                            // A null response uses the fallback toast text, because toast replaces
                            // any empty message.
                            toast("");
                        }
                    }
                });
    }

    public static synchronized VideoPartyJumpHelper getInstance() {
        if (instance == null) {
            instance = new VideoPartyJumpHelper();
        }
        return instance;
    }


    /**
     * The source value from checkRoomState is passed on as joinType, and the calling activity is
     * finished after navigating.
     */
    private void gotoVideoChatRoomDetail(String roomId, Activity activity, int type) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RingRouter.instance()
                .build("/chat/videoRoomDetail")
                .withString("roomId", roomId)
                .withInt("joinType", type)
                .navigate();
        if (activity != null) {
            activity.finish();
        }
    }

    private void gotoVideoChatRoomList(Activity activity) {
        RingRouter.instance()
                .build("/chat/videoRoomList")
                .withSerializable("selectedTabIndex", 1)
                .navigate();
        if (activity != null) {
            activity.finish();
        }
    }


    private void toast(String tip) {
        // Empty or null messages fall back to a fixed text, so a toast is always shown.
        ToastUtils.show(TextUtils.isEmpty(tip) ? "派对关闭啦，去别的派对玩呗" : tip);
    }

    public void checkVideoRoomStateAndGo(final Activity activity, String accusationId, final String outId, final int type, final int source) {
        //现在没有判断源头，先直接把主界面派对tab打开
        gotoVideoChatRoomList(activity);

        if (TextUtils.isEmpty(accusationId)) {
            return;
        }
        VideoPartyApi.getOwnerRoomId(accusationId).subscribe(new HttpSubscriber<PreJoinCheckRoomModel>() {
            @Override
            public void success(PreJoinCheckRoomModel preJoinCheckRoomModel) {
                // A positive owner room id is used. If the response, its data or a positive id is
                // missing, or the request fails, outId is used instead.
                if (preJoinCheckRoomModel != null && preJoinCheckRoomModel.getData() != null && preJoinCheckRoomModel.getData().getRoomId().intValue() > 0) {
                    String roomId = String.valueOf(preJoinCheckRoomModel.getData().getRoomId());
                    checkRoomState(roomId, activity, source);
                } else {
                    checkRoomState(outId, activity, source);
                }
            }

            @Override
            public void error(int code, String msg) {
                checkRoomState(outId, activity, source);
            }
        });
    }

}
