/*
 * Holds an image and an address string for a promotion.
 */
package cn.syvefen.android.libpay.pay.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PromotionResource implements Serializable {
    public String image;
    public String address;

    public boolean isEmpty() {
        // TextUtils.isEmpty counts null and zero length as empty, so the result is true only when
        // both are empty. For example, an empty image with a set address gives false.
        return TextUtils.isEmpty(image) && TextUtils.isEmpty(address);
    }

    @Override
    public String toString() {
        return "PromotionResource{" +
                "image='" + image + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
