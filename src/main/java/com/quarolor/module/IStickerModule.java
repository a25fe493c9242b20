/*
 * Contract for choosing a list of stickers and setting a parameter on an item.
 */
package com.quarolor.module;

import com.quarolor.entity.Sticker;

import java.util.List;

public interface IStickerModule {
  void selectStickers(List<Sticker> sticker);

  void setItemParam(int items, String paramName, Object value);
}
