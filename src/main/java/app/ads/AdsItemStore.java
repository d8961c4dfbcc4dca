package app.ads;

import com.evratro.colorwidgets.assemblewidget.admob.item.ItemAds;

import com.google.gson.reflect.TypeToken;

// Binds TypeToken to ItemAds.
public final class AdsItemStore extends TypeToken<ItemAds> {
}
