/*
 * Serializable set of extra sticker settings: resource URL lists, an optional StickerBeauty, the
 * face display mode, prompt and rule texts and images, and several integer flags. Its toString
 * prints most fields, shows scene under the label sceneList, and leaves out enableBeauty,
 * pictureRestrict and minorVisible.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

public class StickerExt implements Serializable {
    public List<String> afterResourceUrlList;
    /**
     * toString prints this with StickerBeauty's own toString, which is the default Object form
     * because StickerBeauty defines none.
     */
    public StickerBeauty beauty;//普通贴纸也可以带美颜效果
    public int faceHideType;//脸的显示方式: 0表示普通显示, 1表示脸不显示
    public List<String> beautyResourceUrlList;//美颜贴纸
    public String musicUrl;//挑战赛道具  音乐链接
    public String prompt;//挑战赛道具  提示语
    public String relatedTag;//挑战赛道具  提示tag
    public String promptTitleSquare;//广场提示语标题
    public String promptTitleChat;//会话聊天Landing提示标题
    public String promptImgSquare;//广场Landing提示语图片
    public String promptImgChat;//会话Landing提示语图片
    public String promptImgRule;//规则页提示语图片
    public String promptImgCamera;//相机提示语
    public String ruleTitle;//规则标题
    public String ruleDescribe;//详细规则
    public String promptCamera;//相机页实时提示语
    public String quickIconUrl;//快速入口图标
    public int enableBeauty;
    public String scene;
    public String oldId;
    /**
     * Only the value 1 carries the meaning given here; any other value is treated as no update.
     */
    public int showUpdate;//1表示当前新老交接道具需要更新, 该新道具下面的老道具即以后会被全部覆盖, 而不是单独替换
    public int bizType;//集团业务的类型

    //拍照限制，如内容只限文字/喜欢/不喜欢
    public String pictureRestrict;
    public int minorVisible;
    @Override
    public String toString() {
        // The integers showUpdate and bizType are printed inside quotes like the strings, null
        // fields print as the text null, and the two URL lists print through List's own toString.
        return "StickerExt{" +
                "faceHideType=" + faceHideType +
                ", afterResourceUrlList=" + afterResourceUrlList +
                ", beautyResourceUrlList=" + beautyResourceUrlList +
                ", musicUrl='" + musicUrl + '\'' +
                ", prompt='" + prompt + '\'' +
                ", relatedTag='" + relatedTag + '\'' +
                ", promptTitleSquare='" + promptTitleSquare + '\'' +
                ", promptTitleChat='" + promptTitleChat + '\'' +
                ", promptImgSquare='" + promptImgSquare + '\'' +
                ", promptImgChat='" + promptImgChat + '\'' +
                ", promptImgCamera='" + promptImgCamera + '\'' +
                ", promptCamera='" + promptCamera + '\'' +
                ", promptImgRule='" + promptImgRule + '\'' +
                ", ruleTitle='" + ruleTitle + '\'' +
                ", ruleDescribe='" + ruleDescribe + '\'' +
                ", quickIconUrl='" + quickIconUrl + '\'' +
                ", beauty=" + beauty +
                ", sceneList='" + scene + '\'' +
                ", oldId='" + oldId + '\'' +
                ", showUpdate='" + showUpdate + '\'' +
                ", bizType='" + bizType + '\'' +
                '}';
    }
}
