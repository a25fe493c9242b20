/*
 * Holds two serializable body flags, isBodyBareness and credible, both false by default, which
 * toString prints by name.
 */
package cn.syvefen.media.entity;

import java.io.Serializable;

/**
 * 身体信息
 */
public class RingBodyInfo implements Serializable {

    public boolean isBodyBareness;
    //标识是否可信
    public boolean credible;

    @Override
    public String toString() {
        return "RingBodyInfo{" +
                "isBodyBareness=" + isBodyBareness +
                ", credible=" + credible +
                '}';
    }
}
