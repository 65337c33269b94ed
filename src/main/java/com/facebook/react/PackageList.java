/*
 * Gives the React host a single package, ExpoModulesPackage, inside a new ArrayList that callers
 * may extend; the constructor stores nothing.
 */
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;

import expo.modules.ExpoModulesPackage;

// The app's autolinked React Native packages, as the app's build generates this class.
public class PackageList {
  public PackageList(Application application) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new ExpoModulesPackage()
    ));
  }
}
