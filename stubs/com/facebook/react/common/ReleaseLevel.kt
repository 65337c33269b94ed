// Stand-in for React Native's ReleaseLevel (react-android): the level this app selects.
package com.facebook.react.common

enum class ReleaseLevel {
  /**
   * Only STABLE; React Native's enum also has EXPERIMENTAL and CANARY.
   */
  STABLE
}
