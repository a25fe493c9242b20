/*
 * Builds an avatar render item from an AvatarPTA. Once create has supplied the callback, setAvatar
 * replaces any previous item with a base head loaded from a folder. It swaps in the avatar's own
 * head geometry when that differs and reports the handle through the callback. It then loads each
 * optional component file and applies the stored colors last. create loads whatever avatar was set
 * before it, and destroy frees this module's item and then calls destroyAllItems2.
 */
package com.quarolor.slmediasdkandroid.capture.effect;

import android.content.Context;
import android.text.TextUtils;

import cn.syvefen.media.EngineDataCenter;
import cn.syvefen.media.RingRenderModelUtils;

import com.quarolor.module.IAvatarModule;
import com.quarolor.module.IEffectModule;
import com.quarolor.pta.entity.AvatarPTA;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import project.android.fastimage.filter.ring.AvatarComponentColorType;
import project.android.fastimage.filter.ring.AvatarComponentType;
import project.android.fastimage.filter.ring.RingRenderFacade;

public class RingAvatarModule extends AbstractRingEffectModule implements IAvatarModule {

    private static final String TAG = "AvatarModule";

    public static String[] lpoint;
    public static int[] realLpoint;
    public static List<String> lpointList;

    private AvatarPTA avatarPTA;


    /**
     * Defaults to true, which the no-argument constructor keeps. When true, setAvatar registers a
     * model before adding the item; when false, destroy clears sequence data.
     */
    private boolean needAiModel = true;

    static {
        // Both arrays hold 11 entries. lpointList is a fixed-size list view backed by lpoint, so
        // writes to lpoint show through it.
        lpoint = new String[]{"29", "30", "31", "32", "33", "34", "35", "51", "52", "53", "54"};
        realLpoint = new int[]{29, 30, 32, 34, 36, 38, 40, 57, 59, 61, 63};
        lpointList = Arrays.asList(lpoint);
    }


    public RingAvatarModule(boolean needAiModel) {
        this.needAiModel = needAiModel;
    }

    public RingAvatarModule() {

    }


    /**
     * Turns a component path into the path the renderer loads: "hair.bundle.zip" loses ".zip" (4
     * chars) and ".bundle" (7 chars) to give "hair". That folder path is used for types up to
     * DECORATIONS except BEARD; BEARD and later types use "hair.png".
     */
    private void loadAvatarSubItem(AvatarComponentType type, String path) {
        if (TextUtils.isEmpty(path)) return;
        String newPath = path;
        CharSequence sequence = path;
        if (path.endsWith(".zip")) {
            newPath = path.subSequence(0, path.length() - 4).toString();
        }
        if (newPath.endsWith(".bundle")) {
            sequence = newPath.subSequence(0, newPath.length() - 7);
            if (type.ordinal() <= AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal() && type.ordinal() != AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                newPath = sequence.toString();
            } else {
                newPath = sequence + ".png";
            }
        }
        // Empty paths and absent targets make no reset call, so each component is skipped on its
        // own.
        if (!(new File(newPath).exists())) {
            return;
        }
        RingRenderFacade.resetAvatarComponent2(type.ordinal(), newPath);
    }


    @Override
    public void setItemParam(int handle, String key, Object value) {

    }

    /**
     * Unlike the base create, this makes no event queue, so executeEvent does nothing here.
     * setAvatar then builds the avatar stored earlier, or reports handle 0 when none was set.
     */
    @Override
    public void create(Context context, ModuleCallback callback) {
        this.context = context;
        this.callback = callback;
        setAvatar(avatarPTA);
    }

    /**
     * Sequence data is cleared only when no model was required. The base destroy then frees this
     * item before destroyAllItems2 runs.
     */
    @Override
    public void destroy() {
        if (!needAiModel) {
            RingRenderFacade.clearBsSeqData2();
        }
        super.destroy();
        RingRenderFacade.destroyAllItems2();
    }

    @Override
    public void setAvatar(AvatarPTA avatarPTA, String type, Map<String, Float> slEffect) {

    }

