/*
 * Sets no view; on create it only starts the application's React host, so the application must
 * implement ReactApplication.
 */
package com.selnora.generate

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactApplication

class MainActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (application as ReactApplication).reactHost.start()
  }
}
