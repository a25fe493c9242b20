package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** How a generated (time) gift is made: after genValue of genUnit ("分钟", ...) it is ready. */
public class NewGiftInfoConfig implements Serializable {
    public long genValue;
    public String genUnit;
}
