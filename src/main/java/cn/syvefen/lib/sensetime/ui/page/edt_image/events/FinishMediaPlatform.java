package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

/**
 * 发布相关事件
 */
public class FinishMediaPlatform implements Serializable {
}
