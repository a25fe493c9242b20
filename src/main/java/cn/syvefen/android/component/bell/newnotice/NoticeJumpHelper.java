/*
 * Maps a notice and a jump-config keyword to an Intent for the screen to open, resolving each
 * target class from a router path through Trustee. Most keywords only add extras, such as a home
 * tab index or ids taken from the notice. The "h5" keyword may instead launch an H5 game directly
 * through IWebService and return null. A null notice, an empty keyword or an unknown keyword also
 * yields null, so callers must check the result before starting it. A lazily created, synchronized
 * singleton provides the shared instance.
 */
package cn.syvefen.android.component.bell.newnotice;

import android.content.Intent;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.common.Trustee;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.app.MartianApp;

public class NoticeJumpHelper {
    private static NoticeJumpHelper instance;
    /**
     * Public flag that defaults to true; nothing in this class reads it.
     */
    public boolean enablePraiseWall = true;

    /**
     * The synchronized modifier makes the null check and the creation atomic, so concurrent first
     * calls share one instance.
     */
    public static synchronized NoticeJumpHelper getInstance() {
        if (instance == null) {
            instance = new NoticeJumpHelper();
        }
        return instance;
    }

    public Intent getJumpLaunchIntent(Notice data, String jumpConfig) {
        // Intents are built on the application object rather than an activity; on Android,
        // starting an activity from a non-activity context requires the new-task flag.
        MartianApp martianApp = MartianApp.getInstance();
        Intent intent = null;
        if (!TextUtils.isEmpty(jumpConfig) && data != null) {
            switch (jumpConfig) {
                case "discoverSquare"://跳转广场
                    // discoverSquare and followSquare open the same homepage with home_idex 1.
                    // followSquare also passes squareIndex 0.
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 1);
                    break;
                case "followSquare"://跳转关注页面
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 1);
                    intent.putExtra("squareIndex", 0);
                    break;
                case "followList"://关注列表
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/user/FollowActivity").getTarget());
                    break;
                case "otherHomePage"://他人主页
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/account/userHomepage").getTarget());
                    intent.putExtra("KEY_USER_ID_ECPT", data.actorIdEcpt);
                    break;
                case "privateChatList"://私信页面
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/common/homepage").getTarget());
                    intent.putExtra("home_idex", 2);
                    break;
                // Without ext JSON there is no URL to open, so it returns null. Both the game id
                // and the query are derived from the same h5Url.
                case "h5":
                    if (data.noticeExtJson == null) {
                        return null;
                    }
                    IWebService iWebService = RingRouter.instance().service(IWebService.class);
                    String gameId = iWebService.drawGameIdOfUrl(data.noticeExtJson.h5Url);
                    String query = iWebService.createQuery(null, data.noticeExtJson.h5Url);
                    // The emptiness check and the trim check together send an id made only of
                    // spaces to the web-page branch. A non-blank id launches the game itself and
                    // returns null.
                    if (!TextUtils.isEmpty(gameId) && gameId.trim().length() > 0) {
                        // Only game id 1000001 also receives a GameParamsBean with source 10,
                        // serialized to JSON; every other game gets null params.
                        if (gameId.equals(String.valueOf(1000001))) {
                            GameParamsBean paramsBean = new GameParamsBean();
                            paramsBean.source = 10;
                            iWebService.launchH5Game(CornerStone.getContext(), gameId, iWebService.gameName(gameId), GsonUtils.entityToJson(paramsBean), query);
                            return null;
                        }
                        iWebService.launchH5Game(CornerStone.getContext(), gameId, iWebService.gameName(gameId), null, query);
                        return null;
                    } else {
                        // URLs with no game id open the generic web screen with sharing enabled,
                        // using the URL built by H5Helper.
                        intent = new Intent(martianApp, Trustee.instance().getRouterNode("/web/web").getTarget());
                        intent.putExtra("isShare", true);
                        intent.putExtra("url", H5Helper.buildUrl(data.noticeExtJson.h5Url, null));
                    }
                    break;
                case "tag":
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/square/tagSquareActivity").getTarget());
                    // The topic extra takes the tag name from the notice's ext JSON.
                    intent.putExtra("topic", data.noticeExtJson.tagName);
                    break;
                case "postDetail":
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/post/postDetail").getTarget());
                    // Opens the notice's target post and marks both the source and the chat source
                    // as PUSH.
                    intent.putExtra("KEY_POST_ID", data.targetPostId);
                    intent.putExtra("source", "PUSH");
                    intent.putExtra("key_chatsource", "PUSH");
                    break;
                case "gravitation":
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/web/web").getTarget());
                    intent.putExtra("url", H5Helper.buildUrl(Const.H5URL.GRAVITY_TAG, null));
                    break;
                // Opens the same list screen as chatRoomAllList, but with float, continue and
                // classify-code 8 extras; chatRoomAllList passes none.
                case "chatRoomFollowList":
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/chat/chatRoomList").getTarget());
                    intent.putExtra("isFloat", true);
                    intent.putExtra("isShowContinue", true);
                    intent.putExtra("room_classify_code", 8);
                    break;
                case "chatRoomAllList":
                    intent = new Intent(martianApp, Trustee.instance().getRouterNode("/chat/chatRoomList").getTarget());
                    break;
                // Unknown keywords leave intent null, which is what the method returns.
                default:
                    break;
            }
        }
        return intent;
    }
}
