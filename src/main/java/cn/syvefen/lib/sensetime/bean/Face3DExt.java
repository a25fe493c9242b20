/*
 * Serializable holder for 3D face resource data: source and image addresses, a result image
 * address, an update flag, an md5 string, parameters and two owner fields.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class Face3DExt implements Serializable {
	public String sourceUrl;
	public String imageUrl;
	//面具人脸建模完成之后结果图
	public String dynamicSourceUrl;
	public int showUpdate;
	public String md5;
	public String params;
	public boolean isRing;
	public int userId;

	/**
	 * The text lists every field except userId, and it prints isRing inside quotes.
	 */
	@Override
	public String toString() {
		return "Face3DExt{" +
				"sourceUrl='" + sourceUrl + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", dynamicSourceUrl='" + dynamicSourceUrl + '\'' +
				", showUpdate=" + showUpdate +
				", md5='" + md5 + '\'' +
				", params='" + params + '\'' +
				", isRing='" + isRing + '\'' +
				'}';
	}
}
