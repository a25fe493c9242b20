/*
 * Serializable decode configuration. A device setting captures model, brand and OS release from
 * android.os.Build when it is constructed. It also holds a list of decode settings, each pairing a
 * codec type with a list of devices. The toString output shows only the decode settings and the
 * model.
 */
package com.quarolor.slplayer.extra;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

public class MediaCommonConfig implements Serializable{

    public static final String SDKVERSION = "11";
    public static final String BRANDNAME = "vivo";

    public MediaDeviceSetting deviceSetting;

    @Override
    public String toString() {
        return "MediaCommonConfig{" +
                "deviceSetting=" + deviceSetting +
                '}';
    }

    public static class MediaDecodeSetting implements Serializable {
        public String codeType;
        //"hard":硬解
        private final String hardCode = "hard";
        //"soft"：软解
        public boolean getCodeType(){
            // Calling equals on the constant makes a null codeType yield false instead of
            // throwing, so only the exact text "hard" gives true.
            return hardCode.equals(codeType);
        }
        public List<String> devices;

        @Override
        public String toString() {
            return "MediaDecodeSetting{" +
                    "codeType='" + codeType + '\'' +
                    ", devices=" + devices +
                    '}';
        }
    }

    public static class MediaDeviceSetting implements Serializable{
        public List<MediaDecodeSetting> decode;
        public String deviceModel;
        public String deviceBrand;
        public String sdkVersion;

        /**
         * Values come from the running device at construction; Java deserialization skips this
         * constructor, so a deserialized copy keeps the values of the device that built it.
         */
        public MediaDeviceSetting()
        {
            deviceModel = getDeviceModel();
            sdkVersion = getSDKVersionName();
            deviceBrand = getBrand();
        }

        private String getDeviceModel(){
            String str = Build.MODEL;
            // The regex removes every whitespace character, not just the ends, so " A B 1 "
            // becomes "AB1"; a null model becomes empty.
            return str == null ? "" : str.trim().replaceAll("\\s*", "");
        }

        public String getBrand()
        {
          return Build.BRAND;
        }

        public String getSDKVersionName()
        {
            return Build.VERSION.RELEASE;
        }

        @Override
        public String toString() {
            return "MediaDeviceSetting{" +
                    "decode=" + decode +
                    ", deviceModel='" + deviceModel + '\'' +
                    '}';
        }
    }
}
