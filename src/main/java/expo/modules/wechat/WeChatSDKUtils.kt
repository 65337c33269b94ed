/*
 * Builds the pieces of a WeChat share: a bitmap from Base64 or a URI, capped-size JPEG bytes, a
 * local video frame and a scene constant. As a singleton, its context is shared by every caller
 * and stays null until set.
 */
package expo.modules.wechat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Base64
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import java.io.ByteArrayOutputStream
import java.net.URL

object WeChatSDKUtils {
  // Opens content:// URIs; registerApp sets it, as every share needs that first.
  var context: Context? = null

  // Base64 (with or without a data: prefix) or a file, content or http(s) URI; null when there is
  // nothing to decode or it can't be decoded.
  fun getBitmapFromBase64OrUri(value: String?): Bitmap? {
    if (value.isNullOrBlank()) return null
    return try {
      val uri = Uri.parse(value)
      // A data: string has scheme data and plain Base64 none, so both reach else, where
      // substringAfter drops any prefix through base64,
      when (uri.scheme) {
        "file" -> BitmapFactory.decodeFile(uri.path)
        "content" -> context?.contentResolver?.openInputStream(uri)?.use(BitmapFactory::decodeStream)
        "http", "https" -> URL(value).openStream().use(BitmapFactory::decodeStream)
        else -> Base64.decode(value.substringAfter("base64,"), Base64.DEFAULT)
          .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
      }
    } catch (e: Exception) {
      // Bad Base64 and failed content or network reads give null here.
      null
    }
  }

  // JPEG bytes of at most targetKb KB: the quality is lowered first, then the size is halved.
  fun compressBitmapToTargetSize(bitmap: Bitmap, targetKb: Int): ByteArray {
    var current = bitmap
    while (true) {
      // Tries 90, 70, 50, 30, then 10; the first that fits wins.
      for (quality in 90 downTo 10 step 20) {
        val out = ByteArrayOutputStream()
        current.compress(Bitmap.CompressFormat.JPEG, quality, out)
        if (out.size() <= targetKb * 1024) {
          // Only copies scaled here are recycled, never the caller's bitmap.
          if (current !== bitmap) current.recycle()
          return out.toByteArray()
        }
      }
      // Each side halves but stays at least 1 px: 600x600 becomes 300x300, then 150x150.
      val smaller = Bitmap.createScaledBitmap(current, maxOf(1, current.width / 2), maxOf(1, current.height / 2), true)
      if (current !== bitmap) current.recycle()
      current = smaller
    }
  }

  // A frame of the local video at path, or null when it has none.
  fun getVideoThumbnailBitmap(path: String): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
      retriever.setDataSource(path)
      retriever.frameAtTime
    } catch (e: Exception) {
      null
    } finally {
      retriever.release()
    }
  }

  /**
   * Any other value, null and "session" included, gives WXSceneSession.
   */
  fun getWeChatShareScene(scene: String?): Int = when (scene) {
    "timeline" -> SendMessageToWX.Req.WXSceneTimeline
    "favorite" -> SendMessageToWX.Req.WXSceneFavorite
    else -> SendMessageToWX.Req.WXSceneSession
  }
}
