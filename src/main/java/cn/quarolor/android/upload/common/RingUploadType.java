/*
 * Source-only string constants naming the upload categories: image, video, audio and log files.
 */
package cn.quarolor.android.upload.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description  上传文件
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RingUploadType {
   String IMAGE="IMAGE";
   String VIDEO="VIDEO";
   String AUDIO="AUDIO";
   String LOG="LOG";

}
