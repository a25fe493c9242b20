/*
 * Serializable description of one avatar: id and gender, file paths for head, hair, clothes,
 * accessories and makeup layers, colour arrays, animation, and user and group info. Equality and
 * hashing use the id when it is non-empty and fall back to the head file otherwise, so sets and
 * maps treat two instances with the same id as one avatar. setOtherFiles merges new entries into
 * the existing list instead of replacing it. clone copies only some of the fields and shares its
 * arrays with the source.
 */
package com.quarolor.pta.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * avatar 头套描述形象数据
 *
 */
public class AvatarPTA implements Serializable {

  /**
   * Kept fixed so instances written by Java serialization can still be read after compatible class
   * changes; changing it makes old serialized data unreadable.
   */
  private static final long serialVersionUID = -2062781401904016738L;
  public static final String TAG = AvatarPTA.class.getSimpleName();

  /**
   * Values stored in gender; setGender accepts any int and does not check it against these three.
   */
  public static final int gender_boy = 0;
  public static final int gender_girl = 1;
  public static final int gender_mid = 2;
  /**
   * Because the default id is non-empty, equals and hashCode take the id branch: two instances
   * that never call setId both have the id "Default" and compare equal.
   */
  private String id = "Default";
  private int index;// 在原始数据中的索引
  private int gender = gender_boy; // 默认男
  private float[] position; // 默认位置
  private String lightPath; // 光效
  private String headFile; // 头型
  private String shoesFile; // 鞋
  public String hairFile; // 头发
  private ArrayList<SubSceneModel> subModel; // 子场景

  private AvatarAnimation animation;
  private String[] otherFiles; // 其他子模型资源ID
  private String expressionFile = ""; // 表情
  private String actionFile = ""; // 动作
  private String bsActionFile = ""; // BS动画
  private AvatarUserInfo userInfo; // 包含信息
  private AvatarGroupInfo groupInfo; // 群场景信息

  /**
   * volatile, so a load flag written on one thread is seen on others without locking.
   */
  private volatile boolean hasLoaded = false;

  /**
   * Stored and returned by reference, so a caller's later changes to the map show through here.
   */
  private Map<String, String> otherComponentPaths;

  public Map<String, String> getOtherComponentPaths() {
    return otherComponentPaths;
  }

  public void setOtherComponentPaths(Map<String, String> paths) {
    otherComponentPaths = paths;
  }


  public boolean isCreateAvatar() {
    return isCreateAvatar;
  }

  public void setCreateAvatar(boolean createAvatar) {
    isCreateAvatar = createAvatar;
  }

  /**
   * Starts true and is copied by clone; it plays no part in equals.
   */
  private boolean isCreateAvatar = true;
  private String dressFile;
  private String clothFile;
  private String glassesFile;
  private String faceMakeupFile; //facemakeup
  private String decorationsFile; // 添加子模型资源ID
  private String hairHoopFile;//发圈
  private String wingFile;
  private String hatFile;//帽子
  private String pansFile;//锅
  private String socksFile;//袜子


  // 下面是美颜相关
  private double[] skinColorValue;   //肤色
  private double[] lipColorValue;    //口红
  private double[] irisColorValue;   //瞳孔
  private double[] eyebrowColorValue;//眉毛
  private double[] hairColorValue;   //头发颜色
  private float hairColorIntensityValue;
  private double[] bodyColorValue;      //身体图层颜色

  // ----------------------------------------美妆部分--------------------------------------
  private String lipMakeupFile;      //口红
  private String beardFile;      //胡子

  private String eyeLinerFile;       //眼线
  private String eyeShadowFile;
  private String blushFile;      //腮红
  private String eyebrowFile;      //眉毛

  public AvatarPTA() {

  }

