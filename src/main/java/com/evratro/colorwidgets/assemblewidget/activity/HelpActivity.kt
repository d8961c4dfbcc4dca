package com.evratro.colorwidgets.assemblewidget.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.editwidget.PageChangeDispatcher
import com.evratro.colorwidgets.assemblewidget.BaseLibActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.custom.DotIndicatorView
import ui.adapter.HelpAdapter

/**
 * The help screen (activity_help): six pages (HelpAdapter, assets help/1..6.webp); each selected page
 * shows its text from textIds and moves the dot (PageChangeDispatcher mode 0).
 */
class HelpActivity : BaseLibActivity() {

    /** The views of activity_help the screen uses. */
    class Binding(
        @JvmField val root: View,
        @JvmField val back: View,
        @JvmField val pager: ViewPager2,
        @JvmField val text: TextView,
        @JvmField val dots: DotIndicatorView
    )

    lateinit var binding: Binding

    /** One text per help page, in page order. */
    val textIds = intArrayOf(R.string.help_1, R.string.help_2, R.string.help_3, R.string.help_4, R.string.help_5, R.string.help_6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_help, null)
        setContentView(root)
        binding = Binding(
            root,
            root.findViewById(R.id.im_back),
            root.findViewById(R.id.view_pager),
            root.findViewById(R.id.text),
            root.findViewById(R.id.dots)
        )
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        binding.back.setOnClickListener { finish() }
        binding.dots.setDotCount(textIds.size)
        binding.pager.adapter = HelpAdapter()
        binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this))
    }
}
