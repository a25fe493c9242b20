/*
 * Holds one beauty preset: English and Chinese names, a parameter array, and optionally a zip path
 * or a style array. The three constructors differ only in which optional field they set, and the
 * other one stays null.
 */
package cn.syvefen.lib.sensetime.bean;

public class BeautifyParams {

    public String nameEN;
    public String nameCN;

    public String zipPath;

    //多参数美颜使用
    public float[] beautifyParams;
    //美型样式使用
    public float[] beautyStyleParams;

    /**
     * The arrays are stored as given, not copied, so later changes the caller makes to an array
     * show through here.
     */
    public BeautifyParams(String nameEN, String nameCN, float[] beautifyParams) {
        this.nameEN = nameEN;
        this.nameCN = nameCN;
        this.beautifyParams = beautifyParams;
    }

    public BeautifyParams(String nameEN, String nameCN, float[] beautifyParams, String zipPath) {
        this.nameEN = nameEN;
        this.nameCN = nameCN;
        this.beautifyParams = beautifyParams;
        this.zipPath = zipPath;
    }

    public BeautifyParams(String nameEN, String nameCN, float[] beautifyParams, float[] beautyStyleParams) {
        this.nameEN = nameEN;
        this.nameCN = nameCN;
        this.beautifyParams = beautifyParams;
        this.beautyStyleParams = beautyStyleParams;
    }
}
