/*
 * Serializable response holder with two strings, wordVersion and sensitiveEncrypt, both null until
 * set.
 */
package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

public class SensitiveWord implements Serializable {
    public String wordVersion;
    public String sensitiveEncrypt;
}
