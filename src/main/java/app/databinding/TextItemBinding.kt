package app.databinding

/** The binding of template_text, as BaseEditSection reads it (content, option1..3, label*, control1..4). */
typealias TextItemBinding = holders.TextTemplateBinding
