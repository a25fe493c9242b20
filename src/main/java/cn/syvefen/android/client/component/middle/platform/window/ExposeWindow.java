/*
 * Tracks which tagged windows are currently on screen, as a process-wide list of integer ids held
 * by the single Manager constant. Windows that implement Identity call show when they appear and
 * dismiss when they go away, and any code can call isShow to check whether one id, or any of
 * several, is showing. Ids are not exclusive: showing one window has no effect on the others. The
 * list allows duplicates, so an id shown twice stays visible until it has been dismissed twice.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录当前正在显示的带标识的窗体
 */
public class ExposeWindow {

    /**
     * 窗体不区分互斥关系，一个窗体打开后，接下来的处理跟这个窗体没有关系！！！
     */
    public enum Manager {
        /**
         * The single enum constant gives one shared instance for the whole process, so every
         * window registers in the same list.
         */
        Instance;

        /**
         * Copy-on-write, so each add or remove copies the array and readers, including holders of
         * the returned list, iterate a snapshot without ConcurrentModificationException.
         */
        private List<Integer> mVisibleWindow = new CopyOnWriteArrayList<>();

        public boolean isShow(@Identity.Id int identity) {
            // The int is boxed and matched by equals, so any entry with the same value counts,
            // whichever window added it.
            return mVisibleWindow.contains(identity);
        }

        /**
         * Returns true on the first visible id; for example, with [2, 6] visible, querying {1, 6}
         * returns true at 6. An empty array returns false.
         */
        public boolean isShow(@NonNull @Identity.Id int[] identity) {
            for (@Identity.Id int id : identity) {
                if (isShow(id)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A null identity is ignored, and no duplicate check is made. The live shared list is
         * returned, not a copy.
         */
        public List<Integer> show(Identity identity) {
            if (identity != null) {
                mVisibleWindow.add(identity.getIdentity());
            }
            return mVisibleWindow;
        }

        public List<Integer> dismiss(Identity identity) {
            if (identity != null && mVisibleWindow.contains(identity.getIdentity())) {
                // Integer.valueOf selects remove(Object) instead of remove(int index); with a
                // plain int, dismissing id 6 would remove whatever sits at position 6. Only the
                // first matching entry is removed.
                mVisibleWindow.remove(Integer.valueOf(identity.getIdentity()));
            }
            return mVisibleWindow;
        }

        public List<Integer> getVisibleWindow() {
            // Changes the caller makes to this list change the shared visibility state.
            return mVisibleWindow;
        }
    }

    /**
     * 签名接口
     */
    public interface Identity {

        /**
         * 返回窗体的类型标识，取值见 {@link Id}
         * 1 ，青少年弹框
         * 2  , 普通对一弹框
         * 3  ，初遇对一弹框
         * 4  ，新用户对一弹框
         * 5 ， 对一弹框引导
         */
        int getIdentity();

        @IntDef({
                NOT_IDENTITY_WINDOW,
                TEENAGE_MODE_DIALOG,
                NORMAL_LOVE_BELLING, // 普通Love ,复合个性课本类型的对一弹窗
                FIRST_LOVE_BELLING_WINDOW,
                LOVE_BELLING_GUIDE_FOR_NEWCOMER,
                LOVE_BELLING_GUIDE_LAYER, // 普通Love ,融合个性课本类型的对一指引
                TEENAGE_REPORT_DIALOG, // 青少年举报
                CUSTOM_LOCATION_DIALOG, // 定位权限弹框
                UNREGISTER_FAIL_TIP,// 注销弹窗告警


                DELETE_RING_WARN_DIALOG, //删除RING言的提示窗口
                WELFARE_HELP_DIALOG, // 福利任务重置按钮帮助弹窗
                MUSICSTORY_PUBLISH_TIP, // 灵魂房发布音乐剧需求确认弹窗


                CONCERN_INVISIBLE_DIALOG,
                EXIT_TUYA_DIALOG,
                GIFT_MOJI_PAY_DIALOG,
                GIFT_MOJI_REFER_DIALOG,
                GIFT_MOJI_DETAIL_DIALOG,

                TOPIC_MATCH_NO_MORE_DIALOG, //话题匹配界面“没有更多了”弹框
                ACCOUNT_BAN_DIALOG,
                BAN_TIME_DIALOG,
                ACCOUNT_FREEZE, // 账户冻结表示
                SWITCH_VOTE_MODE,
                BUY_SUPER_VIP,
                ACCOUNT_PASSWORD,
                AUDIO_LOADING,
                EXPERIENCE_FEEDBACK,
                SUPER_VIP_MATCH_PRIVILEGE_DIALOG,

        })
        @Retention(RetentionPolicy.SOURCE)
        @interface Id {}
        /**
         * Ids are matched only by value, so each must be distinct. Manager gives 0 no special
         * treatment and tracks it like any other id.
         */
        int NOT_IDENTITY_WINDOW = 0, // 没有标记的窗体
                TEENAGE_MODE_DIALOG = 1,
                NORMAL_LOVE_BELLING = 2, // 普通Love ,复合个性课本类型的对一弹窗
                FIRST_LOVE_BELLING_WINDOW = 3, // 初遇 ,复合个性课本类型的对一弹窗
                LOVE_BELLING_GUIDE_FOR_NEWCOMER = 4,
                LOVE_BELLING_GUIDE_LAYER = 5, // 普通Love ,融合个性课本类型的对一指引
                TEENAGE_REPORT_DIALOG = 6, // 青少年举报
                CUSTOM_LOCATION_DIALOG = 7, // 定位权限弹框
                UNREGISTER_FAIL_TIP = 8, // 注销弹窗告警

                DELETE_RING_WARN_DIALOG = 9, //删除RING言的提示窗口
                WELFARE_HELP_DIALOG = 10, // 福利任务重置按钮帮助弹窗
                MUSICSTORY_PUBLISH_TIP = 11, // 灵魂房发布音乐剧需求确认弹窗
                CONCERN_INVISIBLE_DIALOG = 12,
                EXIT_TUYA_DIALOG = 13,
                GIFT_MOJI_PAY_DIALOG = 14,
                GIFT_MOJI_REFER_DIALOG = 15,
                GIFT_MOJI_DETAIL_DIALOG = 16,

                TOPIC_MATCH_NO_MORE_DIALOG = 17, //话题匹配界面“没有更多了”弹框

                ACCOUNT_BAN_DIALOG = 18, //封号弹框
                BAN_TIME_DIALOG = 19, //设置用户禁用的时间弹框
                ACCOUNT_FREEZE = 20, // 账户冻结

                SWITCH_VOTE_MODE = 21, // 从超人模式切换到演讲者模式——点赞就真的扣款

                BUY_SUPER_VIP = 22, // 弹出超级会员选择框

                ACCOUNT_PASSWORD = 23, //设置密码弹窗

                AUDIO_LOADING = 24, // 语音的loading

                EXPERIENCE_FEEDBACK = 25, //道具体验问卷调查
                SUPER_VIP_MATCH_PRIVILEGE_DIALOG = 26; //超级会员匹配优先弹窗


    }

}
