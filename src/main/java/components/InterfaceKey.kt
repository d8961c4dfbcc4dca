package components

/** Key of a provided interface; isSet tells set-providers from the single provider of a value. */
data class InterfaceKey(val anInterface: Any, val isSet: Boolean)
