/*
 * Converts remote filter and sticker records into the camera's FilterParams and StickerParams,
 * converts filters back, and looks items up by id in the dynamic resource store. Each lookup first
 * checks that the store is initialized, then fetches a resource set by its key and scans the
 * source list of every type. The converters return null for null input and treat an integer flag
 * as true only when it equals 1. The filter and sticker lookups keep scanning after a match, so
 * the last matching type decides the result. The template lookup returns the first match and fills
 * file location fields on it.
 */
package cn.syvefen.lib.sensetime.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization;
import cn.syvefen.android.mediaedit.entity.RemoteTemplateType;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.views.template.RemoteTemplateResources;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 滤镜转换类
 */
public class FilterConvert {

	/**
	 * 滤镜实体转换实体
	 */
	public static FilterParams remoteFilterParams2FilterParams(RemoteFilterParams sticker) {
		if (sticker == null) {
			return null;
		}
		// nameEn fills both nameEN and nameENUI. Strength, id and image id start at 0, and the id
		// is set just below.
		FilterParams stickerParams = new FilterParams(sticker.nameEn, sticker.nameEn, sticker.getName(), null, 0, 0, 0);
		stickerParams.filterImageUrl = sticker.imageUrl;
		stickerParams.filterLutUrl = sticker.backgroundUrl;
		stickerParams.filterResourceUrl = sticker.getSourceUrl();
		// Only the value 1 turns quick apply on; 0, 2 or any other value leaves it off.
		stickerParams.enableQuickApply = sticker.enableQuickApply == 1 ? true : false;
		stickerParams.lowEndVisibility = sticker.lowEndVisibility;
		stickerParams.filterType = sticker.subTypeId;
		// The current id is set first. An ext whose oldId is above 0 replaces it further down, so
		// an old numeric code wins over the new id.
		stickerParams.resID = sticker.getId();
		FilterExt ext = sticker.ext;
		if (ext != null) {
			stickerParams.dynamic = ext.dynamic;
			stickerParams.comicFace = ext.comicFace;
			// Strength comes from the concentration text, so "0.8" gives 0.8f. A null or
			// unparsable value such as "abc" falls back to 1.0f. Without an ext, leavel stays 0
			// from the constructor.
			try {
				stickerParams.leavel = Float.parseFloat(ext.concentration);
			} catch (Exception e) {
				stickerParams.leavel = 1.0f;
				e.printStackTrace();
			}
			if (sticker.ext.oldId > 0) {
				stickerParams.resID = sticker.ext.oldId;
			}
		}
		return stickerParams;
	}

	public static RemoteFilterParams filterParams2RemoteFilterParams(FilterParams item) {
		if (item == null) {
			return null;
		}
		// In the reverse conversion filterType is not carried back. Because a fresh ext is always
		// created, its oldId is 0 and the id travels only through setId.
		RemoteFilterParams remoteFilterParams = new RemoteFilterParams();
		remoteFilterParams.setName(item.nameCN);
		remoteFilterParams.nameEn = item.nameEN;
		remoteFilterParams.imageUrl = item.filterImageUrl;
		remoteFilterParams.backgroundUrl = item.filterLutUrl;
		remoteFilterParams.setSourceUrl(item.filterResourceUrl);
		remoteFilterParams.setId(item.resID);
		remoteFilterParams.enableQuickApply = item.enableQuickApply ? 1 : 0;
		remoteFilterParams.lowEndVisibility = item.lowEndVisibility;
		FilterExt ext = new FilterExt();
		remoteFilterParams.ext = ext;

		ext.dynamic = item.dynamic;
		ext.comicFace = item.comicFace;
		// Strength is written back as text: 0.8f becomes "0.8", which
		// remoteFilterParams2FilterParams parses back to the same value.
		ext.concentration = String.valueOf(item.leavel);


		return remoteFilterParams;
	}


