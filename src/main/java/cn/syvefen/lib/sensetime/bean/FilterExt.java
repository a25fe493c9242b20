/*
 * Extra filter data read by FilterConvert: a dynamic flag, concentration text, a face entry and an
 * old numeric id that replaces the current id when it is above 0.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class FilterExt implements Serializable {
	public int dynamic;
	public String concentration;
	public CameraFaceBean comicFace;

	// 旧滤镜编码
	public int oldId;
}
