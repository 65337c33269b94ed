/*
 * Lists Expo module classes rather than instances, here only ExpoWechatModule; Arrays.asList gives
 * a fixed-size list that rejects add and remove.
 */
package expo.modules;

import java.util.Arrays;
import java.util.List;

import expo.modules.kotlin.modules.Module;

// The app's Expo modules, as the app's build (Expo autolinking) generates this class.
public class ExpoModulesPackageList {
  public List<Class<? extends Module>> getModulesList() {
    return Arrays.<Class<? extends Module>>asList(
      expo.modules.wechat.ExpoWechatModule.class
    );
  }
}
