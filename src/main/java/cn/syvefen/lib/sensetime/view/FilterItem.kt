/*
 * Holds a name, a Bitmap icon and a model string, all non-null and mutable after construction.
 */
package cn.syvefen.lib.sensetime.view

import android.graphics.Bitmap

class FilterItem{
    var name : String
    var icon : Bitmap
    var model : String

    constructor(name: String, icon: Bitmap, model: String) {
        this.name = name
        this.icon = icon
        this.model = model
    }

}
