/*
 * Event describing a selected audio clip: its path and duration, plus optional subtitle text,
 * cover image, video path, md5, animation effect and Coauthor. Each constructor sets path and
 * duration and a different subset of the rest. Fields a constructor skips keep Java defaults
 * (null, false, 0). animojiId and effectName are set only by assigning the fields directly.
 */
package cn.syvefen.lib_input.event;

import cn.syvefen.lib_input.bean.Coauthor;

public class EventAudioSelected {

    public boolean isCreate=false; //是否是创作页面
    //md5
    public String md5;
    //音频播放地址
    public String path;
    //播放时长（毫秒）
    public int duration;

    public Coauthor coauthor;

    public String imagePath; //卡片背景语音封面

    //是否自动拼接字幕 ,true自动拼接，false：空字幕
    public boolean auto;
    //动画动效id
    public Integer animojiId;
    //动画动效名称
    public String effectName;
    //字幕
    public String content;
    public String videoPath;

    /**
     * path takes the filename argument. auto stays false here, which means empty subtitles.
     */
    public EventAudioSelected(String filename, int duration) {
        this.path = filename;
        this.duration = duration;
    }

    public EventAudioSelected(String filename, int duration, boolean auto) {
        this.path = filename;
        this.duration = duration;
        this.auto=auto;
    }

    public EventAudioSelected(String content, String filename, int duration, boolean auto) {
        this.path = filename;
        this.duration = duration;
        this.auto=auto;
        this.content=content;
    }

    public EventAudioSelected(String content, String filename, String imagePath, int duration, boolean auto) {
        this.path = filename;
        this.duration = duration;
        this.auto=auto;
        this.content=content;
        this.imagePath=imagePath;
    }

    /**
     * This differs from the imagePath overload only in where the extra String sits. After duration
     * it becomes videoPath; before duration it becomes imagePath.
     */
    public EventAudioSelected(String content, String filename, int duration, String videoPath, boolean auto) {
        this.path = filename;
        this.duration = duration;
        this.auto=auto;
        this.content=content;
        this.videoPath=videoPath;
    }

    /**
     * The only constructor that sets md5.
     */
    public EventAudioSelected(String content, String filename, int duration, boolean auto, String md5) {
        this.path = filename;
        this.duration = duration;
        this.auto=auto;
        this.content=content;
        this.md5=md5;
    }

    /**
     * The only constructor that sets isCreate and coauthor. content stays null.
     */
    public EventAudioSelected(String filename, int duration, boolean auto, boolean isCreate, Coauthor coauthor) {
        this.path = filename;
        this.duration = duration;
        this.auto=auto;
        this.isCreate =isCreate;
        this.coauthor = coauthor;
    }
}
