/*
 * Collects key strings and fixed values shared across the square feature: keys for an invisible
 * post, publishing and editing posts, the report scene and the user home source; stored keys for
 * the square's top tabs and the recommendation switch; survey ids; and tab names.
 * isSquareShowKeyboard is the only mutable member.
 */
package cn.syvefen.android.square.constant;

public class SquareConstant {

    public static final String KEY_POST_INVISIBLE_POST_ID = "postId";
    public static final String KEY_POST_INVISIBLE_AUTHOR_ID = "authorId";
    public static final String KEY_POST_ACCESS_TYPE = "accessType";

    /**
     * As a mutable static, a value set by one caller stays for every later reader until some code
     * assigns it again.
     */
    public static boolean isSquareShowKeyboard = false;// 判断点击动态的评论按钮是否要直接弹起输入框

    public static final String KEY_REPORT_SCENE_CODE = "sceneCode";


    public static final String KEY_PUBLISH_POST_ID = "key_publish_recent_post_id";
    public static final String KEY_PUBLISH_EDIT_POST = "key_publish_edit_post";
    public static final String KEY_PUBLISH_EDIT_POST_ID = "key_publish_edit_post_id";
    public static final String KEY_PUBLISH_EDIT_DELETE_POST_ID = "key_publish_edit_delete_post_id";
    public static final String KEY_PUBLISH_EDIT_TIME = "key_publish_edit_time";
    public static final String KEY_PUBLISH_VIDEO_LOCAL_PATH = "key_publish_video_local_path";
    public static final String KEY_USER_HOME_SOURCE = "key_user_home_source";

    /**
     * Held as a string, so comparisons must use equals rather than a number check.
     */
    public static final String ANSWER_MAN_PUBLISH_ID = "2";

    public static final String CONTRIBUTION_PUBLISH_ID = "contribution_publish_id";

    public static final String SQUARE_SECRET_TAB_PAGE_ID = "square_secret_tab_pageId";



    public static final String SQUARE_BUBBLE_TIME="square_bubble_time";
    /**
     * Tab names are literal Chinese display text, so any comparison against them matches only that
     * exact text.
     */
    public static final String SQUARE_TAB_NAME_SECRET = "秘友圈";
    public static final String SQUARE_TAB_NAME_SAME_CITY="同城";


    public static final String SQUARE_MAIN_TAB_DATA = "square_main_tab";

    public static final String KEY_SQUARE_REC_TAGS_CARD = "key_square_rec_tags_card";

    /**
     * 广场顶部tab存储的key值
     */
    public static final String KEY_RECOMMEND_SUB_TAB = "key_recommend_subTab";
    /**
     * 广场顶部tab首次标识存储的key值
     */
    public static final String KEY_RECOMMEND_SUB_TAB_FIRST = "key_recommend_subTab_first";
    /**
     * 广场顶部tab刷新标识存储的key值
     */
    public static final String KEY_RECOMMEND_SUB_TAB_REFRESH = "key_recommend_subTab_refresh";
    /**
     * 广场顶部tab分类存储的key前缀
     */
    public static final String KEY_RECOMMEND_TAB_CATEGORY = "key_recommend_tab_category_";
    /**
     * 存储推荐是否打开
     */
    public static final String KEY_REC_OPEN = "rec_open";


    /**
     * Survey ids are numeric strings; compare them with equals, e.g. "83".equals(id), never as
     * numbers.
     */
    public static final String SURVEY_SQUARE_REC = "83"; // 广场推荐调查问卷
    public static final String SURVEY_SEARCH_COMPLEX = "144"; // 综合搜索调查问卷
    public static final String SURVEY_SEARCH_USER = "145"; // 用户搜索调查问卷
    public static final String SURVEY_SEARCH_TOPIC = "146"; // 话题搜索调查问卷
    public static final String SURVEY_TOPIC_REC = "147"; // 话题广场推荐tab调查问卷
    public static final String SURVEY_TOPIC_MARROW = "148"; // 话题广场精华tab调查问卷
    public static final String SURVEY_TOPIC_NEWEST = "149"; // 话题广场最新tab调查问卷

    /**
     * This key pairs with survey id "177" below for the post detail survey.
     */
    public static final String KEY_SURVEY_POST_ID = "key_survey_post_id"; // 动态详情调查问卷
    public static final String SURVEY_POST_DETAIL = "177"; // 动态详情调查问卷

    public static final String AI_DOG_EGG = "UTBzOE4zSkVuMEpjYmFXR3FVZDBLUT09";



}
