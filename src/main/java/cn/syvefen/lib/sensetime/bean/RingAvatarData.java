/*
 * Holds an avatar's configuration as a serializable bean: a list of AspectData entries, each
 * tagged with an avatarType code from the AVATAR_FACE constants and carrying color options and
 * downloadable bundles with tunable params. setBundleFiles walks that list, turns each bundle URL
 * into a local absolute path through NetWorkUtils.getDirFile, stores it in the per-type path
 * fields and collects dynamic-resource paths into otherPath. The getAvatar...BundleName methods
 * answer the same question for one type on demand by looking the entry up through getAvatarType.
 * deepClone copies the whole bean through Java serialization, so every object reachable from it
 * must stay Serializable.
 */
package cn.syvefen.lib.sensetime.bean;

import android.text.TextUtils;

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
import java.util.List;

public class RingAvatarData implements Serializable {

    /**
     * Bundle name that getCustomBundle searches for.
     */
    private static final String DEFAULT = "default";

    public String imageUrl;
    public boolean isExist; // 头像是否存在
    public int currentType;
    public String maleBundleUrl; // 动态骨骼包下载地址
    public String bgBundleUrl; // 动态背景包下载地址
    public String maleBundleMd5;
    public String bundleName;
    public String bgBundleMd5;
    public int percent;
    public boolean isRing;

    /**
     * setBundleFiles, the getters and both lookup methods iterate this list without a null check,
     * so it must be set through setData before any of them run.
     */
    private List<AspectData> data;

    /**
     * Local absolute bundle paths per avatar type, filled by setBundleFiles and set to empty
     * strings by resetBundleFiles.
     */
    public String hairPath;
    public String hatPath;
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
     * Local paths of the bundles' dynamic resources, grown by setBundleFiles without duplicates;
     * resetBundleFiles leaves it untouched, so it keeps entries from earlier calls.
     */
    public String[] otherPath;

    /**
     * 头像部位类型
     */
    public static final int AVATAR_FACE_FACE_SIDE = -1;
    /**
     * Codes matched against AspectData.avatarType by getAvatarType, getAvatarTypeIndex and
     * setBundleFiles; setBundleFiles only maps the types that have a path field, so entries of
     * other types contribute only their dynamic-resource paths.
     */
    public static final int AVATAR_FACE_HAIR = 0;
    public static final int AVATAR_FACE_SHAPE = 1;
    public static final int AVATAR_FACE_EYE = 2;
    public static final int AVATAR_FACE_LIP = 3;
    public static final int AVATAR_FACE_NOSE = 4;
    public static final int AVATAR_FACE_MEIMAO = 5;
    public static final int AVATAR_FACE_SAIHONG = 6;
    public static final int AVATAR_FACE_YANYING = 7;
    public static final int AVATAR_FACE_YANXIAN = 8;
    public static final int AVATAR_FACE_KOUHONG = 9;
    public static final int AVATAR_FACE_HUZI = 10;
    public static final int AVATAR_FACE_LIANZHUANG = 11;
    public static final int AVATAR_FACE_ERSHI = 12;
    public static final int AVATAR_FACE_YANJING = 13;
    public static final int AVATAR_FACE_HAT = 14;
    public static final int AVATAR_FACE_FAGU = 15;

    /**
     * One configurable part of the avatar: its type code, its selectable colors and its bundles.
     */
    public static class AspectData implements Serializable {
        public String title;
        public String colorsParam;
        public List<AspectColor> colors;
        public List<AspectBundle> bundles;
        public String version;
        public int avatarType;

        /**
         * Returns the first bundle named "default", or null if none matches; bundles must not be
         * null because the loop dereferences it directly.
         */
        public AspectBundle getCustomBundle() {
            for (AspectBundle aspectBundle : bundles) {
                if (DEFAULT.equals(aspectBundle.bundleName)) {
                    return aspectBundle;
                }
            }
            return null;
        }
    }

    /**
     * 颜色
     */
    public class AspectColor implements Serializable {
        public int r;
        public int g;
        public int b;
        public float satura_scale;
        public float bright_scale;
        /**
         * The default of -1 marks intensity as absent, because getRGB only adds it when it is
         * above zero.
         */
        public float intensity = -1;

        /**
         * Builds a color vector trimmed to what is set. Example: r,g,b = 200,100,50 with intensity
         * 0.8 gives six values; with intensity left at -1 and satura_scale 1.2 it gives five,
         * {200,100,50,1.2,0.0}; with both scales at 0 it gives three. A positive intensity yields
         * all six values even when both scales are 0.
         */
        public double[] getRGB() {
            if (intensity > 0f) {
                return new double[]{r, g, b, satura_scale, bright_scale, intensity};
            } else if (satura_scale > 0 || bright_scale > 0f) {
                return new double[]{r, g, b, satura_scale, bright_scale};
            } else {
                return new double[]{r, g, b};
            }
        }
    }

