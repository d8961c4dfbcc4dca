package app.ads;

import com.evratro.colorwidgets.assemblewidget.admob.item.ItemAds;

import app.store.EntityStore;

// Binds EntityStore to ItemAds.
public final class AdsItemStore extends EntityStore<ItemAds> {
}