	/**
	 * 滤镜item 实体转换
	 */
	public static FilterParams findMatchRemoteFilterParams(String itemId) {
		// If the resources are not initialized, the method returns null without reading the store.
		boolean doesInitialized = RingResourcesInitialization.doesInitialized();
		FilterParams result = null;
		if (doesInitialized) {
			// The string is the store key for the filter resource set.
			RemoteFilterResources remoteFilterResources = RingResourcesManager.get(
					"3",
					RemoteFilterResources.class);
			if (remoteFilterResources == null) {
				return null;
			}
			List<RemoteFilterType> typeList = remoteFilterResources.subTypes;
			if (ListUtils.isEmpty(typeList)) {
				return null;
			}
			// 每个分类取第一个匹配项，后面分类的匹配项覆盖前面的
			for (RemoteFilterType filterType : typeList) {
				if (ListUtils.isEmpty(filterType.sources)) {
					continue;
				}
				// itemId is dereferenced here, so it must be non-null once any source is reached.
				// For example, "12" matches a source whose ext.oldId is 12 or whose id is 12.
				for (RemoteFilterParams filterParam : filterType.sources) {
					// Matches either the old numeric id or the current id, both compared as
					// strings; a source without ext is matched by its current id only.
					if ((filterParam.ext == null || !itemId.equals(String.valueOf(filterParam.ext.oldId)))
							&& (filterParam.getId() == null || !itemId.equals(filterParam.getId().toString()))) {
						continue;
					}
					result = remoteFilterParams2FilterParams(filterParam);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 贴纸种类实体标签转换
	 */
	public static StickerType remoteStickerType2StickerType(RemoteStickerType remoteStickerType) {
		if (remoteStickerType == null) {
			return null;
		}
		StickerType stickerType = new StickerType(remoteStickerType.getName());
		stickerType.type = remoteStickerType.type;
		try {
			// tabType is parsed from nameDesc only when it has text. "2" gives 2, while "x" prints
			// the stack trace and leaves tabType at its default.
			if (!TextUtils.isEmpty(remoteStickerType.nameDesc)) {
				stickerType.tabType = Integer.parseInt(remoteStickerType.nameDesc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stickerType.id = remoteStickerType.getId();
		return stickerType;
	}

	/**
	 * 贴纸对象实体转换
	 */
	public static StickerParams remoteStickerParams2StickerParams(RemoteStickerParams sticker) {
		if (sticker == null) {
			return null;
		}
		StickerParams stickerParams = new StickerParams();
		// The id starts as the text of the numeric id and is replaced further down by ext.oldId
		// when that is non-empty.
		stickerParams.id = String.valueOf(sticker.getId());
		stickerParams.nameEN = sticker.nameEn;
		stickerParams.type = sticker.sourceType;
		stickerParams.subTypeId = sticker.subTypeId;
		stickerParams.imageUrl = sticker.imageUrl;
		stickerParams.cameraRestrict = sticker.cameraRestrict;
		stickerParams.enableAutoRotation = sticker.enableAutoRotation == 1;
		stickerParams.enableQuickApply = sticker.enableQuickApply == 1;
		stickerParams.isRing = sticker.isRing == 1;
		// isRing picks the main address. When it is 1, the main list holds ringSourceUrl and
		// ringResourceUrl is empty. Otherwise the main list holds the normal source address and
		// ringSourceUrl goes into ringResourceUrl. The singleton list cannot be modified.
		stickerParams.mainResourceUrlList = Collections.singletonList(stickerParams.isRing ? sticker.ringSourceUrl : sticker.getSourceUrl());
		stickerParams.ringResourceUrl = stickerParams.isRing ? "" : sticker.ringSourceUrl;
		StickerExt ext = sticker.ext;
		if (ext != null) {
			stickerParams.showUpdate = ext.showUpdate;
			stickerParams.bizType = ext.bizType;
			stickerParams.prompt = ext.prompt;
			stickerParams.promptCamera = ext.promptCamera;
			stickerParams.promptImgCamera = ext.promptImgCamera;
			stickerParams.promptImgChat = ext.promptImgChat;
			stickerParams.promptImgRule = ext.promptImgRule;
			stickerParams.promptImgSquare = ext.promptImgSquare;
			stickerParams.promptTitleChat = ext.promptTitleChat;
			stickerParams.promptTitleSquare = ext.promptTitleSquare;
			stickerParams.relatedTag = ext.relatedTag;
			stickerParams.musicUrl = ext.musicUrl;
			stickerParams.quickIconUrl = ext.quickIconUrl;
			stickerParams.afterResourceUrlList = ext.afterResourceUrlList;
			stickerParams.beautyResourceUrlList = ext.beautyResourceUrlList;
			stickerParams.beauty = ext.beauty;
			// As with the other flags, only an enableBeauty of 1 gives true.
			stickerParams.enableBeauty = ext.enableBeauty == 1;
			stickerParams.faceHideType = ext.faceHideType;

			stickerParams.ruleTitle = ext.ruleTitle;
			stickerParams.ruleDescribe = ext.ruleDescribe;

			// The scene text is split on commas, so "1,3" gives [1, 3]. A single bad token throws,
			// such as " 3" in "1, 3". Because the list is assigned only after the loop, sceneList
			// then stays unset rather than partly filled.
			try {
				if (!TextUtils.isEmpty(ext.scene)) {
					String[] strings = sticker.ext.scene.split(",");
					List<Integer> sceneList = new ArrayList<>(4);
					for (String s : strings) {
						sceneList.add(Integer.parseInt(s));
					}
					stickerParams.sceneList = sceneList;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The same parse rule applies as for the scene list: any bad entry leaves
			// pictureRestrictList unset.
			try {
				if (!TextUtils.isEmpty(sticker.ext.pictureRestrict)) {
					String[] pictureRestricts = sticker.ext.pictureRestrict.split(",");
					List<Integer> pictureRestrictList = new ArrayList<>(4);
					for (String s : pictureRestricts) {
						pictureRestrictList.add(Integer.parseInt(s));
					}
					stickerParams.pictureRestrictList = pictureRestrictList;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			//老贴纸 使用老编码 新贴纸 用字符串
			if (!TextUtils.isEmpty(sticker.ext.oldId)) {
				stickerParams.id = sticker.ext.oldId;
			}
		}
		return stickerParams;
	}

	public static RemoteStickerParams stickerParams2RemoteFilterParams(StickerParams item) {
		if (item == null) {
			return null;
		}
		RemoteStickerParams remoteStickerParams = new RemoteStickerParams();

		return remoteStickerParams;
	}

	/**
	 * Looks a sticker up by id in the same way as the filter lookup, but compares ext.oldId
	 * directly as text.
	 */
	public static StickerParams findMatchRemoteStickerParams(String itemId) {
		boolean doesInitialized = RingResourcesInitialization.doesInitialized();
		StickerParams result = null;
		if (doesInitialized) {
			// The string is the store key for the sticker resource set.
			RemoteStickerResources remoteStickerResources = RingResourcesManager.get(
					"2",
					RemoteStickerResources.class);
			if (remoteStickerResources == null) {
				return null;
			}
			List<RemoteStickerType> typeList = remoteStickerResources.subTypes;
			if (ListUtils.isEmpty(typeList)) {
				return null;
			}
			// 每个分类取第一个匹配项，后面分类的匹配结果覆盖前面的
			for (RemoteStickerType stickerType : typeList) {
				if (ListUtils.isEmpty(stickerType.sources)) {
					continue;
				}
				for (RemoteStickerParams stickerParam : stickerType.sources) {
					if ((stickerParam.ext == null || !itemId.equals(stickerParam.ext.oldId))
							&& (stickerParam.getId() == null || !itemId.equals(stickerParam.getId().toString()))) {
						//新数据使用序列化id
						continue;
					}
					// A match is converted only when isRing is 1 or sourceType is 1. Any other
					// match sets result to null, which also clears a match found in an earlier
					// type.
					if (stickerParam.isRing == 1 || stickerParam.sourceType == 1) {
						result = remoteStickerParams2StickerParams(stickerParam);
					} else {
						result = null;
					}
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Unlike the filter and sticker lookups, this one returns the first match. It returns null for
	 * a null context or an empty id, and it never matches an id of 0 or below.
	 */
	public static Template findMatchRemoteTemplate(Context context,String itemId) {
		if (context == null || TextUtils.isEmpty(itemId)) {
			return null;
		}
		boolean doesInitialized = RingResourcesInitialization.doesInitialized();
		if (doesInitialized) {
			// The string is the store key for the template resource set.
			RemoteTemplateResources remoteTemplateResources = RingResourcesManager.get(
					"41",
					RemoteTemplateResources.class);
			if (remoteTemplateResources == null) {
				return null;
			}
			List<RemoteTemplateType> typeList = remoteTemplateResources.subTypes;
			if (ListUtils.isEmpty(typeList)) {
				return null;
			}
			for (int i = 0; i < typeList.size(); i++) {
				RemoteTemplateType templateType = typeList.get(i);
				if (ListUtils.isEmpty(templateType.sources)) {
					continue;
				}
				for (Template template : templateType.sources) {
					if (template.getId() != null && template.getId() > 0 && itemId.equals(String.valueOf(template.getId()))) {
						// These fields are written on the instance taken from the source list, so
						// that instance keeps them afterwards. parentIndex is the position of the
						// type in typeList, so a match in the third type gets 2.
						template.parentIndex = i;
						template.parentId = templateType.getId();
						// The file name is the text after the last slash of the source address, so
						// "a/b/x.zip" gives "x.zip". It is placed in the camera template folder
						// under the files directory.
						template.fileName = template.getSourceUrl().substring(template.getSourceUrl().lastIndexOf("/") + 1);
						template.filePath = context.getFilesDir() + "/ring/camera/template/" + template.fileName;
						// exits checks the path with its extension removed, for example
						// ".../template/x" for "x.zip". This needs a "." somewhere in the path,
						// because lastIndexOf returns -1 otherwise and substring then throws.
						String filePath = template.filePath.substring(0, template.filePath.lastIndexOf("."));
						template.exits = (new File(filePath)).exists();
						return template;
					}
				}
			}
		}
		return null;
	}
}
