/*
 * Serializable card button settings: day and night image URLs plus the link URL the button opens.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 *
 * 卡片按钮配置实体
 */
public class ButtonConfig implements Serializable {
    public String dayImageUrl;
    public String nightImageUrl;
    public String linkUrl;
}
