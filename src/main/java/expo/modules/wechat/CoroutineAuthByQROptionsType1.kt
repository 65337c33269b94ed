/*
 * Supplies the Kotlin reflection type of AuthByQROptions each time it is invoked.
 */
package expo.modules.wechat

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object CoroutineAuthByQROptionsType1 : Function0<KType> {
  override fun invoke(): KType = typeOf<AuthByQROptions>()
}
