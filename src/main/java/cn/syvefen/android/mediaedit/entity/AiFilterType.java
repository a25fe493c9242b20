/*
 * A source-only annotation whose string constants name two AI filter kinds, scene type and
 * highlight.
 */
package cn.syvefen.android.mediaedit.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AiFilterType {
    // 场景类型
    String SCENE_TYPE = "scenetype";
    // 高光
    String HIGH_LIGHT = "highlight";
}
