package app.widget.binding

/** The same binding object TemplateView2 makes for template_seekbar (title, seekbar). */
typealias ItemBinding = binding.ItemBinding