    @Override
    public void setAvatar(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        // Before create the avatar is only stored; create loads it once callback is set.
        if (callback == null) {
            return;
        }
        // The old item is freed before a new one is made, so the module holds one handle at a
        // time.
        if (itemHandle > 0) {
            RingRenderFacade.destroyItem2(itemHandle);
            itemHandle = 0;
        }
        if (avatarPTA == null) {
            // callback is only set in create; calls made before create returned above.
            callback.onBundleCreated(3, itemHandle);
            return;
        }
        // The model is registered before the item is added.
        if (needAiModel) {
            RingRenderModelUtils.checkModelRegistered(8);
        }
        // Every avatar starts from the base head folder. A non-positive handle means the add
        // failed, and 0 is reported.
        itemHandle = RingRenderFacade.addAvatarItemFromFolder(EngineDataCenter.getRingBaseHeadPath());
        if (itemHandle <= 0) {
            callback.onBundleCreated(3, 0);
            return;
        }
        // On an empty head file the base item is freed and the callback is told 0.
        if (TextUtils.isEmpty(avatarPTA.getHeadFile())) {
            RingRenderFacade.destroyItem2(itemHandle);
            itemHandle = 0;
            callback.onBundleCreated(3, 0);
            return;
        }

        // Head geometry is replaced only when the avatar's head file differs from the base head
        // path.
        if (!EngineDataCenter.getRingBaseHeadPath().equals(avatarPTA.getHeadFile())) {
            RingRenderFacade.replaceAvatarComponentGeom2(AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD.ordinal(), avatarPTA.getHeadFile());
        }

        // The handle is reported before the components load, so skipped components don't change
        // what the callback received.
        callback.onBundleCreated(3, itemHandle);
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR, avatarPTA.getHairFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES, avatarPTA.getGlassesFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD, avatarPTA.getBeardFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT, avatarPTA.getHatFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND, avatarPTA.getHairHoopFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP, avatarPTA.getFaceMakeupFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS, avatarPTA.getDecorationsFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW, avatarPTA.getEyeShadowFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER, avatarPTA.getEyeLinerFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH, avatarPTA.getBlushFile());
        loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP, avatarPTA.getLipMakeupFile());
        setAvatarColor();
    }

    /**
     * Each channel value from 0 to 255 is scaled to 0..1; for example, 128 / 255 is about 0.502. A
     * null array skips that part. Hair passes its stored intensity; skin, lip, iris and eyebrow
     * pass 1.
     */
    protected void setAvatarColor() {
        if (avatarPTA == null) return;
        if (avatarPTA.getHairColorValue() != null) {//hair
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.ordinal()
                    , (float) avatarPTA.getHairColorValue()[0] / 255.0f
                    , (float) avatarPTA.getHairColorValue()[1] / 255.0f
                    , (float) avatarPTA.getHairColorValue()[2] / 255.0f
                    , avatarPTA.getHairColorIntensityValue());
        }

        if (avatarPTA.getSkinColorValue() != null) {//skin
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.ordinal()
                    , (float) avatarPTA.getSkinColorValue()[0] / 255.0f
                    , (float) avatarPTA.getSkinColorValue()[1] / 255.0f
                    , (float) avatarPTA.getSkinColorValue()[2] / 255.0f
                    , 1);
        }

        if (avatarPTA.getLipColorValue() != null) {//lip
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.ordinal()
                    , (float) avatarPTA.getLipColorValue()[0] / 255.0f
                    , (float) avatarPTA.getLipColorValue()[1] / 255.0f
                    , (float) avatarPTA.getLipColorValue()[2] / 255.0f
                    , 1);
        }

        if (avatarPTA.getIrisColorValue() != null) {//iris
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.ordinal()
                    , (float) avatarPTA.getIrisColorValue()[0] / 255.0f
                    , (float) avatarPTA.getIrisColorValue()[1] / 255.0f
                    , (float) avatarPTA.getIrisColorValue()[2] / 255.0f
                    , 1);
        }
        if (avatarPTA.getEyebrowColorValue() != null) {//eyebrow
            RingRenderFacade.changeAvatarColor2(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.ordinal()
                    , (float) avatarPTA.getEyebrowColorValue()[0] / 255.0f
                    , (float) avatarPTA.getEyebrowColorValue()[1] / 255.0f
                    , (float) avatarPTA.getEyebrowColorValue()[2] / 255.0f
                    , 1);
        }
    }

    /**
     * Formats each value as index:value on its own line, followed by the bundle path.
     */
    private void logHeadParams(float[] floatArray, String path) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < floatArray.length; i++) {
            sb.append(i).append(":").append(floatArray[i]).append("\n");
        }

        sb.append("bundlePath = " + path);
        new StringBuilder().append("create bundle -> ").append(sb.toString());
    }

    /** The avatar item's handle (0 = none), as IAvatarModule gives it. */
    @Override
    public int[] getItemHandle() {
        // A new one-element array is returned on each call, so changing it does not touch
        // itemHandle.
        return new int[]{itemHandle};
    }
}
