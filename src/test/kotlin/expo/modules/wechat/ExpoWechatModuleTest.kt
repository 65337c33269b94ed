/*
 * Drives ExpoWechatModule through a launched app's module holder, as JS would. A fake WeChat
 * package carrying the signature the SDK checks lets sends through; each send starts a WeChat
 * activity, whose extras are read back into a SendMessageToWX.Req. Without that package the SDK
 * refuses, which shows as false.
 */
package expo.modules.wechat

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.util.Base64
import com.selnora.generate.launchApp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import expo.modules.kotlin.ModuleHolder
import expo.modules.kotlin.exception.CodedException
import java.io.ByteArrayOutputStream
import java.util.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

// A bitmap of random pixels, which JPEG can't shrink much.
fun noiseBitmap(width: Int, height: Int): Bitmap {
  // A fixed seed gives the same pixels, and so the same image sizes, on every run.
  val random = Random(7)
  // Setting the top byte makes every pixel fully opaque.
  val pixels = IntArray(width * height) { random.nextInt() or (0xFF shl 24) }
  return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

fun pngBase64(bitmap: Bitmap): String {
  val out = ByteArrayOutputStream()
  bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
  // NO_WRAP keeps the Base64 on a single line with no newlines.
  return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

@RunWith(RobolectricTestRunner::class)
class ExpoWechatModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Each test launches anew, so api starts null until registerApp runs.
   */
  private val wechat = launchApp().getNativeModule("ExpoWechat") as ModuleHolder

  // Plays the WeChat app: installed, signed as the SDK expects it to be.
  private fun registerWithWeChatInstalled() {
    // The field is private and static, so it is made accessible and read with a null receiver.
    val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
      .apply { isAccessible = true }.get(null) as String
    shadowOf(app.packageManager).installPackage(
      PackageInfo().apply {
        packageName = "com.tencent.mm"
        signatures = arrayOf(Signature(signature))
      })
    // True because the package above is installed with that signature.
    assertEquals(true, wechat.call("registerApp", "wx0123456789"))
  }

  // The request that WeChat receives.
  private fun requestReceivedByWeChat(): SendMessageToWX.Req {
    // Takes and removes the next started activity, so a second read gives another one or null.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals("com.tencent.mm", intent.component!!.packageName)
    // fromBundle rebuilds the request from the intent extras the SDK filled.
    return SendMessageToWX.Req().apply { fromBundle(intent.extras) }
  }

  private fun assertRejected(code: String, call: () -> Unit) {
    // Fails unless the call throws a CodedException, then compares its code.
    assertEquals(code, assertThrows(CodedException::class.java, call).code)
  }

  @Test
  fun registerAppKeepsTheRegisteredApi() {
    registerWithWeChatInstalled()
    assertNotNull((wechat.module as ExpoWechatModule).api)
    // Registration goes out as a broadcast; the last one is this registration.
    val registration = shadowOf(app).broadcastIntents.last()
    assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", registration.action)
    assertEquals("weixin://registerapp?appid=wx0123456789", registration.getStringExtra("_mmessage_content"))
  }

  @Test
  fun shareWebpageSendsTheWebpageWithAThumbnailOfAtMost64Kb() {
    registerWithWeChatInstalled()
    val options = mapOf(
      "url" to "https://example.com/page",
      "title" to "Title",
      "description" to "Description",
      "thumbBase64OrImageUri" to pngBase64(noiseBitmap(600, 600)),
      "scene" to "timeline")
    // 600x600 noise gives a thumbnail that must be shrunk before it fits 64 KB.
    assertEquals(true, wechat.call("shareWebpage", options))

    val req = requestReceivedByWeChat()
    assertEquals("webpage", req.transaction)
    assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene)
    assertEquals("Title", req.message.title)
    assertEquals("Description", req.message.description)
    assertEquals("https://example.com/page", (req.message.mediaObject as WXWebpageObject).webpageUrl)
    // Non-empty and at most 65536 bytes.
    assertTrue(req.message.thumbData.size in 1..64 * 1024)
  }

  @Test
  fun shareWebpageNeedsTheApiAndAUrl() {
    assertRejected("ERR_API_NOT_REGISTERED") { wechat.call("shareWebpage", mapOf("url" to "https://example.com")) }
    registerWithWeChatInstalled()
    assertRejected("ERR_INVALID_URL") { wechat.call("shareWebpage", mapOf("url" to "")) }
    // Neither rejected call started an activity.
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun aShareThatWeChatRefusesGivesFalseAtOnce() {
    // With no WeChat package, registration gives false yet api is set, so the share gets past the
    // api check and the SDK refuses the send at once.
    assertEquals(false, wechat.call("registerApp", "wx0123456789"))
    assertEquals(false, wechat.call("shareWebpage", mapOf("url" to "https://example.com")))
  }

  @Test
  fun shareVideoFallsBackToAFrameOfTheLocalVideo() {
    registerWithWeChatInstalled()
    // Plays the device's decoder: Robolectric answers frameAtTime with the frame at time 1.
    ShadowMediaMetadataRetriever.addFrame("/sdcard/clip.mp4", 1, noiseBitmap(320, 180))
    // The thumbnail string can't be decoded, so the only image left is the frame added above for
    // the path of the file URI.
    val options = mapOf(
      "videoUri" to "file:///sdcard/clip.mp4",
      "lowQualityVideoUri" to "https://example.com/low.mp4",
      "title" to "Clip",
      "thumbBase64OrImageUri" to "not an image",
      "scene" to "favorite")
    assertEquals(true, wechat.call("shareVideo", options))

    val req = requestReceivedByWeChat()
    val video = req.message.mediaObject as WXVideoObject
    assertEquals("file:///sdcard/clip.mp4", video.videoUrl)
    assertEquals("https://example.com/low.mp4", video.videoLowBandUrl)
    assertEquals("Clip", req.message.title)
    assertEquals(SendMessageToWX.Req.WXSceneFavorite, req.scene)
    // The frame became a thumbnail within the same 64 KB cap.
    assertTrue(req.message.thumbData.size in 1..64 * 1024)
  }

  @Test
  fun shareVideoNeedsTheApi() {
    assertRejected("ERR_API_NOT_REGISTERED") { wechat.call("shareVideo", mapOf("videoUri" to "https://example.com/v.mp4")) }
  }
}
