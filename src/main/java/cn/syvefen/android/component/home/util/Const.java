/*
 * String constants for routing and passing data between screens: route paths, Intent or bundle
 * keys, a cache key and an H5 page URL. The nested classes group them by target screen (post
 * detail, publish, other), and the top-level class holds values that are not tied to one screen.
 * None of the classes keep state; every value is fixed when the class is loaded.
 */
package cn.syvefen.android.component.home.util;

public final class Const {

    /**
     * The URL ends with an empty "targetUserIdEcpt=" query value, so callers must append the
     * target user id before opening it. The base part is read from the platform H5 Const class
     * when this class is initialised.
     */
    public static final String URL_HOME_LIKE_CONGRATULATIONS = cn.syvefen.android.client.component.middle.platform.cons.h5.Const.BASE_H5_URL + "/meeting/#/congratulations?viewport=cover&targetUserIdEcpt=";

    public final static class PostDetail {
        /**
         * Keys for the post detail screen: KEY_SOURCE and Other.KEY_SOURCE are both "source", so
         * either one reads the same extra.
         */
        public static final String KEY_MY = "my";
        public static final String KEY_POST = "post";
        public static final String KEY_OPEN_KEYBOARD = "openKeyboard";
        public static final String KEY_COMMENT_ANONYMOUS = "commentAnonymous";
        public static final String KEY_COMMENT_LIST = "key_comment_list";
        public static final String KEY_AT = "AT";
        public static final String KEY_NOTIFY_POST_ID = "PID";
        public static final String KEY_COMMENT_ID = "KEY_COMMENT_ID";
        public static final String KEY_COMMENT_BELL = "key_comment_bell";
        public static final String KEY_QUICK_COMMENT = "key_quick_comment";
        public static final String KEY_SOURCE = "source";
        public static final String KEY_SOURCE_TYPE = "sourceType";
        public static final String KEY_TAG_ID = "KEY_TAG_ID";
        public static final String KEY_TAG_NAME = "KEY_TAG_NAME";
        public static final String KEY_CHATSOURCE = "key_chatsource";
        public static final String KEY_POST_ID = "KEY_POST_ID";
        private static final String SOURCE_HOT_COMMENT = "HOT_COMMENT";

        /**
         * Route path for the post detail screen; the KEY_ values above are the extra names used
         * with it.
         */
        public static final String URL = "/post/postDetailActivity";
    }

    public final static class Publish {
        public static final String URL = "/publish/NewPublishActivity";
    }

    public final static class Other {
        public static final String KEY_SOURCE = "source";
        public static final String KEY_USER_ID_ECPT = "KEY_USER_ID_ECPT";
        public static final String MMAPID_USER = "cpnt-user";

        //博物馆的入口小红点数据缓存
        public static final String KEY_MUSEUM_RED_DOT_TIME = "key_museum_red_dot_time";

        public static final String URL_USER_HOME_ACTIVITY = "/user/userHomeActivity";
        /**
         * UserBgManager in this package opens this same route with the literal "url", which equals
         * KEY_URL, and passes the literal "sourceCode", which equals SOURCE_CODE.
         */
        public static final String URL_H5_ACTIVITY = "/H5/H5Activity";
        public static final String URL_FEED_BACK_ACTIVITY = "/setting/feedbackActivity";
        public static final String URL_LOGIN_CODE_VALID_ACTIVITY = "/login/codeValidActivity";
        public static final String URL_RING_MATE_SPACE = "/user/ringmateSpaceActivity";
        public static final String EXPRESSION_STORE = "EXPRESSION_STORE";
        public static final String URL_EXPRESSION_UPLOAD = "/expression/upload";
        public static final String URL_MAIN_ACTIVITY = "/common/homepage";
        public static final String KEY_URL = "url";
        public static final String SOURCE_CODE = "sourceCode";

    }

    public static final String AB_TEST_MARK_TOP = "211026";
}
