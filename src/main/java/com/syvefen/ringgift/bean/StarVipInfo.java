package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** Answer of a gift API (IGiftService) that the app's code declares but reads no field of. */
public class StarVipInfo implements Serializable {
}
