/*
 * Stand-in for the localization library's language store (LanguageSetting and the application's
 * delegate), which no registry serves: the app's language lives in the "pref_language" preferences,
 * key_default_language (written by MyApp) and key_language (the user's choice).
 */
package locale

import android.content.Context
import java.util.Locale

class AppLocaleStore {
    companion object {
        private fun prefs(context: Context) = context.getSharedPreferences("pref_language", Context.MODE_PRIVATE)

        private fun toLocale(value: String?): Locale? {
            if (value.isNullOrEmpty()) return null
            val parts = value.split("_")
            return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
        }

        @JvmStatic
        fun defaultLocale(context: Context): Locale =
            toLocale(prefs(context).getString("key_default_language", null)) ?: Locale.getDefault()

        @JvmStatic
        fun savedLocale(context: Context): Locale? = toLocale(prefs(context).getString("key_language", null))

        @JvmStatic
        fun saveLocale(context: Context, locale: Locale) {
            prefs(context).edit().putString("key_language", locale.toString()).apply()
        }
    }
}
