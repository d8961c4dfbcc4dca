package com.evratro.colorwidgets.assemblewidget.admob.item

import w7.b_2

data class ItemAds(
    @b_2("intervalInterstitialAd")
    val intervalInterstitialAd: Int = 30,
    @b_2("splash")
    val splashConfig: ItemConfig = ItemConfig(),
    @b_2("banner")
    val bannerConfig: ArrayList<ItemConfig> = ArrayList(),
    @b_2("interstitial")
    val interstitialConfig: ArrayList<ItemConfig> = ArrayList(),
    @b_2("native")
    val nativeConfig: ArrayList<ItemConfig> = ArrayList()
){
    /**
     * A name with no match, including null, gets a default ItemConfig with enable false, so that
     * ad counts as off and callers never see null.
     */
    fun findBannerConfig(name :String?) :ItemConfig{
        return bannerConfig.find { it.name == name } ?: ItemConfig()
    }
    fun findInterstitialConfig(name :String?) :ItemConfig{
        return interstitialConfig.find { it.name == name } ?: ItemConfig()
    }
    fun findLanguageNativeConfig() :ItemConfig{
        return nativeConfig.find { it.name == "language" } ?: ItemConfig()
    }
}
