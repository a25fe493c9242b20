/*
 * Serializable description of a recorded file for a post: path, duration in seconds, co-creation
 * info and related video and image paths.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.lib_input.bean.Coauthor;

import java.io.Serializable;

/**
 * 比如：地址，大小，时长等信息
 */
public class PostAudioInfo  implements Serializable {
    public String path; //文件路径
    public int duration; //时长s
    public Coauthor coauthor; //多人共创发布信息
    public Integer animojiId;
    public String effectName;
    public String videoPath; //视频路径
    public String imagePath; //滤镜处理过的图片路径
    public String originImagePath; //原始图片地址
    public boolean isMp4ToWAVSuccess; // mp4 转 wav 是否成功
    /**
     * Leaves animojiId, effectName, originImagePath and isMp4ToWAVSuccess unset, as null, null,
     * null and false; callers assign them afterwards if needed.
     */
    public PostAudioInfo(String path, int duration, Coauthor coauthor, String imagePath, String videoPath) {
        this.path = path;
        this.duration = duration;
        this.coauthor = coauthor;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
    }
}
