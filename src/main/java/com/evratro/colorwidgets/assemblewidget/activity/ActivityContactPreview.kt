/*
 * Builds the contact preview screen in onCreate. It inflates the layout, keeps its recycler in a
 * Binding and reads the widget id from the intent. It then starts ContactPreviewLoader with that
 * id on the lifecycle scope. The WidgetViewModel is created lazily from three
 * ContactPreviewViewModelSupplier instances.
 */
package com.evratro.colorwidgets.assemblewidget.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.editwidget.ContactPreviewLoader
import app.editwidget.ContactPreviewViewModelSupplier
import app.widget.update.WidgetViewModel
import com.evratro.colorwidgets.assemblewidget.BaseLibActivity
import com.evratro.colorwidgets.assemblewidget.R
import kotlinx.coroutines.launch

/**
 * Opened by a tap on a contact widget with several contacts (extra data_intent = the
 * appWidgetId): lists the contacts of the widget's design; a tap on one opens it in Contacts.
 */
class ActivityContactPreview : Hilt_ActivityContactPreview() {

    /** The views of activity_contact_preview. */
    class Binding(
        @JvmField val root: View,
        @JvmField val recycler: RecyclerView
    )

    lateinit var binding: Binding

    /**
     * ViewModelLazy builds the view model on the first read of viewModel. Supplier modes 1, 0 and
     * 2 give the store, the factory and the creation extras. The casts are unchecked, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: WidgetViewModel by ViewModelLazy(
        WidgetViewModel::class,
        ContactPreviewViewModelSupplier(this, 1) as () -> ViewModelStore,
        ContactPreviewViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        ContactPreviewViewModelSupplier(this, 2) as () -> CreationExtras
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_contact_preview, null)
        setContentView(root)
        binding = Binding(root, root.findViewById(R.id.recycler))
        BaseLibActivity.applyEdgeToEdgeInsets(this, root)
        // A tap anywhere on root_preview closes the screen.
        root.findViewById<View>(R.id.root_preview).setOnClickListener { finish() }
        // With no extra the loader gets -1 as it is.
        val appWidgetId = intent.getIntExtra("data_intent", -1)
        lifecycleScope.launch { ContactPreviewLoader(this@ActivityContactPreview, appWidgetId).run() }
    }
}
