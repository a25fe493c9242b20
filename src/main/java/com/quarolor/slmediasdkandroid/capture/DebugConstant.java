/*
 * Holds the string prefix that Camera2Manager puts in front of its log tag.
 */
package com.quarolor.slmediasdkandroid.capture;

public final class DebugConstant {

    public static final String DEBUG_PREFIX = "Ring-Media-";
}
