package com.evratro.colorwidgets.assemblewidget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.heart.HeartFragment
import app.heart.WidgetListFragment
import app.settings.SettingFragment
import com.evratro.colorwidgets.assemblewidget.custom.TabBar
import solar.ActionLambda
import wallpapers.WallpaperCategoryFragment

/**
 * The main screen: a title row (the selected tab's icon and title), the tab content in R.id.frame,
 * and the tab bar. The Widgets tab shows first (after a recreation, the tab that was selected); the
 * other tabs are made when first shown.
 */
class MainActivity : Hilt_MainActivity() {

    /** The views of activity_main that the tabs change. */
    class Binding(
        @JvmField val root: View,
        @JvmField val titleText: View,
        @JvmField val tabIcon: View,
        @JvmField val tabBar: TabBar
    )

    lateinit var binding: Binding

    /** The title shown again when a wallpaper list pushed over the categories is closed. */
    @JvmField
    var titleRes: Int = R.string.widgets

    // On recreation the FragmentManager has restored the tabs already shown (tagged by class): those are used.
    val widgetFragment by lazy { restored<WidgetListFragment>() ?: WidgetListFragment() }
    val wallpaperFragment = lazy { restored<WallpaperCategoryFragment>() ?: WallpaperCategoryFragment() }
    val heartFragment = lazy { restored<HeartFragment>() ?: HeartFragment() }
    val settingFragment = lazy { restored<SettingFragment>() ?: SettingFragment() }

    private inline fun <reified T : Fragment> restored(): T? = supportFragmentManager.findFragmentByTag(T::class.java.name) as T?

    private var current: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main, null)
        setContentView(root)
        binding = Binding(
            root,
            root.findViewById(R.id.title_text),
            root.findViewById(R.id.tab_icon),
            root.findViewById(R.id.tab_bar)
        )
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0 && wallpaperFragment.isInitialized() && current === wallpaperFragment.value) {
                (binding.titleText as TextView).setText(titleRes)
            }
        }
        binding.tabBar.onTabSelected = ActionLambda(this, 10)
        binding.tabBar.selectTab(savedInstanceState?.getInt("tab") ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab", binding.tabBar.selected)
    }

    /** Shows one tab's fragment in R.id.frame, keeping the others (hidden) as they were. */
    fun showFragment(fragment: Fragment) {
        val manager = supportFragmentManager
        // A wallpaper list pushed over the categories closes when another tab is picked.
        manager.popBackStack("wallpaper_tag", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (fragment === current) return
        val transaction = manager.beginTransaction().setReorderingAllowed(true)
        current?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.frame, fragment, fragment.javaClass.name)
        transaction.commit()
        current = fragment
    }
}
