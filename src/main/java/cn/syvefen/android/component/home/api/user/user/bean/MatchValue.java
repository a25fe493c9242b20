/*
 * Wraps a single match score as a float in a serializable holder.
 */
package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * 匹配值
 */
public class MatchValue implements Serializable {
    public float value;
}
