/*
 * Checks descriptors from this package against kotlin.reflect.typeOf: fourteen that, called, give
 * the KType of String, and others giving Int or one of the option records. ShareVideoOptionsType
 * and ShareWebpageOptionsType are compared as values, with no call, and
 * AsyncFunctionWithoutArgs2() gives something that returns null for an empty argument array.
 */
package expo.modules.wechat

import kotlin.reflect.typeOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TypeDescriptorsTest {
  @Test
  fun eachDescriptorGivesItsType() {
    val strings = listOf(
      AsyncFunctionStringType1, AsyncFunctionStringType2, AsyncFunctionStringType5,
      AsyncFunctionWithPromiseStringType1, AsyncFunctionWithPromiseStringType2, AsyncFunctionWithPromiseStringType4,
      AsyncFunctionWithPromiseStringType5, AsyncFunctionWithPromiseStringType7, AsyncFunctionWithPromiseStringType8,
      AsyncFunctionWithPromiseStringType9, AsyncFunctionWithPromiseStringType13, AsyncFunctionWithPromiseStringType14,
      AsyncFunctionWithPromiseStringType17, AsyncFunctionWithPromiseStringType18)
    // KType equality counts nullability, so a descriptor giving String? would fail here.
    for (descriptor in strings) assertEquals(typeOf<String>(), descriptor())
    assertEquals(typeOf<Int>(), AsyncFunctionWithPromiseIntType16())
    assertEquals(typeOf<LaunchMiniProgramOptions>(), AsyncFunctionWithPromiseLaunchMiniProgramOptionsType11())
    assertEquals(typeOf<PayOptions>(), AsyncFunctionWithPromisePayOptionsType20())
    assertEquals(typeOf<AuthByQROptions>(), CoroutineAuthByQROptionsType1())
    assertEquals(typeOf<ShareMiniProgramOptions>(), CoroutineShareMiniProgramType11())
    assertEquals(typeOf<ShareVideoOptions>(), ShareVideoOptionsType)
    assertEquals(typeOf<ShareWebpageOptions>(), ShareWebpageOptionsType)
    assertNull(AsyncFunctionWithoutArgs2()(emptyArray()))
  }
}
