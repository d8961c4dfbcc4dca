/*
 * Gson type token capturing ArrayList<String> for generic-safe fromJson.
 */
package app.editwidget;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListExtraTypeToken extends TypeToken<ArrayList<String>> {
}
