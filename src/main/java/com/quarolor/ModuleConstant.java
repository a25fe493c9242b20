/*
 * Holds four fixed module name strings: Camera, Common, Edit and Video_Match.
 */
package com.quarolor;

/**
 * 功能点所属的模块
 *
 */
public class ModuleConstant {
    public static final String CAMERA = "Camera";
    public static final String COMMON = "Common";
    public static final String EDIT = "Edit";
    public static final String VIDEO_MATCH = "Video_Match";
}
