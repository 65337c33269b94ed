// Stand-in for React Native's DefaultNewArchitectureEntryPoint (react-android): the release level
// that the app sets before React Native loads.
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  /**
   * Only a field; the real object also loads the new architecture.
   */
  var releaseLevel: ReleaseLevel? = null
}
