/*
 * Wraps a single result string passed to its only constructor. The field stays public and
 * writable.
 */
package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

public class AliPayPost implements Serializable {

   public String result;

    public AliPayPost(String result) {
        this.result = result;
    }
}