    /**
     * bundle
     */
    public static class AspectBundle implements Serializable {
        public String bundleID;
        public String bundleUrl;
        public String bundleName;
        public String md5;
        public String color;
        public boolean isRing;
        /**
         * bundle资源绑定参数
         */
        public List<AspectBundleParam> params;
        public int percent;
        public boolean newLabel;
        /**
         * bundle类型
         */
        public int avatarType;

        public String dynamicResourceUrl;// 如果有动态项的下载地址

        public String iconName;
        public String iconUrl;


        public String getBundleUrl() {
            return bundleUrl;
        }

        /**
         * Copies this bundle, including its params list, by writing it to an in-memory byte stream
         * and reading it back, so the copy's params are new objects the caller can edit; the
         * caller must cast the returned Object, and a non-Serializable field makes writeObject
         * throw.
         */
        public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            return oi.readObject();
        }
    }

    /**
     * bundle参数
     */
    public static class AspectBundleParam implements Serializable {
        public String paramS;
        public String paramB;
        public float value;
        /**
         * Defaults to -10000 and is carried over by cloneIt.
         */
        public float valueTemp = -10000f;
        public String title;
        public String icon;
        public String icon_sel;

        /**
         * Builds the copy from the argument, not from this instance, and copies only paramS,
         * paramB, value and valueTemp; title, icon and icon_sel stay null in the copy.
         */
        public AspectBundleParam cloneIt(AspectBundleParam bundleParam) {
            AspectBundleParam cloneOne = new AspectBundleParam();
            cloneOne.paramS = bundleParam.paramS;
            cloneOne.paramB = bundleParam.paramB;
            cloneOne.value = bundleParam.value;
            cloneOne.valueTemp = bundleParam.valueTemp;
            return cloneOne;
        }

        /**
         * Chooses the param name by the sign of value: 0 or above gives paramB, below 0 gives
         * paramS. Example: value 0.3 returns paramB, value -0.3 returns paramS.
         */
        public String getParamsKey() {
            return value >= 0 ? paramB : paramS;
        }

        @Override
        public String toString() {
            // Shows only paramS, paramB and value.
            return "AspectBundleParam{" +
                    "paramS='" + paramS + '\'' +
                    ", paramB='" + paramB + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Same serialization round trip as AspectBundle.deepClone, applied to the whole bean including
     * data and otherPath, so a caller can edit the copy without touching this instance.
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);

        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        return oi.readObject();
    }


    public List<AspectData> getData() {
        return data;
    }

    public void setData(List<AspectData> data) {
        this.data = data;
    }

    /**
     * 重置bundle的路径
     */
    public void resetBundleFiles() {
        // Sets the eleven per-type path fields to empty strings rather than null, so types with no
        // bundle read as empty after setBundleFiles; otherPath is not touched.
        hairPath = "";
        hatPath = "";
        faguPath = "";
        glassPath = "";
        saihongPath = "";
        lianzhuangPath = "";
        huziPath = "";
        ershiPath = "";
        yanxianPath= "";
        yanyingPath = "";
        kouhongPaht="";
    }

    /**
     * Recomputes the per-type paths from data: it first blanks them, then for each bundle with a
     * non-empty URL takes the local file path from NetWorkUtils.getDirFile and stores it in the
     * field for its aspect's avatarType. Bundles within one aspect overwrite each other, so the
     * last one with a URL wins, whereas the getAvatar...BundleName getters return the first.
     */
    public void setBundleFiles() {
        resetBundleFiles();
        for (AspectData aspectData : data) {
            List<AspectBundle> aspectBundles = aspectData.bundles;
            if (aspectBundles != null) {
                for (AspectBundle aspectBundle : aspectBundles) {
                    if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                        String fileName = NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
                        // Dynamic resources are collected only for bundles that also have a bundle
                        // URL, since this check sits inside the URL test.
                        if (!StringUtils.isEmpty(aspectBundle.dynamicResourceUrl)) {
                            // The first dynamic path creates a one-element array; later ones go
                            // through the list copy below.
                            if (otherPath == null) {
                                otherPath = new String[]{NetWorkUtils.getDirFile(aspectBundle.dynamicResourceUrl).getAbsolutePath()};
                            } else {
                                // Arrays.asList gives a fixed-size view, so a copy in an ArrayList
                                // is needed before adding; the membership test runs on the view,
                                // and the array is rebuilt even when nothing was added.
                                List<String> str = Arrays.asList(otherPath);//将数组转换成集合
                                List<String> list = new ArrayList<>(str);//建一个数组转换的集合，以便add方法可用
                                if (!str.contains(NetWorkUtils.getDirFile(aspectBundle.dynamicResourceUrl).getAbsolutePath())) {
                                    list.add(NetWorkUtils.getDirFile(aspectBundle.dynamicResourceUrl).getAbsolutePath());
                                }
                                otherPath = list.toArray(new String[list.size()]);//重新将list转成String[];
                            }
                        }
                        // Types without a branch here, such as AVATAR_FACE_SHAPE, store no path.
                        if (aspectData.avatarType == AVATAR_FACE_HAIR) {
                            hairPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_HAT) {
                            hatPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_FAGU) {
                            faguPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_YANJING) {
                            glassPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_SAIHONG) {
                            saihongPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_LIANZHUANG) {
                            lianzhuangPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_HUZI) {
                            huziPath = fileName;
                        } else if (aspectData.avatarType == AVATAR_FACE_ERSHI) {
                            ershiPath = fileName;
                        }else if (aspectData.avatarType == AVATAR_FACE_YANXIAN) {
                            yanxianPath = fileName;
                        }else if (aspectData.avatarType == AVATAR_FACE_YANYING) {
                            yanyingPath = fileName;
                        }else if(aspectData.avatarType == AVATAR_FACE_KOUHONG){
                            kouhongPaht=fileName;
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取头发bundle name
     */
    public String getAvatarHairBundleName() {
        // A hair aspect with a non-null bundles list must exist in data, since the lookup result
        // is iterated directly; the first bundle with a non-empty URL gives the path, and "" means
        // none had one.
        AspectData bundleData = getAvatarType(AVATAR_FACE_HAIR);
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 头发色
     *
     * @return color
     */
    public AspectColor getAvatarHairColor() {
        // Requires a hair aspect whose colors list has at least one entry; only the first color is
        // returned.
        AspectData bundleData = getAvatarType(AVATAR_FACE_HAIR);
        return bundleData.colors.get(0);
    }


    /**
     * 获取帽子bundle name
     */
    public String getAvatarHatBundleName() {
        // This and the getters below follow one pattern: an empty string when no aspect of the
        // type exists or none of its bundles has a URL, otherwise the local path of the first
        // bundle with a URL.
        AspectData bundleData = getAvatarType(AVATAR_FACE_HAT);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 获取发箍bundle name
     */
    public String getAvatarHairHoopBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_FAGU);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 眼镜
     */
    public String getAvatarGlassBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_YANJING);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 腮红
     */
    public String getAvatarSaihongBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_SAIHONG);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 脸妆
     */
    public String getAvatarFaceMakeupBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_LIANZHUANG);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 胡子
     */
    public String getAvatarBeardBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_HUZI);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 耳饰
     */
    public String getAvatarErshiBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_ERSHI);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 眼线
     */
    public String getAvatarEyeLinerBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_YANXIAN);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 眼影
     */
    public String getAvatarEyeShadowBundleName() {
        AspectData bundleData = getAvatarType(AVATAR_FACE_YANYING);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }


    /**
     * 口红
     */
    public String getAvatarKongHongBundleName() {
        // Same lookup as the getters above, keyed on AVATAR_FACE_KOUHONG.
        AspectData bundleData = getAvatarType(AVATAR_FACE_KOUHONG);
        if (bundleData == null) {
            return "";
        }
        for (AspectBundle aspectBundle : bundleData.bundles) {
            if (!TextUtils.isEmpty(aspectBundle.getBundleUrl())) {
                return NetWorkUtils.getDirFile(aspectBundle.getBundleUrl()).getAbsolutePath();
            }
        }
        return "";
    }


    /**
     * Position of the first aspect with the given type; returns 0 when none matches, which is the
     * same result as a match at position 0.
     */
    public int getAvatarTypeIndex(int avatarType) {
        for (int i = 0; i < data.size(); i++) {
            AspectData aspectData = data.get(i);
            if (aspectData.avatarType == avatarType) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Linear search returning the first aspect with the given type, or null if none; every
     * type-specific getter goes through it.
     */
    public AspectData getAvatarType(int avatarType) {
        for (AspectData aspectData : data) {
            if (aspectData.avatarType == avatarType) {
                return aspectData;
            }
        }
        return null;
    }
}
