package remote;

import com.evratro.colorwidgets.assemblewidget.item.wallpaper.ItemWallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Binds TypeToken to the wallpaper list a RemoteSource's link answers.
public final class ItemListType extends TypeToken<ArrayList<ItemWallpaper>> {
}
