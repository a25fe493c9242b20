/*
 * Receives a captured picture's bytes together with its width and height.
 */
package project.android.fastimage.input.interfaces;

/**
 * 文件名 IPictureDataListener.java 拍照监听的接口
 */
public interface IPictureDataListener {
    void onData(byte[] data, int width, int height);
}
