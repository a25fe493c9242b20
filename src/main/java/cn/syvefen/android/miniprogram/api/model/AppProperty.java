package cn.syvefen.android.miniprogram.api.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.quarolor.android.component.RingRouter;

/**
 * What the open platform's release API says about a mini program or H5 game (its package, start
 * page, window and launch options), plus the launch parameters (ext, publishId, groupId, h5Url)
 * that the app adds before it opens the game.
 */
public class AppProperty implements Serializable {
    public String id;
    public String appId;
    public String name;
    public String description;
    public String version;
    public String versionDesc;
    public String type;
    public String startUrl;
    public String remoteUrl;
    public String resUrl;
    public String launchUrl;
    public String launchMd5;
    public List<AppIcon> icons;
    public AppWindow window;
    /** 1: open the remote url when it is set (degraded launch). */
    public int degradeType;
    /** 2: landscape. */
    public int screenDirection;
    /** 1: show the capsule close button. */
    public int closeButton;
    /** 3: external union app. */
    public int appType;
    /** 1: remote game package. */
    public int createType;
    public boolean isAllowPreload;
    public boolean isVideo;
    private int copyrightType;

    public Map<String, String> ext = new HashMap<>();
    public String publishId;
    public String groupId;
    public String h5Url;
    public float widthScale = 1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public List<AppIcon> getIcons() {
        return icons;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    public CopyRightType getCopyrightType() {
        return (CopyRightType) CopyRightTypes.of(copyrightType);
    }

    /** Opens the web page of the game at the given route with its url and this property. */
    public void jumpToWeb(String routerPath, String url) {
        RingRouter.instance().route(routerPath)
                .withString("url", url)
                .withString("opAppId", id)
                .withSerializable("appProperty", this)
                .navigate();
    }
}
