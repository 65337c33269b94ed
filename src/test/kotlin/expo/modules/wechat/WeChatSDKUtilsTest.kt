/*
 * Tests WeChatSDKUtils alone under Robolectric: one 40x30 PNG decoded from every source, null
 * where nothing decodes, JPEG compression order and scene mapping. HTTP comes from a local JDK
 * HttpServer, content from the shadow content resolver.
 */
package expo.modules.wechat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeChatSDKUtilsTest {
  /**
   * Width and height differ, so a decode with sides swapped would fail the size check.
   */
  private val image = noiseBitmap(40, 30)
  private val png = Base64.decode(pngBase64(image), Base64.DEFAULT)

  private fun assertDecodesTheImage(value: String) {
    val bitmap = WeChatSDKUtils.getBitmapFromBase64OrUri(value)!!
    assertEquals(image.width to image.height, bitmap.width to bitmap.height)
  }

  @Test
  fun bitmapsComeFromBase64AndFromFileContentAndHttpUris() {
    assertDecodesTheImage(pngBase64(image))
    // Scheme data, so it reaches the Base64 branch and substringAfter removes the prefix.
    assertDecodesTheImage("data:image/png;base64," + pngBase64(image))

    val file = File.createTempFile("thumb", ".png").apply { writeBytes(png) }
    assertDecodesTheImage(Uri.fromFile(file).toString())

    val app = RuntimeEnvironment.getApplication()
    WeChatSDKUtils.context = app
    shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://media/thumb/1"), png.inputStream())
    assertDecodesTheImage("content://media/thumb/1")

    // Port 0 lets the OS choose a free port, read back from server.address.
    val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    server.createContext("/thumb.png") { exchange ->
      exchange.sendResponseHeaders(200, png.size.toLong())
      exchange.responseBody.use { it.write(png) }
    }
    server.start()
    try {
      assertDecodesTheImage("http://localhost:${server.address.port}/thumb.png")
    } finally {
      server.stop(0)
    }
  }

  @Test
  fun nothingToDecodeGivesNull() {
    // Blank input returns null before parsing; the rest fail in the Base64 branch, at decodeFile
    // or at the unregistered content URI.
    for (value in listOf(null, "", "  ", "not an image", "file:///no/such/thumb.png", "content://media/none")) {
      assertNull(value, WeChatSDKUtils.getBitmapFromBase64OrUri(value))
    }
    assertNull(WeChatSDKUtils.getVideoThumbnailBitmap("/sdcard/no-frames.mp4"))
  }

  private fun boundsOf(jpeg: ByteArray) = BitmapFactory.Options().also {
    // inJustDecodeBounds fills only size and MIME type into the options, with no pixels decoded.
    it.inJustDecodeBounds = true
    BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, it)
  }

  @Test
  fun compressionLowersTheQualityFirstThenHalvesTheSize() {
    val plain = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    // One colour compresses to far under 64 KB at quality 90, so the width stays 600.
    assertEquals(600, boundsOf(WeChatSDKUtils.compressBitmapToTargetSize(plain, 64)).outWidth)

    // Noise misses 4 KB at every quality at full size, so it must have been halved.
    val jpeg = WeChatSDKUtils.compressBitmapToTargetSize(noiseBitmap(600, 600), 4)
    assertTrue(jpeg.size <= 4 * 1024)
    val bounds = boundsOf(jpeg)
    assertEquals("image/jpeg", bounds.outMimeType)
    assertTrue(bounds.outWidth < 600)
  }

  @Test
  fun scenesMapToTheSdksScenesWithSessionAsDefault() {
    // "session" has no case of its own; like null, it falls to else.
    assertEquals(SendMessageToWX.Req.WXSceneSession, WeChatSDKUtils.getWeChatShareScene("session"))
    assertEquals(SendMessageToWX.Req.WXSceneTimeline, WeChatSDKUtils.getWeChatShareScene("timeline"))
    assertEquals(SendMessageToWX.Req.WXSceneFavorite, WeChatSDKUtils.getWeChatShareScene("favorite"))
    assertEquals(SendMessageToWX.Req.WXSceneSession, WeChatSDKUtils.getWeChatShareScene(null))
  }
}
