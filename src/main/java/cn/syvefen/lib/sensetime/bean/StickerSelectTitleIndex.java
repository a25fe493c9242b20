/*
 * Serializable holder for a single selected title index.
 */
package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

public class StickerSelectTitleIndex implements Serializable {
   public int index;
}
