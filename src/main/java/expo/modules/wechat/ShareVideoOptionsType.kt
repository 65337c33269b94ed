/*
 * Holds the reflected Kotlin type of ShareVideoOptions as a top-level value.
 */
package expo.modules.wechat

import kotlin.reflect.typeOf

val ShareVideoOptionsType = typeOf<ShareVideoOptions>()
