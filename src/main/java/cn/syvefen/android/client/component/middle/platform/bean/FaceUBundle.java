/*
 * Describes a resource package and its bundle entries.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class FaceUBundle implements Serializable {
    public String id;
    public String name;
    public String zipRes; //压缩包整个资源链接
    public String zipMd5; //压缩包整个资源md5
    public BundleModel[] bundles; //bundle列表

    /**
     * BundleModel is a non-static inner class, so each instance needs an enclosing FaceUBundle,
     * and Java serialization of it also serializes that outer object.
     */
    public class BundleModel implements Serializable {

        public String resUrl; //该bundle链接
        public String md5; //该md5

        public String bundleName; //显示名称
    }

}
