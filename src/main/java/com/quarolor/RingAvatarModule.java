/*
 * Builds an avatar in the RingRenderFacade engine from an AvatarPTA. setAvatar tears down any
 * earlier avatar item, loads a base head from EngineDataCenter's folder, reports the handle
 * through the module callback, then swaps in a custom head geometry, each listed component file
 * and the colors. create stores the context and callback and replays the last avatar given, and
 * destroy clears everything. The one-slot itemHandle array is the shared state between these calls
 * and callers of getItemHandle.
 */
package com.quarolor;

import android.content.Context;
import android.text.TextUtils;

import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;

import com.quarolor.module.IAvatarModule;
import com.quarolor.module.IEffectModule;
import com.quarolor.pta.entity.AvatarPTA;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import project.android.fastimage.filter.ring.AvatarComponentColorType;
import project.android.fastimage.filter.ring.AvatarComponentType;
import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingAvatarModule implements IAvatarModule {

    private static final String TAG = "AvatarModule";
    private Context context;
    private IEffectModule.ModuleCallback callback;
    /**
     * Holds the avatar item handle, 0 meaning none; getItemHandle returns this same array, so
     * callers see each later change.
     */
    private final int[] itemHandle = new int[1];
    /**
     * Last avatar passed to setAvatar; create applies it again and setAvatarColor reads its
     * colors.
     */
    private AvatarPTA avatarPTA;

    /**
     * Turns a component file name into the path the engine expects and resets that component only
     * if the file exists, so a missing file is skipped without error. For a type declared at or
     * before DECORATIONS other than BEARD, "x.bundle.zip" becomes "x"; for BEARD or a later type
     * it becomes "x.png".
     */
    private void loadAvatarSubItem(AvatarComponentType type,
                                   String subItemfile) {
        // Null or empty names leave the component as it is.
        if (TextUtils.isEmpty(subItemfile)) {
            return;
        }
        String path = subItemfile;
        // 如果是.zip, 去掉末尾的.zip
        if (subItemfile.endsWith(".zip")) {
            // Length minus 4 drops exactly ".zip", e.g. "a.bundle.zip" becomes "a.bundle".
            path = subItemfile.subSequence(0, subItemfile.length() - 4)
                    .toString();
        }
        // 如果是.bundle, 去掉末尾的.bundle, 另外如果是毛发类，还要读取同名texture
        if (path.endsWith(".bundle")) {
            CharSequence cutBundle = path.subSequence(0,
                    path.length() - 7);
            //TODO 这块如果特效bundle命名文规则有变化这里需要适配
            if (type.ordinal() <= AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal() && type.ordinal() != AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                // Compared by enum ordinal, so reordering AvatarComponentType changes which types
                // take the .png name.
                path = cutBundle.toString();
            } else {
                path = cutBundle + ".png";
            }
        }
        if (new File(path).exists()) {
            RingRenderFacade.resetAvatarComponent2(type.ordinal(), path);
        }
    }

    private void logHeadParams(float[] faces, String bundlePath) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < faces.length; i++) {
            sb.append(i).append(":").append(faces[i]).append("\n");
        }
        sb.append("bundlePath = " + bundlePath);
    }

    /**
     * The callback must be stored before setAvatar runs because setAvatar reports through it; a
     * null stored avatar simply reports handle 0.
     */
    @Override
    public void create(Context context, IEffectModule.ModuleCallback callback) {
        this.context = context;
        this.callback = callback;
        setAvatar(avatarPTA);
    }

    /**
     * Zeroing the shared handle keeps the next setAvatar from calling destroyItem2 on an item
     * already gone.
     */
    @Override
    public void destroy() {
        RingRenderFacade.destroyAllItems2();
        Arrays.fill(itemHandle, 0);
    }

    @Override
    public void setAvatar(AvatarPTA avatarPTA, String bundlePath, Map<String, Float> params) {
    }

    @Override
    public int[] getItemHandle() {
        return itemHandle;
    }

    @Override
    public void setAvatar(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        if (itemHandle[0] > 0) {
            RingRenderFacade.destroyItem2(itemHandle[0]);
            itemHandle[0] = 0;
        }
        // A null avatar or one without a head file still reports, with handle 0, so the callback
        // hears about every call.
        if (avatarPTA == null || TextUtils.isEmpty(avatarPTA.getHeadFile())) {
            callback.onBundleCreated(5, 0);
            return;
        }
        RingRenderModelUtils.checkModelRegistered(8);
        itemHandle[0] = RingRenderFacade.addAvatarItemFromFolder(EngineDataCenter.getRingBaseHeadPath());

        // Reported before the check below, so the callback also receives failed handles of 0 or
        // less.
        callback.onBundleCreated(5, itemHandle[0]);
        if (itemHandle[0] <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(avatarPTA.getHeadFile())) {
            // A head file equal to the base folder plus "head" is kept as loaded; any other path
            // replaces the head geometry.
            String defaultHeadPath = EngineDataCenter.getRingBaseHeadPath() + "head";
            if (!defaultHeadPath.equals(avatarPTA.getHeadFile())) {
                RingRenderFacade.replaceAvatarComponentGeom2(AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD.ordinal(),
                        avatarPTA.getHeadFile());
            }
            // Each part goes through loadAvatarSubItem, so an empty name or missing file skips
            // that part without stopping the rest.
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR,
                    avatarPTA.getHairFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES,
                    avatarPTA.getGlassesFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD,
                    avatarPTA.getBeardFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT,
                    avatarPTA.getHatFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND,
                    avatarPTA.getHairHoopFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP,
                    avatarPTA.getFaceMakeupFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS,
                    avatarPTA.getDecorationsFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW,
                    avatarPTA.getEyeShadowFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER,
                    avatarPTA.getEyeLinerFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH,
                    avatarPTA.getBlushFile());
            loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP,
                    avatarPTA.getLipMakeupFile());
            setAvatarColor();
        }
    }

    /**
     * 配置 Avatar 各个部位颜色
     */
    protected void setAvatarColor() {
        // Each color array is read as 0-255 RGB and divided by 255f, e.g. {255, 128, 0} gives 1.0,
        // about 0.502 and 0.0; null arrays are skipped, and only hair passes its own intensity
        // while the others pass 1.
        if (avatarPTA.getHairColorValue() != null) {
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.ordinal(),
                    (float) avatarPTA.getHairColorValue()[0] / 255f, (float) avatarPTA.getHairColorValue()[1] / 255f,
                    (float) avatarPTA.getHairColorValue()[2] / 255f, avatarPTA.getHairColorIntensityValue());
        }
        if (avatarPTA.getSkinColorValue() != null) {
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.ordinal(),
                    (float) avatarPTA.getSkinColorValue()[0] / 255f, (float) avatarPTA.getSkinColorValue()[1] / 255f,
                    (float) avatarPTA.getSkinColorValue()[2] / 255f, 1f);
        }
        if (avatarPTA.getLipColorValue() != null) {
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.ordinal(),
                    (float) avatarPTA.getLipColorValue()[0] / 255f, (float) avatarPTA.getLipColorValue()[1] / 255f,
                    (float) avatarPTA.getLipColorValue()[2] / 255f, 1f);
        }
        if (avatarPTA.getIrisColorValue() != null) {
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.ordinal(),
                    (float) avatarPTA.getIrisColorValue()[0] / 255f, (float) avatarPTA.getIrisColorValue()[1] / 255f,
                    (float) avatarPTA.getIrisColorValue()[2] / 255f, 1f);
        }
        if (avatarPTA.getEyebrowColorValue() != null) {
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.ordinal(),
                    (float) avatarPTA.getEyebrowColorValue()[0] / 255f, (float) avatarPTA.getEyebrowColorValue()[1] / 255f,
                    (float) avatarPTA.getEyebrowColorValue()[2] / 255f, 1f);
        }
    }
    @Override
    public void setItemParam(int itemHandle, String key, Object value) {
    }
}
