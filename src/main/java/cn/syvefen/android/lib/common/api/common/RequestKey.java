/*
 * Groups string constants used as request key names, such as "pageSize", declared in a
 * source-retained annotation type so each member is implicitly public static final. As
 * compile-time constants, their values are copied into the code that uses them, so changing a
 * value takes a rebuild of those users. The annotation itself is dropped at compile time.
 */
package cn.syvefen.android.lib.common.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestKey {

    /**
     * 广场星球标识
     */
    String PLANET = "planet";
    /**
     * 广场加密用户id
     */
    String USER_ID = "userIdEcpt";
    /**
     * 广场内标签
     */
    String TAG = "tag";
    /**
     * 广场内热门标识
     */
    String HOT = "hot";
    /**
     * 广场内类型标识
     */
    String TYPE = "type";
    String TARGET = "target";
    /**
     * 广场数据id
     */
    String LAST_ID_ECPT = "lastIdEcpt";
    /**
     *最后一个帖子的index
     */
    String LAST_ID = "lastId";
    /**
     *最后一个帖子的时间
     */
    String POST_REC_TIME = "postLastTime";

    /**
     * 关键词
     */
    String KET_WORD = "keyWord";

    /**
     * 首个帖子id
     */
    String FIRST_POST_ID = "firstPostId";

    /**
     * top帖id
     */
    String TOP_POST_ID = "topPostId";

    String FLAG = "flag";

    String AUTO_MEASURE = "autoMeasure";
    /**
     * 分页数据大小
     */
    String PAGE_SIZE = "pageSize";

    /**
     * 分页
     */
    String PAGE_INDEX = "pageIndex";

    /**
     * 帖子id
     */
    String LAST_POST_ID = "lastPostId";

    /**
     * 设备信息
     */
    String DEVICE_INFO = "deviceInfo";

    String KEY_USER_AVATAR_URL = "avatarUrl";
    /**
     * Holds the same string as KEY_USER_ORIGIN_AVATAR_NAME, so the two constants name one key.
     */
    String ORI_AVATAR = "oriAvatarName";
    String KEY_USER_BIRTHDAY = "birthday";
    String KEY_USER_GENDER = "gender";
    String KEY_USER_ORIGIN_AVATAR_NAME = "oriAvatarName";
    String KEY_USER_SIGNATURE = "signature";
    String KEY_USER_AVATAR_COLOR = "avatarBgColor";
    String KEY_USER_AVATAR_PARAM = "avatarParams";
    String KEY_USER_AVATAR_NAME = "avatarName";
}
