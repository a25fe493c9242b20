/*
 * Holds an avatar's per-component setup as a list of AspectData entries, one per face component
 * type, each with prop bundles, colors and face parameter bundles. setBundleFiles walks that list
 * and turns each bundle URL into an absolute path through NetWorkUtils.getDirFile. It stores one
 * path per prop component in the path fields and gathers dynamic resource paths into otherPath.
 * The get...BundleName methods compute the same kind of path on demand for a single component.
 * setAvatarType swaps one component's entry, and getAvatarType and getAvatarTypeIndex look entries
 * up by componentType; all of these need data set first. Nested classes model bundles, colors and
 * parameters, and deepClone copies the whole object graph by Java serialization.
 */
package cn.syvefen.lib.sensetime.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.utils.NetWorkUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RingAvatarDataBack implements Serializable {

	/**
	 * Component-type codes matched against AspectData.componentType and
	 * AspectBundle.componentType; no constant here uses 1, and getNewComponentTypeFromOld
	 * translates an older 1-to-15 numbering into these values.
	 */
	public static final int AVATAR_FACE_FACE_SIDE = -1;//脸轮廓
	public static final int AVATAR_FACE_HAIR = 2;    //头发
	public static final int AVATAR_FACE_SHAPE = 3; //脸型
	public static final int AVATAR_FACE_SAIHONG = 4; //腮红
	public static final int AVATAR_FACE_MEIMAO = 5;  //眉毛
	public static final int AVATAR_FACE_EYE = 6;//眼睛
	public static final int AVATAR_FACE_YANXIAN = 7;//眼线
	public static final int AVATAR_FACE_YANYING = 8;//眼影
	public static final int AVATAR_FACE_LIP = 9;    //唇彩
	public static final int AVATAR_FACE_KOUHONG = 10; //口红
	public static final int AVATAR_FACE_NOSE = 11;//鼻部
	public static final int AVATAR_FACE_HUZI = 12;//胡子
	public static final int AVATAR_FACE_LIANZHUANG = 13;//脸妆
	public static final int AVATAR_FACE_ERSHI = 14;//耳饰
	public static final int AVATAR_FACE_YANJING = 15;//眼镜
	public static final int AVATAR_FACE_HAT = 16;//帽子
	public static final int AVATAR_FACE_FAGU = 17;//发箍

	/**
	 * Bundle name that getCustomBundle looks for among an AspectData's bundleInfos.
	 */
	private static final String DEFAULT = "default";
	public String maleBundleUrl;//男性bundle地址
	public String maleBundleMd5;
	public String bgBundleMd5;
	public String bgBundleUrl;//背景bundle地址
	public String hairPath;//发型地址
	public int isRing;
	public int percent;
	public String hatPath;//帽子地址

	public String imageUrl;//默认头像地址
	public String bundleName;//bundle名
	public boolean isExist;

	/**
	 * setBundleFiles fills this with the absolute paths of bundles' dynamic resources, without
	 * duplicates; resetBundleFiles does not clear it, so entries from earlier calls remain.
	 */
	public String[] otherPath;//其他需要下载的资源文件
	/**
	 * 当前设置类型，2表示发型相关
	 */
	public int currentType;

	public String faguPath;
	public String glassPath;
	public String saihongPath;
	public String lianzhuangPath;
	public String huziPath;
	public String ershiPath;
	public String yanxianPath;
	public String yanyingPath;
	public String kouhongPaht;
	/**
	 * getAvatarType, getAvatarTypeIndex, setAvatarType and setBundleFiles iterate this list
	 * without a null check, so it must be set through setData before any of them is called.
	 */
	private List<AspectData> data;

	public List<AspectData> getData() {
		return data;
	}

	public void setData(List<AspectData> data) {
		this.data = data;
	}

	/**
	 * setBundleFiles calls this first, so a component with no usable bundle in data ends up as ""
	 * rather than keeping a path from an earlier call.
	 */
	public void resetBundleFiles() {
		this.hairPath = "";
		this.hatPath = "";
		this.faguPath = "";
		this.glassPath = "";
		this.saihongPath = "";
		this.lianzhuangPath = "";
		this.huziPath = "";
		this.ershiPath = "";
		this.yanxianPath = "";
		this.yanyingPath = "";
		this.kouhongPaht = "";
	}

	/**
	 * Replaces the entry for componentType with aspectData; a null aspectData or a type with no
	 * entry leaves the list unchanged, and nothing is appended.
	 */
	public void setAvatarType(int componentType, @Nullable AspectData aspectData) {
		if (aspectData == null) {
			return;
		}
		// The loop variable shadows the field, which is why the replacement below names this.data
		// explicitly.
		for (AspectData data : data) {
			if (data.componentType == componentType) {
				// replaceAll swaps every element equal to the matched entry (AspectData does not
				// override equals, so this means the same object) for aspectData; break ends the
				// scan at the first entry of that type.
				Collections.replaceAll(this.data, data, aspectData);
				break;
			}
		}
	}

	/**
	 * For each bundle with a non-empty URL, this resolves the path, records any dynamic resource
	 * path in otherPath, then stores the path in the field for the entry's componentType; when one
	 * component has several such bundles the last one wins, whereas the get...BundleName methods
	 * return the first.
	 */
	public void setBundleFiles() {
		resetBundleFiles();
		for (AspectData aspectData : data) {
			List<AspectPropBundle> bundles = aspectData.bundleInfos;
			if (bundles == null) {
				continue;
			}

			// bundleInfos holds AspectPropBundle, iterated here through its superclass
			// AspectBundle.
			for (AspectBundle bundle : bundles) {
				if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
					String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
					// Dynamic resources are collected for every component type, including types
					// that have no path field below.
					if (!StringUtils.isEmpty(bundle.dynamicResourceUrl)) {
						if (otherPath == null) {
							otherPath = new String[]{NetWorkUtils.getDirFile(bundle.dynamicResourceUrl).getAbsolutePath()};
						} else {
							// Arrays.asList gives a fixed-size view, so the array is copied into
							// an ArrayList before adding; e.g. otherPath ["/a"] plus a new "/b"
							// becomes ["/a","/b"], while "/a" again leaves it unchanged.
							List<String> strings = Arrays.asList(otherPath);
							List<String> list = new ArrayList<>(strings);
							if (!strings.contains(NetWorkUtils.getDirFile(bundle.dynamicResourceUrl).getAbsolutePath())) {
								list.add(NetWorkUtils.getDirFile(bundle.dynamicResourceUrl).getAbsolutePath());
							}
							otherPath = list.toArray(new String[list.size()]);
						}
					}
					// These eleven types are the same set that getDataType marks as
					// BUNDLE_DATA_TYPE_PROP; for AVATAR_FACE_SHAPE, EYE, MEIMAO, LIP, NOSE and
					// FACE_SIDE the resolved path is not stored anywhere.
					if (aspectData.componentType == AVATAR_FACE_HAIR) {
						hairPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_HAT) {
						hatPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_FAGU) {
						faguPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_YANJING) {
						glassPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_SAIHONG) {
						saihongPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_LIANZHUANG) {
						lianzhuangPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_HUZI) {
						huziPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_ERSHI) {
						ershiPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_YANXIAN) {
						yanxianPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_YANYING) {
						yanyingPath = path;
					} else if (aspectData.componentType == AVATAR_FACE_KOUHONG) {
						kouhongPaht = path;
					}
				}
			}


		}
	}

	/**
	 * Like the other getters, a data list with no hair entry returns "".
	 */
	public String getAvatarHairBundleName() {
		// The result is the resolved path of the first bundleInfos entry whose URL is non-empty,
		// and an entry whose bundles all have empty URLs also yields ""; each get...BundleName
		// method below repeats this lookup for its own component type.
		AspectData aspectData = getAvatarType(AVATAR_FACE_HAIR);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public AspectColor getAvatarHairColor() {
		// Requires a hair entry that has at least one color, and returns the first color.
		return getAvatarType(AVATAR_FACE_HAIR).colors.get(0);
	}

	public String getAvatarHatBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_HAT);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarHairHoopBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_FAGU);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarGlassBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_YANJING);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarSaihongBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_SAIHONG);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarFaceMakeupBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_LIANZHUANG);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarBeardBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_HUZI);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarErshiBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_ERSHI);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarEyeLinerBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_YANXIAN);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarKongHongBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_KOUHONG);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	public String getAvatarEyeShadowBundleName() {
		AspectData aspectData = getAvatarType(AVATAR_FACE_YANYING);
		if (aspectData == null) {
			return "";
		}
		for (AspectBundle bundle : aspectData.bundleInfos) {
			if (!TextUtils.isEmpty(bundle.getBundleUrl())) {
				String path = NetWorkUtils.getDirFile(bundle.getBundleUrl()).getAbsolutePath();
				return path;
			}
		}
		return "";
	}

	/**
	 * Serializes this object to an in-memory byte array and reads it back, so the result shares no
	 * mutable objects with the original; any reachable object that is not Serializable makes
	 * writeObject throw NotSerializableException, and the caller must cast the returned Object.
	 */
	public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
		// 将对象写到流里
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectOutputStream oo = new ObjectOutputStream(bo);
		oo.writeObject(this);
		// 从流里读出来
		ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
		ObjectInputStream oi = new ObjectInputStream(bi);
		return (oi.readObject());
	}

	/**
	 * Linear search returning the first entry whose componentType equals type, or null when none
	 * matches.
	 */
	public AspectData getAvatarType(int type) {
		for (int i = 0; i < data.size(); i++) {
			AspectData aspectData = data.get(i);
			if (aspectData.componentType == type) {
				return aspectData;
			}
		}
		return null;
	}

	/**
	 * Same search returning the position; when no entry matches it returns 0, which a caller
	 * cannot tell apart from a match at the first position.
	 */
	public int getAvatarTypeIndex(int type) {
		for (int i = 0; i < data.size(); i++) {
			AspectData aspectData = data.get(i);
			if (aspectData.componentType == type) {
				return i;
			}
		}
		return 0;
	}


	/**
	 * One face component: its type, version, candidate prop bundles in bundleInfos, colors, and
	 * face parameter bundles in facepupInfos.
	 */
	public static class AspectData implements Serializable {
		public String title;
		public int componentType;
		public int dataType;
		public String version;
		public List<AspectBundle> bundles;
		public List<AspectPropBundle> bundleInfos;
		public List<AspectColor> colors;
		public List<AspectParamBundle> facepupInfos;
		public String colorsParam;

		/**
		 * Returns the first bundleInfos entry named "default", or null; calling equals on DEFAULT
		 * keeps a null bundleName from throwing.
		 */
		public AspectBundle getCustomBundle() {
			for (AspectBundle bundle : bundleInfos) {
				if (DEFAULT.equals(bundle.bundleName)) {
					return bundle;
				}
			}
			return null;
		}

		/**
		 * Returns nothing and instead assigns dataType: BUNDLE_DATA_TYPE_PROP for the eleven prop
		 * component types and BUNDLE_DATA_TYPE_PARAM for any other type.
		 */
		public void getDataType() {
			if (componentType == AVATAR_FACE_HAIR ||
					componentType == AVATAR_FACE_SAIHONG ||
					componentType == AVATAR_FACE_YANXIAN ||
					componentType == AVATAR_FACE_YANYING ||
					componentType == AVATAR_FACE_KOUHONG ||
					componentType == AVATAR_FACE_ERSHI ||
					componentType == AVATAR_FACE_HAT ||
					componentType == AVATAR_FACE_YANJING ||
					componentType == AVATAR_FACE_FAGU ||
					componentType == AVATAR_FACE_LIANZHUANG ||
					componentType == AVATAR_FACE_HUZI) {
				dataType = BUNDLE_DATA_TYPE_PROP;

			} else {
				dataType = BUNDLE_DATA_TYPE_PARAM;
			}
		}

		/**
		 * Maps the older numbering to the AVATAR_FACE_ constants, e.g. old 6 becomes
		 * AVATAR_FACE_SAIHONG (4) and old 2 becomes AVATAR_FACE_EYE (6); any other input,
		 * including 0, yields AVATAR_FACE_HAIR. It reads no instance state.
		 */
		public int getNewComponentTypeFromOld(int type) {
			switch (type) {
				case 1:
					return RingAvatarDataBack.AVATAR_FACE_SHAPE;
				case 2:
					return RingAvatarDataBack.AVATAR_FACE_EYE;
				case 3:
					return RingAvatarDataBack.AVATAR_FACE_LIP;
				case 4:
					return RingAvatarDataBack.AVATAR_FACE_NOSE;
				case 5:
					return RingAvatarDataBack.AVATAR_FACE_MEIMAO;
				case 6:
					return RingAvatarDataBack.AVATAR_FACE_SAIHONG;
				case 7:
					return RingAvatarDataBack.AVATAR_FACE_YANYING;
				case 8:
					return RingAvatarDataBack.AVATAR_FACE_YANXIAN;
				case 9:
					return RingAvatarDataBack.AVATAR_FACE_KOUHONG;
				case 10:
					return RingAvatarDataBack.AVATAR_FACE_HUZI;
				case 11:
					return RingAvatarDataBack.AVATAR_FACE_LIANZHUANG;
				case 12:
					return RingAvatarDataBack.AVATAR_FACE_ERSHI;
				case 13:
					return RingAvatarDataBack.AVATAR_FACE_YANJING;
				case 14:
					return RingAvatarDataBack.AVATAR_FACE_HAT;
				case 15:
					return RingAvatarDataBack.AVATAR_FACE_FAGU;
			}
			return RingAvatarDataBack.AVATAR_FACE_HAIR;
		}
	}

	/**
	 * One downloadable bundle with its URL, icon, md5 and parameter list, extended by both the
	 * prop and the parameter bundle classes.
	 */
	public static class AspectBundle implements Serializable {
		public String bundleName;
		public String bundleID;
		public String bundleUrl;
		public String iconName;
		public String iconUrl;
		public String color;
		public int dataType;
		public boolean newLabel;
		public String md5;
		public List<AspectBundleParam> params;
		public String dynamicResourceUrl;
		public int componentType;
		public int isRing;
		public int percent;
		public boolean isCustom;

		public String getBundleUrl() {
			return bundleUrl;
		}

		/**
		 * Recomputes dataType from componentType with the same rule as AspectData.getDataType and
		 * stores it, so any value already held in dataType is overwritten before being returned.
		 */
		public int getDataType() {
			if (componentType == AVATAR_FACE_HAIR ||
					componentType == AVATAR_FACE_SAIHONG ||

					componentType == AVATAR_FACE_YANXIAN ||
					componentType == AVATAR_FACE_YANYING ||
					componentType == AVATAR_FACE_KOUHONG ||

					componentType == AVATAR_FACE_ERSHI ||
					componentType == AVATAR_FACE_HAT ||
					componentType == AVATAR_FACE_YANJING ||

					componentType == AVATAR_FACE_FAGU ||
					componentType == AVATAR_FACE_LIANZHUANG ||
					componentType == AVATAR_FACE_HUZI) {
				dataType = BUNDLE_DATA_TYPE_PROP;

			} else {
				dataType = BUNDLE_DATA_TYPE_PARAM;
			}
			return dataType;
		}

		public String bundleMd5;

		public String bundleSize;

		@Override
		public String toString() {
			// Prints dataType as stored, which reflects either the last getDataType call or a
			// value assigned directly.
			return "AspectBundle{" +
					", bundleName='" + bundleName + '\'' +
							", bundleUrl='" + bundleUrl + '\'' +
							", iconName='" + iconName + '\'' +
							", iconUrl='" + iconUrl + '\'' +
							", md5='" + md5 + '\'' +
							", dynamicResourceUrl='" + dynamicResourceUrl + '\'' +
							", componentType=" + componentType +
							", isRing=" + isRing +
							", percent=" + percent +
							", dataType=" + dataType +
					'}';
		}

		/**
		 * Same serialization round trip as the outer deepClone, covering this bundle and its
		 * params list.
		 */
		public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
			// 将对象写到流里
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			oo.writeObject(this);
			// 从流里读出来
			ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
			ObjectInputStream oi = new ObjectInputStream(bi);
			return (oi.readObject());
		}
	}

	public static class AspectPropBundle extends AspectBundle {
		public String bundleID;
	}

	/**
	 * As a non-static inner class, each instance holds a reference to an enclosing
	 * RingAvatarDataBack, which must exist to create one and which serialization writes along with
	 * the color.
	 */
	public class AspectColor implements Serializable {
		public int r;
		public int g;
		public int b;
		public float satura_scale;
		public float bright_scale;
		/**
		 * Starts at -1 so that an unset intensity is left out of getRGB.
		 */
		public float intensity = -1f;

		/**
		 * Returns 3, 5 or 6 values: e.g. r=255, g=0, b=0 with bright_scale 0.5 and intensity -1
		 * gives {255,0,0,0.0,0.5}, and with intensity 0.8 the result carries 0.8 as a sixth value.
		 */
		public double[] getRGB() {
			if (intensity > 0) {
				return new double[]{r, g, b, satura_scale, bright_scale, intensity};
			}
			if (satura_scale > 0 || bright_scale > 0) {
				return new double[]{r, g, b, satura_scale, bright_scale};
			}

			return new double[]{r, g, b};
		}
	}


	public static class AspectBundleParam implements Serializable {
		public String paramS;
		public String paramB;
		public float value;
		public String title;
		public String icon;
		public String icon_sel;
		public float valueTemp = -10000;

		/**
		 * Builds a new instance from src, copying only paramS, paramB, value and valueTemp; title,
		 * icon and icon_sel stay null, and the receiver's own fields are not read.
		 */
		public AspectBundleParam cloneIt(AspectBundleParam src) {
			AspectBundleParam bundleParam = new AspectBundleParam();
			bundleParam.paramS = src.paramS;
			bundleParam.paramB = src.paramB;
			bundleParam.value = src.value;
			bundleParam.valueTemp = src.valueTemp;
			return bundleParam;
		}

		public String getParamsKey() {
			// A value of 0 or above selects paramB and a negative value selects paramS, e.g. 0.4
			// gives paramB and -0.4 gives paramS.
			return value >= 0 ? paramB : paramS;
		}

		@Override
		public String toString() {
			return "AspectBundleParam{" +
					"paramS='" + paramS + '\'' +
					", paramB='" + paramB + '\'' +
					", value=" + value +
					'}';
		}
	}

	/**
	 * Parameter bundle that adds a key-to-float map and the same two-key value scheme as
	 * AspectBundleParam.
	 */
	public static class AspectParamBundle extends AspectBundle {

		public String dataID;
		public String icon;
		public String title;
		public Map<String, Float> data;
		public String paramS;
		public String paramB;
		public float value;
		public float valueTemp = -10000;

		/**
		 * Produces one line "key = k,value = v" per entry in keySet order, or an empty string for
		 * a null or empty map.
		 */
		private String mapToString() {
			StringBuilder builder = new StringBuilder();
			if (data == null || data.isEmpty()) {
				return builder.toString();
			}
			for (String s : data.keySet()) {
				builder.append("key = ").append(s).append(",value = ").append(data.get(s)).append("\n");
			}
			return builder.toString();

		}

		/**
		 * Copies the same four fields as AspectBundleParam.cloneIt; data, title, icon and every
		 * inherited bundle field are left at their defaults.
		 */
		public AspectParamBundle cloneIt(AspectParamBundle src) {
			AspectParamBundle bundleParam = new AspectParamBundle();
			bundleParam.paramS = src.paramS;
			bundleParam.paramB = src.paramB;
			bundleParam.value = src.value;
			bundleParam.valueTemp = src.valueTemp;
			return bundleParam;
		}

		public String getParamsKey() {
			return value >= 0 ? paramB : paramS;
		}

		@Override
		public String toString() {
			return "AspectParamBundle{" +
					", bundleName='" + bundleName + '\'' +
					", bundleUrl='" + bundleUrl + '\'' +
					", iconName='" + iconName + '\'' +
					", iconUrl='" + iconUrl + '\'' +
					", data=" + mapToString() +
					", valueTemp=" + valueTemp +
					'}';
		}
	}

	/**
	 * Integer fields in Increase/Reduce pairs for each face measure; this class and the four after
	 * it are not Serializable, so deepClone cannot copy an object graph that reaches them.
	 */
	public static class AspectFaceBundleParam {
		public int faceLengthIncrease;
		public int faceLengthReduce;
		public int cheekConicalIncrease;
		public int cheekConicalReduce;
		public int chinConicalIncrease;
		public int chinConicalReduce;
		public int jawConicalIncrease;
		public int jawConicalReduce;
		public int faceSquareIncrease;
		public int faceSquareReduce;
		public int jawLengthIncrease;
		public int jawLengthReduce;
		public int cheekboneAltitudeIncrease;
		public int cheekboneAltitudeReduce;
		public int cheekIncrease;
		public int cheekReduce;
	}

	public static class AspectEyeBundleParam {
		public int eyesAltitudeIncrease;
		public int eyesAltitudeReduce;
		public int eyesWidthIncrease;
		public int eyesWidthReduce;
		public int eyesDistanceIncrease;
		public int eyesDistanceReduce;
		public int eyeLeftClosureIncrease;
		public int eyeLeftClosureReduce;
		public int eyeRightClosureIncrease;
		public int eyeRightClosureReduce;
		public int eyeLeftInnerCornerAltitudeIncrease;
		public int eyeLeftInnerCornerAltitudeReduce;
		public int eyeRightInnerCornerAltitudeIncrease;
		public int eyeRightInnerCornerAltitudeReduce;
		public int eyeLeftOuterCornerAltitudeIncrease;
		public int eyeLeftOuterCornerAltitudeReduce;
		public int eyeRightOuterCornerAltitudeIncrease;
		public int eyeRightOuterCornerAltitudeReduce;
		public int eyeLeftTopClosureIncrease;
		public int eyeLeftTopClosureReduce;
		public int eyeRightTopClosureIncrease;
		public int eyeRightTopClosureReduce;
		public int eyeLeftBottomClosureIncrease;
		public int eyeLeftBottomClosureReduce;
		public int eyeRightBottomClosureIncrease;
		public int eyeRightBottomClosureReduce;
	}

	public static class AspectNoseBundleParam {
		public int noseAltitudeReduce;
		public int noseAltitudeIncrease;
		public int noseWidthReduce;
		public int noseWidthIncrease;
		public int noseConicalReduce;
		public int noseConicalIncrease;
	}

	public static class AspectMouthBundleParam {
		public int mouthAltitudeIncrease;
		public int mouthAltitudeReduce;
		public int mouthWidthIncrease;
		public int mouthWidthReduce;
	}

	public static class AspectEyeBrowBundleParam {
		public int eyeBrowType;
	}

	/**
	 * One component's chosen prop bundle, parameter bundle and color, grouped by componentType and
	 * dataType.
	 */
	public static class AspectUploadBundle implements Serializable {
		public int componentType;
		public int dataType;
		public String title;

		public AspectPropBundle bundleInfo;
		public AspectParamBundle facepupInfo;
		public AspectColor color;

	}

	/**
	 * Values produced by the getDataType methods: PROP for the eleven component types that have a
	 * path field, PARAM for all others.
	 */
	public static final int BUNDLE_DATA_TYPE_PROP = 0;
	public static final int BUNDLE_DATA_TYPE_PARAM = 1;

}
