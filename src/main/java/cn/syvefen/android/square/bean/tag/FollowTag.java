/*
 * Tag subtype that adds frequency, hot and popularity values, a type code, a geo position with
 * location text, a creation time and an officialTag int.
 */
package cn.syvefen.android.square.bean.tag;

import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.Tag;

public class FollowTag extends Tag {

	public int frequency;
	public boolean hot;
	public int popularity;
	public int type;
	public PositionInfo geoPositionInfo;
	public String locationStr;
	public long createTime;

	public int officialTag;
}
