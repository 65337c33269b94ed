/*
 * Helpers the Robolectric tests share: starting the app and reaching its host's modules, swapping
 * the application meta-data, reading ShadowLog lines by tag and recording a native method's
 * promise answer.
 */
package com.selnora.generate

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// Launches the app as its launcher icon does and gives the React context of the started host.
fun launchApp(): ReactContext {
  val app = RuntimeEnvironment.getApplication()
  val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
  @Suppress("UNCHECKED_CAST")
  val activity = Class.forName(intent.component!!.className) as Class<Activity>
  // setup() creates, starts and resumes the activity, so MainActivity has started the host before
  // the context is read.
  Robolectric.buildActivity(activity, intent).setup()
  return (app as ReactApplication).reactHost.currentReactContext!!
}

// Plays a manifest with other meta-data (null: none at all).
fun setAppMetaData(metaData: Bundle?) {
  val app = RuntimeEnvironment.getApplication()
  // Replaces the meta-data in the package info Robolectric's package manager keeps, so code
  // reading it afterwards sees this bundle.
  shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = metaData
}

fun logsOf(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

// What JS would see of a promise: the value it resolved with, or the code it rejected with.
class JsPromise : Promise {
  var value: Any? = null
  var errorCode: String? = null

  override fun resolve(value: Any?) {
    this.value = value
  }

  override fun reject(code: String, message: String?) {
    errorCode = code
  }
}
