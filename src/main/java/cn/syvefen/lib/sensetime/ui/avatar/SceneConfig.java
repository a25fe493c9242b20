/*
 * Holds fixed scene data as static arrays: model placements on the ground plane, one component
 * placement, and camera configurations for the scene, the face-editing views and per-entity camera
 * moves. Each CameraConfig receives a position, a focus point, a field-of-view value and a name.
 * Entries are told apart by array index, because some names repeat.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import cn.syvefen.android.avatar.attribute.CameraConfig;

/**
 * MAKE_FACE_CAMERA_CONFIG pairs a front view and a side view for each feature, at even and odd
 * indexes. ENTITY_CAMERA_CONFIG has eleven entries, like MODEL_POSITION, and each entry's focus x
 * lies near the matching model's x; for example, Entity_1 focuses at 520 for a model at 525.
 * Entries 8 to 10 repeat entry 6's placement. In SCENE_CAMERA_CONFIG, Scene_Single_Custom appears
 * at indexes 4 and 7, and Scene_Single_screenshot appears at 8 and 13.
 */
public class SceneConfig {

    /**
     * Eleven model positions given as x, y, z. y is 0 in every entry, so all models sit on one
     * plane and only x and z vary.
     */
    public static final float[][] MODEL_POSITION = {
            {0, 0, 0},
            {525f, 0, -712.5f},
            {818.75f, 0, 943.75f},
            {-406.25f, 0, 1125f},
            {-937.5f, 0, -887.5f},
            {-2187.5f, 0, 518.75f},
            {-3037.5f, 0, 1068.75f},
            {-3148.125f, 0, -1125f},
            {-3555f, 0, -1121.25f},
            {-3151.25f, 0, -1627.5f},
            {-2726.875f, 0, -1122.5f},
    };

    /**
     * Its x matches MODEL_POSITION[7] and its z matches MODEL_POSITION[8], which places the
     * component beside those two models.
     */
    public static final float[][] COMPONENT_POSITION = {
            {-3148.125f, 0, -1121.25f},
    };

    //场景相机配置
    public static final CameraConfig[] SCENE_CAMERA_CONFIG = new CameraConfig[]{
            new CameraConfig(new float[]{800, 10000, 13500}, new float[]{-2830, 100, -1}, 0.24422224f, "Scene_First_Screen"),
            new CameraConfig(new float[]{3700, 11000, 14000}, new float[]{0, 150, -1}, 0.24422224f, "Scene_Second_Screen"),
            new CameraConfig(new float[]{0, 18000, 28000}, new float[]{0, 700, -1}, 1.57f, "Scene_Third_Screen"),


            new CameraConfig(new float[]{100, 100, 6000}, new float[]{90, 50, -1}, 0.29655558f, "Scene_Half_Screen"),


            new CameraConfig(new float[]{0, 672, 5500}, new float[]{0, 672, -1}, 0.087222226f, "Scene_Single_Custom"),
            new CameraConfig(new float[]{0, 650, 26900}, new float[]{0, -50, -1}, 0.087222226f, "Scene_Single_Whole"),
            new CameraConfig(new float[]{0, 650, 9700}, new float[]{0, 495, -1}, 0.087222226f, "Scene_Single_Half"),

            new CameraConfig(new float[]{4500, 750, 3300}, new float[]{20, 672, -1}, 0.087222226f, "Scene_Single_Custom"),
            new CameraConfig(new float[]{0, 650, 11500}, new float[]{0, 390, -1}, 0.087222226f, "Scene_Single_screenshot"),


            new CameraConfig(new float[]{0, 685, 5500}, new float[]{0, 685, -1}, 0.087222226f, "Scene_Avatar_Setting"),
            new CameraConfig(new float[]{0, 650, 6200}, new float[]{0, 420, 0}, 0.24422224f, "Scene_Avatar_NewYear"),
            new CameraConfig(new float[]{7, 436, 1907}, new float[]{7, 436, 43}, 0.6803334f, "Scene_Avatar_Whole"),
            new CameraConfig(new float[]{-15, 675, 1063}, new float[]{2, 536, 67}, 0.5233334f, "Scene_Avatar_Setting_New"),

            new CameraConfig(new float[]{100, 200, 20000}, new float[]{10, 470, -1}, 0.087222226f, "Scene_Single_screenshot"),
    };


    //做脸相机配置
    public static final CameraConfig[] MAKE_FACE_CAMERA_CONFIG = new CameraConfig[]{
            //眼睛 正面
            new CameraConfig(new float[]{30, 672, 2000}, new float[]{30, 686, -1}, 0.087222226f, "EYE_FRONT"),
            //眼睛 侧面
            new CameraConfig(new float[]{1200, 750, 1300}, new float[]{20, 679, -1}, 0.087222226f, "EYE_SIDE"),
            //嘴巴 正面
            new CameraConfig(new float[]{0, 648, 1300}, new float[]{0, 648, -1}, 0.087222226f, "MOUSE_FRONT"),
            //嘴巴 侧面
            new CameraConfig(new float[]{900, 646, 1000}, new float[]{-20, 646, -1}, 0.087222226f, "MOUSE_SIDE"),
            //鼻子 正面
            new CameraConfig(new float[]{0, 669, 1300}, new float[]{0, 669, -1}, 0.087222226f, "NOSE_FRONT"),
            //鼻子 侧面
            new CameraConfig(new float[]{900, 667, 1000}, new float[]{-20, 667, -1}, 0.087222226f, "NOSE_SIDE")
    };

    //相机运镜配置
    public static final CameraConfig[] ENTITY_CAMERA_CONFIG = new CameraConfig[]{
            new CameraConfig(new float[]{5000, 4200, 24200}, new float[]{0, 570, -1}, 0.087222226f, "Entity_0"),
            new CameraConfig(new float[]{500, 3000, 7500}, new float[]{520, 840, -1}, 0.24422224f, "Entity_1"),
            new CameraConfig(new float[]{800, 2700, 8500}, new float[]{820, 400, -1}, 0.24422224f, "Entity_2"),
            new CameraConfig(new float[]{-400, 2800, 9000}, new float[]{-410, 350, -1}, 0.24422224f, "Entity_3"),
            new CameraConfig(new float[]{-880, 2750, 7200}, new float[]{-930, 860, -1}, 0.24422224f, "Entity_4"),
            new CameraConfig(new float[]{-2200, 2750, 8500}, new float[]{-2200, 500, -1}, 0.24422224f, "Entity_5"),
            new CameraConfig(new float[]{-3000, 2800, 9200}, new float[]{-3040, 350, -1}, 0.24422224f, "Entity_6"),
            new CameraConfig(new float[]{-3130, 2230, 6500}, new float[]{-3130, 850, -1}, 0.24422224f, "Entity_7"),
            new CameraConfig(new float[]{-3000, 2800, 9200}, new float[]{-3040, 350, -1}, 0.24422224f, "Entity_8"),
            new CameraConfig(new float[]{-3000, 2800, 9200}, new float[]{-3040, 350, -1}, 0.24422224f, "Entity_9"),
            new CameraConfig(new float[]{-3000, 2800, 9200}, new float[]{-3040, 350, -1}, 0.24422224f, "Entity_10"),
    };


}
