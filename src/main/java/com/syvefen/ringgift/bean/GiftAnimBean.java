/*
 * Serializable animation description for a gift: animation sources, a random value and a
 * full-screen flag.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

public class GiftAnimBean implements Serializable {

    public String animation;
    public String animationGif;
    public int random;
    public boolean fullScreen;
}