  /**
   * Uses != on the five colour arrays, so it compares array identity, not contents. It returns
   * true if any field points to a different array object, even one with equal values. A clone
   * shares these arrays, so comparing it with its source gives false. A null argument throws.
   */
  public boolean compare(AvatarPTA avatarPTA) {
    return avatarPTA.skinColorValue != this.skinColorValue //肤色
            || avatarPTA.lipColorValue != this.lipColorValue //口红
            || avatarPTA.irisColorValue != this.irisColorValue//瞳孔
            || avatarPTA.eyebrowColorValue != this.eyebrowColorValue//眉毛
            || avatarPTA.hairColorValue != this.hairColorValue; //头发颜色
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || this.getClass() != obj.getClass())
      return false;
    AvatarPTA that = (AvatarPTA) obj;
    // With a non-empty id only the ids are compared and headFile is ignored; ids "a" and "a" are
    // equal even with different heads. With an empty or null id, the two are equal only if this
    // headFile is non-empty and equals the other's, so two empty head files count as unequal.
    if (!TextUtils.isEmpty(this.id))
      return this.id.equals(that.getId());
    else
      return !(TextUtils.isEmpty(this.headFile)
              || !this.headFile.equals(that.getHeadFile()));
  }

  @Override
  public int hashCode() {
    // Hashes the id when it is non-empty, else the head file, else returns 0; a fresh instance
    // hashes the string "Default".
    if (!TextUtils.isEmpty(this.id))
      return this.id.hashCode();
    return TextUtils.isEmpty(this.headFile) ? 0 : this.headFile.hashCode();
  }

  public String getActionFile() {
    return actionFile;
  }

  public AvatarAnimation getAnimation() {
    return animation;
  }

  public String getBeardFile() {
    return beardFile;
  }

  public String getBlushFile() {
    return blushFile;
  }

  public double[] getBodyColorValue() {
    return bodyColorValue;
  }

  public String getBsActionFile() {
    return bsActionFile;
  }

  public String getClothFile() {
    return clothFile;
  }

  public String getDecorationsFile() {
    return decorationsFile;
  }

  public String getDressFile() {
    return dressFile;
  }

  public String getExpressionFile() {
    return expressionFile;
  }

  public String getEyeLinerFile() {
    return eyeLinerFile;
  }

  public String getEyeShadowFile() {
    return eyeShadowFile;
  }

  public double[] getEyebrowColorValue() {
    return eyebrowColorValue;
  }

  public String getEyebrowFile() {
    return eyebrowFile;
  }

  public String getFaceMakeupFile() {
    return faceMakeupFile;
  }

  public int getGender() {
    return gender;
  }

  public String getGlassesFile() {
    return glassesFile;
  }

  public AvatarGroupInfo getGroupInfo() {
    return groupInfo;
  }

  public float getHairColorIntensityValue() {
    return hairColorIntensityValue;
  }

  public double[] getHairColorValue() {
    return hairColorValue;
  }

  public String getHairFile() {
    return hairFile;
  }

  public String getHairHoopFile() {
    return hairHoopFile;
  }

  public String getHatFile() {
    return hatFile;
  }

  public String getHeadFile() {
    return headFile;
  }

  public String getId() {
    return id;
  }

  public int getIndex() {
    return index;
  }

  public double[] getIrisColorValue() {
    return irisColorValue;
  }

  public String getLightPath() {
    return lightPath;
  }

  public double[] getLipColorValue() {
    return lipColorValue;
  }

  public String getLipMakeupFile() {
    return lipMakeupFile;
  }

  /**
   * Returns the internal array itself; it is null until something sets otherFiles.
   */
  public String[] getOtherFile() {
    return otherFiles;
  }

  public String getPansFile() {
    return pansFile;
  }

  public float[] getPosition() {
    return position;
  }

  public String getShoesFile() {
    return shoesFile;
  }

  public double[] getSkinColorValue() {
    return skinColorValue;
  }

  public String getSocksFile() {
    return socksFile;
  }

  public ArrayList<SubSceneModel> getSubModel() {
    return subModel;
  }

  public AvatarUserInfo getUserInfo() {
    return userInfo;
  }

  public String getWingFile() {
    return wingFile;
  }

  public void setActionFile(String avatarActionValue) {
    this.actionFile = avatarActionValue;
  }

  public void setAnimation(AvatarAnimation animation) {
    this.animation = animation;
  }

  public void setBeardFile(String beardFile) {
    this.beardFile = beardFile;
  }

  public void setBlushFile(String blushFile) {
    this.blushFile = blushFile;
  }

  public void setBodyColorValue(double[] bodyColorValue) {
    this.bodyColorValue = bodyColorValue;
  }

  public void setBsActionFile(String avatarBSActionValue) {
    this.bsActionFile = avatarBSActionValue;
  }

  public void setClothFile(String clothFile) {
    this.clothFile = clothFile;
  }

  public void setDecorationsFile(String decorationsFile) {
    this.decorationsFile = decorationsFile;
  }

  public void setDressFile(String dressFile) {
    this.dressFile = dressFile;
  }

  public void setExpression(String expression) {
    this.expressionFile = expression;
  }

  public void setEyeLinerFile(String eyeLinerFile) {
    this.eyeLinerFile = eyeLinerFile;
  }

  public void setEyeShadowFile(String eyeShadowFile) {
    this.eyeShadowFile = eyeShadowFile;
  }

  public void setEyebrowColorValue(double[] eyebrowColorValue) {
    this.eyebrowColorValue = eyebrowColorValue;
  }

  public void setEyebrowFile(String eyebrowFile) {
    this.eyebrowFile = eyebrowFile;
  }

  public void setFaceMakeupFile(String faceMakeupFile) {
    this.faceMakeupFile = faceMakeupFile;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setGlassesFile(String glassesFile) {
    this.glassesFile = glassesFile;
  }

  public void setGroupInfo(AvatarGroupInfo groupInfo) {
    this.groupInfo = groupInfo;
  }

  public void setHairColorIntensityValue(float hairColorIntensityValue) {
    this.hairColorIntensityValue = hairColorIntensityValue;
  }

  public void setHairColorValue(double[] hairColorValue) {
    this.hairColorValue = hairColorValue;
  }

  public void setHairFile(String hairFile) {
    this.hairFile = hairFile;
  }

  public void setHairHoopFile(String hairHoopFile) {
    this.hairHoopFile = hairHoopFile;
  }

  public boolean isHasLoaded() {
    return hasLoaded;
  }

  public void setHasLoaded(boolean hasLoaded) {
    this.hasLoaded = hasLoaded;
  }

  public void setHatFile(String hatFile) {
    this.hatFile = hatFile;
  }

  public void setHeadFile(String headFile) {
    this.headFile = headFile;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setIrisColorValue(double[] irisColorValue) {
    this.irisColorValue = irisColorValue;
  }

  public void setLightPath(String lightPath) {
    this.lightPath = lightPath;
  }

  public void setLipColorValue(double[] lipColorValue) {
    this.lipColorValue = lipColorValue;
  }

  public void setLipMakeupFile(String lipMakeupFile) {
    this.lipMakeupFile = lipMakeupFile;
  }

  /**
   * Appends rather than replaces: entries already present stay and only new ones are added, in
   * order. For example, {"a","b"} plus {"b","c"} gives {"a","b","c"}. Passing null or an empty
   * array never removes anything.
   */
  public void setOtherFiles(String[] otherFiles) {
    if (otherFiles == null)
      return;
    // Starts from an empty array so the merge below always has a list to copy.
    if (this.otherFiles == null)
      this.otherFiles = new String[] {};
    // Arrays.asList gives a fixed-size view, so its entries are copied into an ArrayList that can
    // grow.
    List<String> cur = Arrays.asList(this.otherFiles);
    List<String> nexList = new ArrayList<>(cur);
    for (String s : otherFiles) {
      // Each entry is checked only against the old entries, so a value repeated in the incoming
      // array is added once per occurrence; {"c","c"} adds two.
      if (!cur.contains(s))
        nexList.add(s);
    }
    // A new array replaces the field, so arrays handed out earlier by getOtherFile keep their old
    // contents.
    this.otherFiles = nexList.toArray(new String[nexList.size()]);
  }

  public void setPansFile(String pansFile) {
    this.pansFile = pansFile;
  }

  public void setPosition(float[] position) {
    this.position = position;
  }

  public void setShoesFile(String shoesFile) {
    this.shoesFile = shoesFile;
  }

  public void setSkinColorValue(double[] skinColorValue) {
    this.skinColorValue = skinColorValue;
  }

  public void setSocksFile(String socksFile) {
    this.socksFile = socksFile;
  }

  public void setSubModel(ArrayList<SubSceneModel> subModel) {
    this.subModel = subModel;
  }

  public void setUserInfo(AvatarUserInfo userInfo) {
    this.userInfo = userInfo;
  }

  public void setWingFile(String wingFile) {
    this.wingFile = wingFile;
  }

  /**
   * identityHashCode tells apart instances that equals treats as the same avatar.
   */
  @Override
  public String toString() {
    return "AvatarPTA{"
            + "headFile='" + headFile
            + ", id='" + id
            + ", index = " + index
            + ",isLoaded=" + hasLoaded
            + ",hashCode=" + System.identityHashCode(this) + "}";
  }

  /**
   * Copies id, the create flag, head, hair, beard, blush, gender, expression, five colour arrays,
   * glasses, eye shadow and the other-files array. Every other field keeps its constructor
   * default; for example position stays null and hasLoaded stays false.
   */
  @Override
  public AvatarPTA clone() {
    AvatarPTA newInstance = new AvatarPTA(this.id);
    newInstance.setCreateAvatar(this.isCreateAvatar);
    newInstance.setHeadFile(this.headFile);
    newInstance.setHairFile(this.hairFile);
    newInstance.setBeardFile(this.beardFile);
    newInstance.setBlushFile(this.blushFile);
    newInstance.setGender(this.gender);
    newInstance.setExpression(this.expressionFile);
    // Colour arrays are passed by reference, so changing an element through the clone changes the
    // source as well.
    newInstance.setSkinColorValue(this.skinColorValue);
    newInstance.setLipColorValue(this.lipColorValue);
    newInstance.setIrisColorValue(this.irisColorValue);
    newInstance.setHairColorValue(this.hairColorValue);
    newInstance.setEyebrowColorValue(this.eyebrowColorValue);
    newInstance.setGlassesFile(this.glassesFile);
    newInstance.setEyeShadowFile(this.eyeShadowFile);
    // Assigned directly rather than through setOtherFiles, so the merge is skipped and both
    // instances share one array.
    newInstance.otherFiles = this.otherFiles;
    return newInstance;
  }

  /**
   * Sets only the id; every other field keeps its declared default.
   */
  public AvatarPTA(String id) {
    this.id = id;
  }

}
