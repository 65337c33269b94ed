/*
 * Exposes WeChat sharing to JS as the Expo module ExpoWechat. registerApp must come first: it
 * creates the SDK's IWXAPI for the app id, keeps it in api and gives WeChatSDKUtils the React
 * context. The share functions run as coroutines, and sendReqSuspend makes the SDK's send callback
 * a suspending Boolean.
 */
package expo.modules.wechat

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.functions.Coroutine
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ExpoWechatModule : Module() {
  // Set by registerApp; every share fails without it.
  var api: IWXAPI? = null

  /**
   * A getter, so each read builds a new exception with this code.
   */
  val apiNotRegisteredException: CodedException
    get() = CodedException("ERR_API_NOT_REGISTERED", "WeChat API is not registered, call registerApp first", null)

  override fun definition() = ModuleDefinition {
    Name("ExpoWechat")

    AsyncFunction("registerApp") { appId: String ->
      val context = appContext.reactContext
      WeChatSDKUtils.context = context
      val wxApi = WXAPIFactory.createWXAPI(context, appId)
      api = wxApi
      // Its result resolves the promise; api is set even when this gives false.
      wxApi.registerApp(appId)
    }

    AsyncFunction("shareWebpage") Coroutine { options: ShareWebpageOptions -> shareWebpage(options) }

    AsyncFunction("shareVideo") Coroutine { options: ShareVideoOptions -> shareVideo(options) }
  }

  // The SDK calls back once it has handed the request to WeChat; a request it refuses at once
  // gets no call back, so false is given straight away instead of waiting.
  suspend fun sendReqSuspend(api: IWXAPI, req: BaseReq): Boolean = suspendCancellableCoroutine { cont ->
    val accepted = api.sendReq(req) { sent -> if (cont.isActive) cont.resume(sent) }
    if (!accepted && cont.isActive) cont.resume(false)
  }
}
