package cn.syvefen.android.client.component.middle.platform.model.api;

import java.io.Serializable;

/**
 * 基础响应对象
 *
 */
public class BaseApiBean implements Serializable {
}
