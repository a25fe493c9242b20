/*
 * Serializable holder of a filter type and the face entry it points to.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class CartoonAdBean implements Serializable {
	//1-跳转回形聊页面 2-跳转漫画形象页面
	public int filterType;
	public CameraFaceBean comicFace;
}
