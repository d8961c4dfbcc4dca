package com.evratro.colorwidgets.assemblewidget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.widget.ui.TabClickListener
import app.widget.ui.TabItemView
import com.evratro.colorwidgets.assemblewidget.R

/**
 * MainActivity's tab bar: four TabItemViews (Widgets, Wallpapers, My store, Setting) side by side.
 * selectTab marks one selected and hands its index to the listener (ActionLambda tag 10).
 */
class TabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @JvmField
    val tabs: ArrayList<TabItemView> = ArrayList()

    @JvmField
    var selected: Int = -1

    /** Gets the selected index. */
    @JvmField
    var onTabSelected: ((Any?) -> Any?)? = null

    init {
        orientation = HORIZONTAL
        val titles = intArrayOf(R.string.widgets, R.string.wallpapers, R.string.my_store, R.string.setting)
        for (index in titles.indices) {
            val tab = TabItemView(context)
            tab.setTextTab(context.getString(titles[index]))
            tab.setTabSelected(false)
            tab.setOnClickListener(TabClickListener(this, index))
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(tab)
        }
    }

    fun selectTab(index: Int) {
        selected = index
        for (i in tabs.indices) {
            tabs[i].setTabSelected(i == index)
        }
        onTabSelected?.invoke(index)
    }
}
