package cn.melvono.lib.ring_entity;

import java.io.Serializable;

/**
 * 清除主页背景接口的返回，调用方只关心请求成功与否。
 */
public class WishesInfoBean implements Serializable {
}
