/*
 * Fixed file and folder names that EngineDataCenter joins onto configured root directories to
 * build resource paths, plus the two mesh point description file names.
 */
package cn.syvefen.media;

public class DataCenterConstant {
    /**
     * 人脸关键点描述文件名称.
     */
    public static final String MESHPOINTS_RING_PATH = "MeshPoints_ring.json";

    public static final String RING_BASE_HEAD = "head";
    public static final String RING_BASE_HEAD_PATCH = "patch";
    public static final String FU_BASE_HEAD = "head.bundle";
    public static final String MESHPOINTS_PATH_new = "new/MeshPoints_ring.json";
    public static final String RING_BASE_HEAD_FACEPUP = "default_head_facepup.bundle";
}
