/*
 * Holds the reflected Kotlin type of ShareWebpageOptions as a top-level value.
 */
package expo.modules.wechat

import kotlin.reflect.typeOf

val ShareWebpageOptionsType = typeOf<ShareWebpageOptions>()
