package cn.syvefen.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推送key
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PushType {
    /**
     * 个推id
     */
    int GETUI = 0;
    /**
     * OPPO
     */
    int OPPO = 1;
    /**
     * VIVO
     */
    int VIVO = 2;
    /**
     * 华为
     */
    int HUAWEI = 3;
    /**
     * 小米
     */
    int XIAOMI = 4;
    /**
     * 荣耀
     */
    int HONOR = 5;
    /**
     * 魅族
     */
    int MEIZU = 6;
}
