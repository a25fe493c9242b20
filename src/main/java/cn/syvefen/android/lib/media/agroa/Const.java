package cn.syvefen.android.lib.media.agroa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 其他常量
 */
public class Const {

    public static final int UID = 0;
    public static int VIDEO_PROFILES[] = {
            0,
            10,
            20,
            30,
            40,
            50,
    };

    /**
     * With SOURCE retention, the annotation is not kept in class files; it only tags int values in
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
        int UNCLE = 1;
        int BOY = 2;
        int BAJIE = 3;
        int VACANT = 4;
        int GIANT = 5;
        int LOLITA = 6;
    }

}
