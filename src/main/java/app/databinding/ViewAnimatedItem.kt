package app.databinding

/** The binding of template_angle, as BaseEditSection reads it (angle0..angle7). */
typealias ViewAnimatedItem = holders.ViewSet
