package cn.syvefen.android.square.bean;

/**
 * An image on its way to upload: its path (or, after the token step, the uploaded url/token) and
 * its size in pixels.
 */
public class ImageParams {
    public String path;
    public int width;
    public int height;

    public ImageParams(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
