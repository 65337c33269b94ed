/*
 * Calls ChannelModule and UmengModule by name through the launched host, as JS would, with the
 * manifest channel, with empty or missing meta-data and with the package removed.
 */
package com.selnora.generate

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeModulesTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * JUnit makes one instance per test, so each test launches its own host.
   */
  private val reactContext = launchApp()

  /**
   * The call runs to the end before returning, so the promise already holds its answer.
   */
  private fun getChannel() = JsPromise().also { reactContext.callNativeMethod("ChannelModule", "getChannel", it) }

  @Test
  fun getChannelResolvesTheManifestChannel() {
    assertEquals("official", getChannel().value)
  }

  @Test
  fun getChannelFallsBackToDefaultAndRejectsAFailedLookUp() {
    setAppMetaData(Bundle())
    assertEquals("default", getChannel().value)
    setAppMetaData(null)
    assertEquals("default", getChannel().value)

    shadowOf(app.packageManager).removePackage(app.packageName)
    assertEquals("ERROR", getChannel().errorCode)
  }

  @Test
  fun umengInitUsesTheManifestChannelWithLoggingOn() {
    reactContext.callNativeMethod("UmengModule", "init")
    assertEquals(
      listOf("init appKey=YOUR_UMENG_APP_KEY channel=official deviceType=1", "setLogEnabled true"),
      logsOf("UMConfigure").takeLast(2))
  }

  @Test
  fun umengInitFallsBackToAndroidAndOnlyLogsAFailure() {
    setAppMetaData(null)
    reactContext.callNativeMethod("UmengModule", "init")
    // Index 1, since the preInit line from application start is at 0.
    assertEquals("init appKey=YOUR_UMENG_APP_KEY channel=android deviceType=1", logsOf("UMConfigure")[1])

    shadowOf(app.packageManager).removePackage(app.packageName)
    reactContext.callNativeMethod("UmengModule", "init")
    // Still one init line: when the lookup fails, init is not called again and only the Umeng tag
    // gets a line.
    assertEquals(1, logsOf("UMConfigure").count { it.startsWith("init") })
    assertTrue(logsOf("Umeng").last().startsWith("正式初始化失败"))
  }
}
