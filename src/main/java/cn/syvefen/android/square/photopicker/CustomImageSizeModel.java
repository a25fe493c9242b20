/*
 * Declares a model that can build an image URL for a requested pixel width and height.
 */
package cn.syvefen.android.square.photopicker;

public interface CustomImageSizeModel {

    String requestCustomSizeUrl(int width, int height);

}
