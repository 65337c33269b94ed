/*
 * Shares a webpage link to WeChat. It first requires a registered api and a non-empty URL, then
 * builds a webpage object. That object goes into a media message with an optional thumbnail, and
 * the message is wrapped in a send request for the chosen scene. Finally it suspends until
 * sendReqSuspend returns its result.
 */
package expo.modules.wechat

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import expo.modules.kotlin.exception.CodedException

suspend fun ExpoWechatModule.shareWebpage(options: ShareWebpageOptions): Any? {
  if (api == null) {
    throw apiNotRegisteredException
  }

  if (options.url.isEmpty()) {
    throw CodedException("ERR_INVALID_URL", "Webpage URL is empty", null)
  }

  val webpageObject = WXWebpageObject().apply {
    webpageUrl = options.url
    extInfo = options.extraInfo
    canvasPageXml = options.canvasPageXml
  }

  val message = WXMediaMessage().apply {
    mediaObject = webpageObject
    title = options.title
    description = options.description
    // Thumbnail is compressed to at most 64 KB
    WeChatSDKUtils.getBitmapFromBase64OrUri(options.thumbBase64OrImageUri)?.let { bitmap ->
      thumbData = WeChatSDKUtils.compressBitmapToTargetSize(bitmap, 64)
      // The bitmap is recycled only after compression has read it, so these two lines must stay in
      // this order; when no bitmap is produced, thumbData stays unset.
      bitmap.recycle()
    }
  }

  val req = SendMessageToWX.Req().apply {
    transaction = "webpage"
    this.message = message
    scene = WeChatSDKUtils.getWeChatShareScene(options.scene)
  }

  return sendReqSuspend(api!!, req)
}
