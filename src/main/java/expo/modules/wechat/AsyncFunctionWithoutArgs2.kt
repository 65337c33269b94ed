/*
 * A function over an argument array that ignores it and always returns null.
 */
package expo.modules.wechat

import kotlin.jvm.functions.Function1

class AsyncFunctionWithoutArgs2 : Function1<Array<Any?>, Any?> {
  override fun invoke(it: Array<Any?>): Any? = null
}
