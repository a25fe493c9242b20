/*
 * Builds a search bar by inflating a fixed layout into this FrameLayout and keeping references to
 * its edit box, right-hand text, right-hand icon and clear icon. Each public property's setter
 * pushes its value onto those child views, and the init block feeds them from XML attributes. Taps
 * on the children are registered through singleClick with a 500 ms argument and forwarded to
 * optional callback interfaces. Text changes are relayed to an optional SelfTextWatch, which the
 * view also uses to toggle the clear icon. The view's own height is forced to 52dp.
 */
package cn.melvono.lib.ring_view.search

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.R
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

/**
 * 搜索页面顶部搜索视图
 */
class CommonSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The setter hides the text view when the value is null or empty, and otherwise shows it with
     * the value. The initializer writes the field directly, so no view changes until the setter is
     * called.
     */
    var rightContent: String? = ""
        set(value) {
            if (value.isNullOrEmpty()) {
                tvRight?.letGone()
            } else {
                tvRight?.letVisible()
                tvRight?.text = value
            }
            field = value
        }

    /**
     * 0 means no icon, so the icon is hidden; any other value is treated as a drawable resource
     * id.
     */
    var rightImage: Int = 0
        set(value) {
            if (value == 0) {
                ivRight?.letGone()
            } else {
                ivRight?.letVisible()
                ivRight?.setImageResource(value)
            }
            field = value
        }

    var hint: String? = ""
        set(value) {
            etSearch?.hint = value
            field = value
        }

    /**
     * This holds a color resource id, not a color, because it is passed to resources.getColor; 0
     * leaves the layout's background unchanged.
     */
    var bgColor = 0
        set(value) {
            if (value != 0) {
                findViewById<ConstraintLayout>(R.id.searchConstantLayout)?.setBackgroundColor(resources.getColor(value))
            }
            field = value
        }

    /**
     * Like bgColor, this is a color resource id, and 0 leaves the text color as the layout sets
     * it.
     */
    var tvRightColor = 0
        set(value) {
            if (value != 0) {
                tvRight?.setTextColor(resources.getColor(value))
            }
            field = value
        }

    var showSearchBack: Boolean = false
        set(value) {
            if (value) {
                findViewById<ImageView>(R.id.ivSearchBack).letVisible()
            } else {
                findViewById<ImageView>(R.id.ivSearchBack).letGone()
            }
            field = value
        }

    private var editClick: IEditClick? = null

    /**
     * 编辑
     */
    fun setEditClick(iEditClick: IEditClick?) {
        editClick = iEditClick
        // Each call adds a click handler to the edit box. The lambda invokes the argument passed
        // in here, not the stored editClick field.
        etSearch?.singleClick(500L) {
            iEditClick?.editClick()
        }
    }

    var canEdit: Boolean = true
        set(value) {
            // When this is false, a touch does not give the edit box focus, so the keyboard does
            // not open; taps still reach the singleClick handler.
            etSearch?.isFocusableInTouchMode = value
            field = value
        }
    /**
     * These start as null. The init block below fills them, which works only because it comes
     * after these declarations: Kotlin runs initializers in textual order.
     */
    var etSearch: EditText? = null
    var ivRight: ImageView? = null
    var tvRight: TextView? = null

    private var tvRightClick: ItvRightClick? = null

    fun setTvRightClickCallBack(iTvRightClick: ItvRightClick?) {
        tvRightClick = iTvRightClick
    }

    private var ivRightClick: IivRightClick? = null


    fun setIvRightClickCallBack(iivRightClick: IivRightClick?) {
        ivRightClick = iivRightClick
    }


    private var ivSearchBackClick: ISearchBackClick? = null


    fun setSearchBackClickCallBack(iSearchBackClick: ISearchBackClick?) {
        ivSearchBackClick = iSearchBackClick
    }

    var mIvSearchClean: ImageView? = null

    /**
     * 搜索内容变化
     */
    private var selfTextWatch: SelfTextWatch? = null

    fun setSelfTextWatch(watch: SelfTextWatch?) {
        selfTextWatch = watch
    }

    /**
     * 特殊监听事件
     */
    interface SelfTextWatch {
        fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
        fun afterTextChanged(s: Editable?)
    }

    /**
     * If attrs is null, none of the setters run, so the children keep whatever the layout XML
     * gives them.
     */
    init {
        View.inflate(context, R.layout.view_search, this)
        etSearch = findViewById(R.id.commonViewEtSearch)
        ivRight = findViewById(R.id.ivRight)
        tvRight = findViewById(R.id.tvRight)
        mIvSearchClean = findViewById(R.id.mIvSearchClean)
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.CommonSearchView)
            rightContent = typeArray.getString(R.styleable.CommonSearchView_rightText)
            rightImage = typeArray.getResourceId(R.styleable.CommonSearchView_rightImage, 0)
            bgColor = typeArray.getResourceId(R.styleable.CommonSearchView_searchBgColor, 0)
            tvRightColor = typeArray.getResourceId(R.styleable.CommonSearchView_tvRightColor, 0)
            showSearchBack = typeArray.getBoolean(R.styleable.CommonSearchView_showBack, false)
            canEdit = typeArray.getBoolean(R.styleable.CommonSearchView_canEdit, true)
            hint = typeArray.getString(R.styleable.CommonSearchView_hint)
            typeArray.recycle()
        }

        tvRight?.singleClick(500L) {
            tvRightClick?.tvRightClick()
        }
        findViewById<ImageView>(R.id.ivSearchBack).singleClick(500L) {
            ivSearchBackClick?.ivSearchBackClick()
        }
        ivRight?.singleClick(500L) {
            ivRightClick?.ivRightClick()
        }
        // Clearing the text fires afterTextChanged with an empty value, which hides this clear
        // icon again.
        mIvSearchClean?.singleClick(500L) {
            etSearch?.setText("")
        }

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                selfTextWatch?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                selfTextWatch?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the box holds text.
                if (s.isNullOrEmpty()) {
                    mIvSearchClean?.letGone()
                } else {
                    mIvSearchClean?.letVisible()
                }
                selfTextWatch?.afterTextChanged(s)
            }
        })
    }

    /**
     * Every callback is dropped on detach, so a view that is attached again needs its callbacks
     * set again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tvRightClick = null
        ivRightClick = null
        ivSearchBackClick = null
        selfTextWatch =  null
        editClick = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure still lays out the children with the incoming specs; only this view's
        // own size is overridden afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height ignores heightMeasureSpec and uses system display metrics. For example, at a
        // density of 2.0 it becomes 52 × 2 = 104 px.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52F, Resources.getSystem().displayMetrics
        ).toInt()
        setMeasuredDimension(width, height)
    }

    interface ItvRightClick {
        fun tvRightClick()
    }

    interface IivRightClick {
        fun ivRightClick()
    }

    interface ISearchBackClick {
        fun ivSearchBackClick()
    }

    interface IEditClick {
        fun editClick()
    }

}
