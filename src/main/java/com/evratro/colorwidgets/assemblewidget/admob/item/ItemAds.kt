/*
 * Holds ad settings read from JSON by Gson field names: an interstitial interval, one splash entry
 * and lists of banner, interstitial and native entries, each looked up by name.
 */
package com.evratro.colorwidgets.assemblewidget.admob.item

import com.google.gson.annotations.SerializedName

data class ItemAds(
    @SerializedName("intervalInterstitialAd")
    val intervalInterstitialAd: Int = 30,
    @SerializedName("splash")
    val splashConfig: ItemConfig = ItemConfig(),
    @SerializedName("banner")
    val bannerConfig: ArrayList<ItemConfig> = ArrayList(),
    @SerializedName("interstitial")
    val interstitialConfig: ArrayList<ItemConfig> = ArrayList(),
    @SerializedName("native")
    val nativeConfig: ArrayList<ItemConfig> = ArrayList()
){
    fun findBannerConfig(name :String?) :ItemConfig{
        // The first entry whose name matches wins; with no match, a default disabled ItemConfig is
        // returned instead of null.
        return bannerConfig.find { it.name == name } ?: ItemConfig()
    }
    fun findInterstitialConfig(name :String?) :ItemConfig{
        return interstitialConfig.find { it.name == name } ?: ItemConfig()
    }
    fun findLanguageNativeConfig() :ItemConfig{
        return nativeConfig.find { it.name == "language" } ?: ItemConfig()
    }
}
