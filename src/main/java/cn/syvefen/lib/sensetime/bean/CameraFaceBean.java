/*
 * Serializable data holder for one face entry: id, type, cover and spread images, Chinese name,
 * jump address and prompt title.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class CameraFaceBean implements Serializable {

    public long id;
    public int type;
    public String coverPicture;
    public String nameCN;
    public String jumpUrl;
    public String promptTitleSquare;
    public String landingSpreadPicture;
    public String squareSpreadPicture;

}
