/*
 * Serializable request body that holds Base64 image strings together with either postText or
 * content. Each constructor sets only its own pair, leaving the other text field and postType
 * null.
 */
package cn.syvefen.android.square.bean.tag;

import java.io.Serializable;
import java.util.List;

public class ImgBase64TagBean implements Serializable {

	public String content;
	public List<String> imgBase64s;
	public String postType;
	public String postText;

	public ImgBase64TagBean(List<String> imgBase64s, String postText) {
		this.imgBase64s = imgBase64s;
		this.postText = postText;
	}

	public ImgBase64TagBean(String content, List<String> imgBase64s) {
		this.imgBase64s= imgBase64s;
		this.content = content;
	}
}
