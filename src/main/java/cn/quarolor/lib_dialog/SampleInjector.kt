/*
 * Builds dialog content from a list of elements. Each element's runtime class selects a registered
 * provider. The provider creates a view, the view is added to the container with margins, and then
 * the provider binds the element's data to it. The constructor copies the list and registers nine
 * element-to-provider pairs. register can add or replace pairs afterwards, as long as that happens
 * before fillView runs. An element whose class has no provider is skipped without error.
 */
package cn.quarolor.lib_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.dp
import cn.quarolor.lib_dialog.element.BaseElement
import cn.quarolor.lib_dialog.element.ButtonElement
import cn.quarolor.lib_dialog.element.ButtonTimeElement
import cn.quarolor.lib_dialog.element.ImageElement
import cn.quarolor.lib_dialog.element.MultiTextElement
import cn.quarolor.lib_dialog.element.ResizeImageUrlElement
import cn.quarolor.lib_dialog.element.TailElement
import cn.quarolor.lib_dialog.element.TextElement
import cn.quarolor.lib_dialog.element.TextLeftElement
import cn.quarolor.lib_dialog.element.TitleElement
import cn.quarolor.lib_dialog.provider.BaseProvider
import cn.quarolor.lib_dialog.provider.ButtonProvider
import cn.quarolor.lib_dialog.provider.ButtonTimeProvider
import cn.quarolor.lib_dialog.provider.ImageProvider
import cn.quarolor.lib_dialog.provider.MultiTextProvider
import cn.quarolor.lib_dialog.provider.ResizeImageUrlProvider
import cn.quarolor.lib_dialog.provider.TailProvider
import cn.quarolor.lib_dialog.provider.TextLeftProvider
import cn.quarolor.lib_dialog.provider.TextProvider
import cn.quarolor.lib_dialog.provider.TitleProvider
import kotlin.reflect.KClass

class SampleInjector(dataList: List<BaseElement>) : DialogInjector {
    /**
     * Keyed by exact runtime class, so a subclass of a registered element gets no provider unless
     * it has its own entry; MultiTextElement extends TextElement, yet it is registered separately.
     */
    private val mTypeList = HashMap<KClass<out BaseElement>, BaseProvider<*>>()
    private val mData = ArrayList<BaseElement>()
    init {
        dataList.forEach {
            mData.add(it)
        }
        register(TitleElement::class, TitleProvider())
        register(TextElement::class, TextProvider())
        register(TextLeftElement::class, TextLeftProvider())
        register(ImageElement::class, ImageProvider())
        register(ButtonElement::class, ButtonProvider())
        register(ButtonTimeElement::class, ButtonTimeProvider())
        register(MultiTextElement::class, MultiTextProvider())
        register(TailElement::class, TailProvider())
        register(ResizeImageUrlElement::class, ResizeImageUrlProvider())
    }

    /**
     * The unchecked cast holds because register only stores a BaseProvider<T> under KClass<T>, so
     * each provider receives elements of the class it was stored under.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findProvider(dateType: KClass<out BaseElement>): BaseProvider<BaseElement>? {
        return mTypeList[dateType] as BaseProvider<BaseElement>?
    }

    /**
     * Registering the same class again replaces the earlier provider.
     */
    fun <T : BaseElement> register(type: KClass<T>, obj : BaseProvider<T>) {
        this.mTypeList[type] = obj
    }

    override fun fillView(viewGroup: ViewGroup) {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        mData.forEach { data ->
            val provider = findProvider(data::class)
            provider?.let {
                val view = it.onCreateView(layoutInflater, viewGroup, data)
                // Tab items go to addTabItem with the element's top and bottom margins and 24 dp
                // on each side; other views get full-width, wrap-height linear layout params.
                if (it.tabItem(data)) {
                    addTabItem(viewGroup, view, 24.dp, (data.marginTop).dp, 24.dp, data.marginBottom.dp)
                } else {
                    val mLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Element margins are in dp; for example, marginTop 12 becomes 24 px on a
                    // density-2 screen.
                    mLayoutParams.topMargin = data.marginTop.dp
                    mLayoutParams.bottomMargin = data.marginBottom.dp
                    // Image providers get no side margins, so their views span the full container
                    // width.
                    if ((it as Any) !is ImageProvider && (it as Any) !is ResizeImageUrlProvider) {
                        mLayoutParams.leftMargin = 24.dp
                        mLayoutParams.rightMargin = 24.dp
                    }
                    viewGroup.addView(view, mLayoutParams)
                }
                // Binding runs after the view has been added, so bindView works on a view that
                // already has its parent and layout params.
                it.bindView(view, data)
            }
        }
    }
}
