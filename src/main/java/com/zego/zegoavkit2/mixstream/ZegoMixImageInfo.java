/*
 * Holds one image entry, given only by its url field.
 */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixImageInfo {

    /**
     * 图片地址
     */
    public String url;
}
