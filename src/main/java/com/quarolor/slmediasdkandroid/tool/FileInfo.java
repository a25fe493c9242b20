/*
 * Exposes static native functions from the SNMedia library, loaded once when the class
 * initializes: setFile passes a path to native code and each getter returns a value the native
 * side reports. Since every native method is static, all instances share one native state.
 */
package com.quarolor.slmediasdkandroid.tool;

public class FileInfo {

  static {
    System.loadLibrary("SNMedia");
  }

  public int setFile(String path) {
    return setFilePath(path);
  }

  public void release() {
    FileInfo.Release();
  }

  public int getDuration(){
    return getFileDuration();
  }
  public int getBitrate(){
    return getFileBitrate();
  }
  public int getWidth(){
    return getFileWidth();
  }
  public int getHeight(){
    return getFileHeight();
  }
  public int getRatation(){
    return getFileRotation();
  }
  public static native int   setFilePath(String path);
  public static native void  Release();
  public static native int getFileBitrate();
  public static native int getFileDuration();
  public static native int getFileHeight();
  public static native int getFileRotation();
  public static native int getFileWidth();
}
