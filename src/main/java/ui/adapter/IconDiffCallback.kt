package ui.adapter

/** The icon list's diff: the same (old, new, mode) callback as the other lists. */
typealias IconDiffCallback = ListDiffCallback
