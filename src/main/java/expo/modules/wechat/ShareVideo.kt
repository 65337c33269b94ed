/*
 * Builds a WeChat video share request from the options and sends it, suspending until
 * sendReqSuspend returns. The video object holds both URLs, and the media message wraps it with a
 * title, a description and a thumbnail. The request then binds the message to the mapped scene.
 */
package expo.modules.wechat

import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject

suspend fun ExpoWechatModule.shareVideo(options: ShareVideoOptions): Any? {
    if (api == null) {
        throw apiNotRegisteredException
    }

    val videoObj = WXVideoObject().apply {
        videoUrl = options.videoUri
        videoLowBandUrl = options.lowQualityVideoUri
    }

    val msg = WXMediaMessage().apply {
        mediaObject = videoObj
        title = options.title
        description = options.description

        // A supplied thumbnail comes first. A frame of a local file video is tried only when that
        // bitmap is null, and otherwise no thumbnail is set.
        val bmp: Bitmap? = WeChatSDKUtils.getBitmapFromBase64OrUri(options.thumbBase64OrImageUri)
        if (bmp != null) {
            thumbData = WeChatSDKUtils.compressBitmapToTargetSize(bmp, 64)
            // The bitmap is recycled once its compressed bytes are stored, since it is not used
            // again.
            bmp.recycle()
        } else if (options.videoUri.startsWith("file://")) {
            // Fall back to a frame of the local video as thumbnail
            val localPath = options.videoUri.removePrefix("file://")
            val videoThumb = WeChatSDKUtils.getVideoThumbnailBitmap(localPath)
            if (videoThumb != null) {
                thumbData = WeChatSDKUtils.compressBitmapToTargetSize(videoThumb, 64)
                videoThumb.recycle()
            }
        }
    }

    val req = SendMessageToWX.Req().apply {
        transaction = "video"
        message = msg
        scene = WeChatSDKUtils.getWeChatShareScene(options.scene)
    }

    return sendReqSuspend(api!!, req)
}
