/*
 * Returns the Kotlin reflection type of String whenever it is invoked.
 */
package expo.modules.wechat

import kotlin.jvm.functions.Function0
import kotlin.reflect.KType
import kotlin.reflect.typeOf

object AsyncFunctionStringType2 : Function0<KType> {
  override fun invoke(): KType = typeOf<String>()
}
