package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** Answer of consume/getGiftPanelConsumption; its callers read no field of it. */
public class GiftPanelConsumption implements Serializable {
}
