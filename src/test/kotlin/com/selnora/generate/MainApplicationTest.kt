/*
 * Checks the start-up Robolectric runs through MainApplication before each test: Umeng's preInit
 * with the manifest channel, the stable release level, one load of React Native and Expo's
 * lifecycle calls, then the android channel fallback and the native modules a launch registers.
 */
package com.selnora.generate

import android.content.res.Configuration
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun startsFromTheManifestAndLoadsReactNativeAfterUmeng() {
    assertTrue(app is MainApplication)
    assertEquals(listOf("preInit appKey=YOUR_UMENG_APPKEY channel=official"), logsOf("UMConfigure"))
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    // loadReactNative logs one line under this tag per call, so size 1 means it ran once.
    assertEquals(1, logsOf("ReactNative").size)
    assertEquals(listOf("onApplicationCreate com.selnora.generate"), logsOf("ExpoLifecycle"))

    app.onConfigurationChanged(Configuration(app.resources.configuration))
    assertTrue(logsOf("ExpoLifecycle").last().startsWith("onConfigurationChanged"))
  }

  @Test
  fun preInitFallsBackToAndroidWithoutAChannel() {
    // Only the onCreate called next sees the missing meta-data; Robolectric already ran the first
    // with the manifest's.
    setAppMetaData(null)
    app.onCreate()
    assertEquals("preInit appKey=YOUR_UMENG_APPKEY channel=android", logsOf("UMConfigure").last())
  }

  @Test
  fun launcherStartsTheHostWithTheAppsModules() {
    val reactContext = launchApp()
    for (name in listOf("ChannelModule", "UmengModule", "ExpoWechat")) {
      assertNotNull(name, reactContext.getNativeModule(name))
    }
  }
}
