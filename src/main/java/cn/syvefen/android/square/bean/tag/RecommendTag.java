/*
 * Tag subtype that carries a type code, an official marker, a position and the custom and
 * pick-card flags.
 */
package cn.syvefen.android.square.bean.tag;

import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.bean.Tag;

public class RecommendTag extends Tag {

	public int type;
	public int officialTag;
	public PositionInfo geoPositionInfo;

	public boolean isCustom;
	public boolean isPickCard;

	/**
	 * Maps desc onto the inherited name and id onto the inherited postId; officialTag,
	 * geoPositionInfo and isPickCard keep their defaults.
	 */
	public RecommendTag(String desc, int type, boolean isCustom, long id){
		name = desc;
		this.type = type;
		this.isCustom = isCustom;
		postId = id;
	}
}
