package com.evratro.colorwidgets.assemblewidget.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.NativeAdManager
import app.editwidget.LanguageScreenAction
import com.evratro.colorwidgets.assemblewidget.BaseLibActivity
import com.evratro.colorwidgets.assemblewidget.MainActivity
import com.evratro.colorwidgets.assemblewidget.R
import com.evratro.colorwidgets.assemblewidget.admob.admob.NativeView
import locale.AppLocaleStore
import ui.adapter.SelectorAdapter

/**
 * The language picker (activity_language): 13 languages in a SelectorAdapter (mode 0), a native ad
 * from the "language" config. Done applies the picked code through the localization activity and
 * AppLocaleStore, then opens MainActivity when started from the splash (extra isStartFromSplash),
 * or goes back to the screen that opened it.
 */
class LanguageActivity : BaseLibActivity() {

    /** The views of activity_language the screen uses. */
    class Binding(
        @JvmField val root: View,
        @JvmField val loading: View,
        @JvmField val list: RecyclerView,
        @JvmField val done: View,
        @JvmField val nativeView: NativeView
    )

    lateinit var binding: Binding
    lateinit var adapter: SelectorAdapter
    lateinit var nativeAdManager: NativeAdManager
    var isStartFromSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_language, null)
        setContentView(root)
        binding = Binding(
            root,
            root.findViewById(R.id.loading),
            root.findViewById(R.id.rv_language),
            root.findViewById(R.id.tv_done),
            root.findViewById(R.id.native_view)
        )
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        isStartFromSplash = intent.getBooleanExtra("isStartFromSplash", false)

        adapter = SelectorAdapter(LanguageScreenAction(this, 0))
        // The current language is marked; on the first start nothing is until the user picks.
        if (!isStartFromSplash) {
            adapter.selected = (AppLocaleStore.savedLocale(this) ?: currentLanguage).language
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        nativeAdManager = LanguageScreenAction(this, 1).invoke() as NativeAdManager
        nativeAdManager.bindView(binding.nativeView)

        binding.done.setOnClickListener { applyLanguage() }
    }

    /** Applies the picked language (none picked keeps the current one) and leaves the screen. */
    fun applyLanguage() {
        val code = adapter.selected as String?
        if (!code.isNullOrEmpty()) {
            setLanguage(code)
        }
        if (isStartFromSplash) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
