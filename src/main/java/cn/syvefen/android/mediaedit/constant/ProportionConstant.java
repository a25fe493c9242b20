/*
 * Width-to-height proportion codes 0 to 3 held in a source-retained annotation, so the annotation
 * itself is dropped at compile time.
 */
package cn.syvefen.android.mediaedit.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProportionConstant {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Proportion {
        //宽:高
        int FOUR_THREE = 0; //4:3
        int SIXTEEN_NINE = 1;//16:9
        int ONE_ONE = 2;//1:1
        int GIF = 3;//GIF图
    }
}
