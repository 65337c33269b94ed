/*
 * Hands React Native this app's own native modules: every call to createNativeModules builds a new
 * ChannelModule and UmengModule on the given context, in that order.
 */
package com.selnora.generate;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class ChannelPackage implements ReactPackage {
  @Override public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new ChannelModule(reactContext));
    modules.add(new UmengModule(reactContext));
    return modules;
  }
}
