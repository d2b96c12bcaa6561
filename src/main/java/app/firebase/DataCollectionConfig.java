/*
 * Decides once, at construction, whether data collection is on, and keeps the answer in an
 * immutable field. An explicit value in the private preferences file wins; otherwise a boolean
 * meta-data entry in the application manifest is used; if neither exists, the result is true.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class DataCollectionConfig {
  /**
   * This is fixed at construction, so later changes to the preferences or the manifest do not
   * reach an existing instance.
   */
  public final boolean dataCollectionEnabled;

  /**
   * Reads the data collection default from SharedPreferences, falling back to manifest metadata.
   *
   * @param context current context
   * @param sharedPrefsName suffix of the shared preferences name where this state is stored.
   */
  public DataCollectionConfig(Context context, String sharedPrefsName) {
    Context appContext = ContextCompat.createDeviceProtectedStorageContext(context);
    SharedPreferences preferences =
        appContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + sharedPrefsName, Context.MODE_PRIVATE);

    boolean isEnabled = true;
    // contains is checked first so that a stored false is honored; the true passed to getBoolean
    // never applies here.
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      isEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      try {
        PackageManager pm = appContext.getPackageManager();
        if (pm != null) {
          ApplicationInfo applicationInfo =
              pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey(
                  "firebase_data_collection_default_enabled")) {
            isEnabled =
                applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      } catch (PackageManager.NameNotFoundException ignore) {
      }
    }

    this.dataCollectionEnabled = isEnabled;
  }
}
