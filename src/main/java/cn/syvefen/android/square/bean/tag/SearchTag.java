/*
 * Serializable search result item for a tag. It implements RingMultiItem with a fixed item type of
 * 0, so every instance reports the same type. The two constructors fill different fields: one sets
 * name and postCountStr, the other sets name, number and top.
 */
package cn.syvefen.android.square.bean.tag;

import cn.syvefen.android.lib.common.RingMultiItem;

import java.io.Serializable;

public class SearchTag implements Serializable, RingMultiItem {
	public long tagId;
	public String name;
	//帖子标签表现形式
	public String postCountStr;
	//发现页标签表现形式
	public Long postNumber;
	public String description;
	public String image;
	public boolean is_hot;
	public boolean is_new;
	public Long seeCount;
	public Long viewCount;
	public String seeCountStr;
	public String viewCountStr;
	public Boolean followed;

	/**
	 * Because this field is transient, it is skipped by Java serialization and reads 0 after
	 * deserialization, whatever value it held before.
	 */
	public transient int lastOrFirst = 0;
	public boolean top;
	public int number;

	public String pSearch;

	public String searchId;

	public SearchPostTagInfo postTagIntro;
	public SearchTag(String name, String postCountStr) {
		this.name = name;
		this.postCountStr = postCountStr;
	}

	public SearchTag(String tag, int sum, boolean isTop) {
		name = tag;
		number = sum;
		top = isTop;
	}

	@Override
	public int getItemType() {
		return 0;
	}
}
