/*
 * Lets a component hand out the ViewPager it hosts to code that knows only this interface.
 */
package cn.syvefen.android.platform.adapter;

import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.component.annotation.ClassExposed;

@ClassExposed
public interface IPageViewPagerProvider {

    /**
     * 获取 ViewPager 对象
     * @return ViewPager对象
     */
    ViewPager getViewPager();
}
