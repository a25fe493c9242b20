/*
 * Serializable expression bubble data holding a single showHi string.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * <p>
 * 表情气泡实体类
 */
public class HiExpressionInfo implements Serializable {

    public String showHi;
}
