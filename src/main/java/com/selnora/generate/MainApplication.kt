/*
 * Sets up the app process: onCreate pre-initializes the Umeng SDK with a channel read from
 * manifest metadata, then loads React Native and tells Expo lifecycle listeners the app was
 * created. The React host is built lazily on first access from the autolinked packages plus
 * ChannelPackage, and configuration changes are passed on to Expo.
 */
package com.selnora.generate

import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Log
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.umeng.commonsdk.UMConfigure
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  // 延迟初始化 reactHost
  override val reactHost: ReactHost by lazy {
    // 获取 applicationContext
    val context = applicationContext
    // The autolinked package list is extended in place, so the host also registers ChannelPackage.
    val packageList = PackageList(this).packages.apply {
      add(ChannelPackage())
    }

    ExpoReactHostFactory.getDefaultReactHost(context, packageList)
  }

  override fun onCreate() {
    super.onCreate()

    // 初始化友盟 SDK（只需要预初始化）
    initUmeng()

    DefaultNewArchitectureEntryPoint.releaseLevel = ReleaseLevel.STABLE
    loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  private fun initUmeng() {
    // 预初始化设置
    try {
      // 获取渠道信息
      val ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
      // Falls back to "android" when the manifest has no metadata bundle or no UMENG_CHANNEL
      // entry.
      val channel = ai.metaData?.getString("UMENG_CHANNEL") ?: "android"

      // 日志记录
      Log.d("Umeng", "预初始化开始，渠道: $channel")

      // 预初始化友盟
      UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", channel)

      Log.d("Umeng", "预初始化完成")
    } catch (e: Exception) {
      // Any failure here is only logged, so app startup goes on without Umeng.
      Log.e("Umeng", "预初始化失败: ${e.message}")
      e.printStackTrace()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
