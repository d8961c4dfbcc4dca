"""file -> issue title, for the grouped exclude list in pom.xml"""
TITLES = {
 2: 'issue 2: Build, CI, README and the first start',
 4: 'issue 4: Render every widget type from a saved design',
 5: 'issue 5: Save designs and list them: the Room database and the My store tab',
 6: "issue 6: The program's start: splash, main screen and its tabs",
 7: 'issue 7: Edit a widget design: EditWidgetActivity, its editors and the drawing screen',
 8: 'issue 8: Widgets on the launcher: provider, configuration, minute tick, contact preview',
 9: 'issue 9: Weather: periodic fetch, location, a forecast server stand-in, icon packs',
 10: 'issue 10: Wallpapers: browse categories, preview, set',
 11: 'issue 11: Settings, language, help, premium and the test screen',
 12: "issue 12: The first commit's copies of library code",
 0: 'stays out: same full name as a real library class, or a library copy that needs internals no served package holds (README)',
}
A = 'com/evratro/colorwidgets/assemblewidget/'
RULES = [  # first match wins
 (0, ['androidx/lifecycle/RepeatOnLifecycle.kt']),
 (2, [A + 'MyApp.java', 'app/core/ObjectHolder.java', 'app/di/SingletonComponentImpl.java', 'app/di/ApplicationComponentImpl.java']),
 (9, [A + 'worker/WeatherWorker.kt']),
 (8, [A + 'ConfigWidgetActivity.kt', A + 'worker/MinuteTickReceiver.kt', A + 'worker/RecentOrdersWidgetReceiver.kt', A + 'worker/WidgetRefreshTask.java',
      'eb/', A + 'activity/ActivityContactPreview.kt']),
 (10, ['wallpaper/', 'wallpapers/', 'network/', A + 'activity/ShowWallpaperActivity.kt']),
 (11, [A + 'TestActivity.kt', 'tasks/ActivityCoroutine.kt', 'databinding/', A + 'activity/LanguageActivity.kt', A + 'activity/HelpActivity.kt',
       A + 'activity/premium/']),
 (5, ['dialogs/WidgetBottomSheet.kt', 'models/', 'a4/']),
 (6, [A + 'ActivitySplash.kt', A + 'MainActivity.kt', 'callbacks/', A + 'custom/TabBar.kt']),
 (4, ['app/weather/draw/', 'textdraw/', 'com/google/android/gms/internal/']),
 (7, ['app/callbacks/', 'app/databinding/', 'app/dialog/', 'holders/', A + 'activity/EditWidgetActivity.kt', A + 'activity/DrawActivity.kt']),
 (8, [A + 'Hilt_ConfigWidgetActivity.java', 'app/di/ConfigFlowCollector.kt', 'app/di/ConfigWidgetInvoker.java', A + 'activity/Hilt_ActivityContactPreview.java',
      'app/editwidget/ContactPreviewLoader.kt', 'app/editwidget/ContactPreviewViewModelSupplier.java', 'ui/adapter/ContactViewHolder.java']),
 (9, ['app/heart/WeatherFetchTask.kt', 'app/heart/PermissionResultCallback.kt', 'app/editor/IconWeather', 'app/editor/IconSelectListener.kt',
      'ui/adapter/IconWeatherAdapter.kt', 'ui/adapter/WeatherDiffCallback.kt', 'app/editwidget/ItemIconWeatherListTypeToken.java', 'app/wallpaper/WorkerCoroutine.java']),
 (10, ['app/wallpaper/WallpaperLoadTask.kt', 'app/editwidget/ShowWallpaperClickListener.kt', 'app/editwidget/LoadingHider.kt', 'app/widget/ui/PinchZoomListener.java',
       'ui/adapter/CategoryViewHolder.java', A + 'item/wallpaper/']),
 (11, ['app/settings/', A + 'custom/ItemSettingView.java', A + 'custom/DotIndicatorView.java', 'ui/adapter/HelpAdapter.java', 'app/editwidget/PageChangeDispatcher.kt',
       'app/editwidget/LanguageScreenAction.kt', 'ui/adapter/SelectorAdapter.kt', 'ui/adapter/FlagViewHolder.java', A + 'activity/premium/', 'premium/',
       A + 'Hilt_TestActivity.java', 'app/di/TestClickListener.java', 'app/di/TestLongClickListener.java', 'app/di/ItemTextUpdater.kt', 'app/di/PreviewBitmapLoader.kt',
       'app/editwidget/WallpaperPolicyClickListener.java', 'app/flags/']),
 (5, [A + 'database/AppDatabase_Impl.kt', 'app/heart/', 'ui/adapter/WallpaperAdapter.java', 'app/di/DatabaseProvider.java', 'app/compat/MultiTypeHandler.java']),
 (6, [A + 'BaseLibActivity.java', A + 'Hilt_MainActivity.java', 'app/ads/', 'app/ads2/', A + 'admob/', 'app/di/', 'ui/adapter/HomeAdapter.java',
      'ui/adapter/PagerViewHolder.java', 'ui/adapter/ItemSpanLookup.java', 'app/widget/ui/TabItemView.java', 'app/widget/ui/TabClickListener.java',
      'solar/ActionLambda.kt', 'androidx/lifecycle/t0_2.kt']),
 (12, ['lottie/', 'encoding/', 'data/', 'concurrent/', 'navigation/', 'solver/', 'image/', 'viewmodel/', 'app/library/', 'app/database/', 'app/datastore/',
       'app/states/', 'app/theme/', 'ui/material/', 'app/core/', 'app/wallpaper/', 'app/runtime/', 'app/threads/', 'app/ui/', 'jb/', 'androidx/lifecycle/u0_2.kt',
       'random/', 'app/context/', 'app/coroutines/', 'app/reflect/']),
 (4, ['app/widget/render2/', 'widget/render/', 'app/widget/clock/', 'app/widget/render/', 'com/bumptech/glide/', 'solar/', 'app/time/', 'app/calendar/util/',
      'app/monitor/', A + 'item/', A + 'database/item_weather/', A + 'custom/MyText.java']),
 (7, ['app/editwidget/', 'app/editor/', 'app/ui2/', 'app/widget/', 'ui/', A + 'custom/', A + 'activity/', 'androidx/lifecycle/']),
]
def issue(path):
    for n, prefixes in RULES:
        if any(path.startswith(p) for p in prefixes):
            return n
    return 2
