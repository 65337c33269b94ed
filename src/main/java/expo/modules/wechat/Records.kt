/*
 * Options that JS passes as plain objects: each @Field is filled from the same-named key, and an
 * absent key keeps its default here, an empty string for url and videoUri, null otherwise. The
 * last four records declare no fields.
 */
package expo.modules.wechat

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ShareWebpageOptions : Record {
  @Field val url: String = ""
  @Field val title: String? = null
  @Field val description: String? = null
  @Field val thumbBase64OrImageUri: String? = null
  @Field val scene: String? = null
  @Field val extraInfo: String? = null
  @Field val canvasPageXml: String? = null
}

class ShareVideoOptions : Record {
  @Field val videoUri: String = ""
  @Field val lowQualityVideoUri: String? = null
  @Field val title: String? = null
  @Field val description: String? = null
  @Field val thumbBase64OrImageUri: String? = null
  @Field val scene: String? = null
}

class LaunchMiniProgramOptions : Record

class PayOptions : Record

class AuthByQROptions : Record

class ShareMiniProgramOptions : Record
