/*
 * Returns the Kotlin reflection type of LaunchMiniProgramOptions whenever this object is invoked.
 */
package expo.modules.wechat

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AsyncFunctionWithPromiseLaunchMiniProgramOptionsType11 : Function0<KType> {
  override fun invoke(): KType = typeOf<LaunchMiniProgramOptions>()
}
