/*
 * Entry points for visitor-mode login prompts. Two methods record an exposure event and show
 * VisitorLoginDialog on the CornerStone context with a heading; jumpLogin routes to the full login
 * page. Toast holds the prompt strings passed in as that heading or message.
 */
package cn.syvefen.android.square.utils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VisitorUtils {
    /**
     * 游客模式弹窗
     */
    public static void showLoginDialog(String content) {
        PlatformUBTRecorder.onEvent("exp", "LoginRegeister_BottomPopup");
        // content becomes the dialog title; a null or empty value keeps the layout's default
        // title.
        new VisitorLoginDialog(CornerStone.getContext(), content).show();
    }

    public static void showUserHomeLoginDialog() {
        PlatformUBTRecorder.onEvent("exp", "LoginRegeister_BottomPopup");
        new VisitorLoginDialog(CornerStone.getContext(), "登录即可与ta互动").show();
    }

    public static void jumpLogin(String content) {
        // Marks the navigation as coming from a visitor, with user checking on, and passes content
        // as the toast message.
        RingRouter.instance().route("/common/login")
                .withBoolean("fromVisitor", true)
                .withString("toastMsg", content)
                .withBoolean("checkUser", true)
                .navigate();
    }

    /**
     * SOURCE retention drops the annotation after compilation. Its fields are implicitly public
     * static final strings usable as prompt text.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Toast {
        String MATCH = "登录即可灵魂匹配";
        String LIKE = "登录即可点赞";
        String COMMENT = "登录即可评论";
        String COLLECT = "登录即可收藏";
        String CHAT = "登录即可私聊";
        String FOLLOW = "登录即可关注";
        String CHAT1 = "登录即可聊天";
        String SEARCH = "登录即可搜索";
        String REPORT = "登录即可举报";
        String BLACK_LIST = "登录即可拉黑";
        String HEPAI = "登录即可合拍";
        String MODIFY_SIGN = "登录即可修改昵称";
        String PUBLISH = "登录即可发布瞬间";
        String DETAIL = "登录即可查看详情";
        String OPERATE = "登录可进行更多操作";
        String OPERATE1 = "登录即可操作";
        String SHARE = "登录即可分享";
        String SEE_MORE = "登录查看更多";
        String SEE_MORE_POST = "登录可查看更多瞬间";
        String ROOMCCHATMATCH = "登录即可快闪群聊";
        String LOVE_BELL = "登录即可开启恋爱铃";
        String SET = "登录即可进入设置";
        String CALL_MATCH = "登录即可语音匹配";
        String MAKE_MUSIC = "登录即可共创";
        String FRIEND = "登录即可加好友";
        String HIDDEN_TAG = "登录即可更改个性标签";
    }
}
