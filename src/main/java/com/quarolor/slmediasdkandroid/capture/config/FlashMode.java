/*
 * Int constants for the flash setting: off is 0, on is 1, auto is 2.
 */
package com.quarolor.slmediasdkandroid.capture.config;

public @interface FlashMode {
    int FLASH_OFF = 0;
    int FLASH_ON = 1;
    int FLASH_AUTO = 2;
}
