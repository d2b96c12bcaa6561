/*
 * Routes callbacks from the map screen, the spot list, the database updater, ads, consent forms,
 * map lifecycle and measurement logging through one class. Each constructor stores an object in
 * target, and each callback method casts target to the type it serves, so an instance only works
 * for the callbacks that match what it was built with. The kind value picks the constructor
 * default and, in supply, whether target is returned directly or read as a content-provider
 * loader. Map callbacks build marker icons from spot type, online state and cached road speeds.
 * The database path writes a downloaded file, unzips its first entry and reports numbered result
 * codes to a ResultCallback, while several methods move their work onto new threads or queued
 * SDK calls.
 */
package app.cctv.map;

import measurement.ConsentParser;
import measurement.ConsentValue;
import measurement.LogBridge;
import measurement.LogChannel;
import measurement.Logger;
import measurement.MeasurementContext;
import measurement.NetworkCallback;
import measurement.Uploader;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.ant.cctv2022.Component.Setting.UICheckboxRadio;
import com.ant.cctv2022.Data.AppUpdateChecker;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Data.CustomCctv;
import com.ant.cctv2022.Data.FreewaySync;
import com.ant.cctv2022.Data.FreewaySync.SpeedNSWE;
import com.ant.cctv2022.Data.ResultCallback;
import com.ant.cctv2022.MainActivity2;
import com.ant.cctv2022.Pages.FragmentNotice;
import com.ant.cctv2022.R;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.r_2;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.maps.android.clustering.ClusterItem;

import app.tasks.StatusListener;

import checkbox.RadioListener;
import com.sy.modulecomponent.Checkbox.UIRadioButton;

import collect.FixedList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.CityListFragment;
import app.ui.MapEventHandler;
import app.ui.MapFragment;
import app.ui.ResultHandler;
import app.ui.SaveLocationRunnable;
import app.ui.SettingFragment;
import app.ui.UpgradeFragment;

import app.map.MapController;
import app.map.MarkerIconFactory;
import app.map.MarkerItem;
import app.map.PlaceItem;

import app.util.EncryptedDatabase;

import storage.db.DatabaseManager;

import loader.DeferredLifecycle;
import maps.lifecycle.LifecycleDelegate;

import loader.MapsLoader;

import lifecycle.InitializedLatch;

import analytics.EventFilters;
import analytics.EventListener;
import api.StatusException;
import appset.IdClientWrapper;
import binder.BaseProxy;
import connector.DefaultEventConnector;
import consent.ConsentManager;
import consent.FormCallback;
import consent.Guards;
import crash.EventSink;
import di.ValueProvider;
import dialogs.InputDialog;
import entries.EntryDirectory;
import mapdelegate.RegionDelegate;
import mapmodel.RegionInfo;
import menu.MenuListener;
import callbacks.RowActionListener;
import provider.InstanceSource;
import telemetry.LogClient;
import telemetry.LogService;
import zip.ZipArchive;
import zipmodel.ArchiveModel;
import zipmodel.EntryHeader;

public final class ActionDispatcher implements ValueProvider, RadioListener, MenuListener, RowActionListener, MapController, StatusListener, AdViewParentApi, k_2, Continuation, UserMessagingPlatform.OnConsentFormLoadFailureListener, FormCallback, ConsentInformation.OnConsentInfoUpdateFailureListener, NetworkCallback, EventSink {
   public static volatile ActionDispatcher instance;
   /**
    * Only supply reads this after construction: 17 makes it return target itself, and any other
    * value treats target as a configuration loader. The int-only constructor also uses it to
    * choose target's starting value.
    */
   public final int kind;
   /**
    * Shared by every callback. Each method casts it to its own expected type, so calling a method
    * that does not match the stored object fails with ClassCastException.
    */
   public Object target;

   public ActionDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind at 24 and rejects a null context through Guards.checkNotNull before storing it.
    */
   public ActionDispatcher(Context context) {
      this.kind = 24;
      Guards.checkNotNull(context);
      this.target = context;
   }

   /**
    * Kind 9 leaves target at its default null, and kind 10 sets null explicitly. Every other kind
    * starts with an empty HashSet; for example, new ActionDispatcher(3) holds a fresh set.
    */
   public ActionDispatcher(int kind) {
      this.kind = kind;
      switch(kind) {
      case 9:
         return;
      case 10:
         this.target = null;
         return;
      default:
         this.target = new HashSet();
      }
   }

   /**
    * Only a code of exactly one character is parsed, via ConsentParser.fromCode. Null, empty or
    * longer strings such as "ab" yield ConsentValue.UNINITIALIZED, and the result is wrapped with
    * kind 22.
    */
   public static ActionDispatcher fromConsentCode(String code) {
      ConsentValue value = !TextUtils.isEmpty(code) && code.length() <= 1 ? ConsentParser.fromCode(code.charAt(0)) : ConsentValue.UNINITIALIZED;
      return new ActionDispatcher(22, value);
   }

   /**
    * Logs at error level when the intent is null and otherwise logs its action verbosely.
    * String.valueOf turns a missing action into the text null rather than throwing.
    */
   public static final void logUnbind(Intent intent) {
      if (intent == null) {
         Log.e("FA", "onUnbind called with null intent");
      } else {
         Log.v("FA", "onUnbind called for intent. action: ".concat(String.valueOf(intent.getAction())));
      }
   }

   /**
    * Radio row (kind 1): the checked button animates the other one off and reports its position,
    * kept in its tag, to the row's listener.
    */
   @Override
   public final void onCheckedChanged(UIRadioButton radio, boolean checked) {
      UICheckboxRadio row = (UICheckboxRadio)this.target;
      if (!checked) {
         return;
      }
      int index = (Integer)radio.getTag();
      row.radioButtons[1 - index].setChecked(false, true);
      if (row.listener != null) {
         row.listener.onSelected(index);
      }
   }

   /**
    * Passes the network outcome unchanged to the Uploader held in target.
    */
   @Override
   public final void onNetworkResponse(String name, int status, Throwable error, byte[] body, Map headers) {
      ((Uploader)this.target).onResponse(name, status, error, body, headers);
   }

   /**
    * Opens the tapped marker's spot in the map fragment. The place tag must be a CctvItem and
    * target a MapFragment.
    */
   @Override
   public final void onPlaceSelected(PlaceItem item) {
      CctvItem spot = (CctvItem)item.tag;
      MapFragment fragment = (MapFragment)this.target;
      fragment.showCctv(spot);
   }

   /**
    * Returns null when the fragment is no longer added, so no icon is built for a detached screen.
    * Otherwise the spot type picks the drawable: 14 draws a road-number marker, 19 the travel
    * marker, 301 the Korean express marker, 17, 31 and 408 the water marker, and every other type
    * the CCTV marker. Offline spots take the fragment's disabled color, and spots that are not
    * highlighted use the plain style.
    */
   @Override
   public final BitmapDescriptor getMarkerIcon(PlaceItem item) {
      MapFragment fragment = (MapFragment)this.target;
      CctvItem spot = (CctvItem)item.tag;
      int heartColor = fragment.favoriteColor;
      boolean added = fragment.isAdded();
      String speed = null;
      BitmapDescriptor icon = null;
      if (added) {
         int type = spot.parser;
         int speedColor = -1;
         boolean online = spot.visible;
         if (type != 14) {
            if (type != 17) {
               if (type == 19) {
                  int color = fragment.travelColor;
                  if (!online) {
                     color = fragment.getOverlayColor();
                  }
                  if (!spot.favorite) {
                     heartColor = MarkerIconFactory.TRANSPARENT;
                  }
                  MarkerIconFactory factory = new MarkerIconFactory(fragment.requireContext());
                  Context context = factory.context;
                  // Each icon is looked up first in mipmap resources and, if that lookup throws,
                  // in drawable resources. The same fallback repeats for every marker type below.
                  try {
                     factory.icon = context.getDrawable(R.mipmap.map_marker_travel);
                  } catch (Exception e) {
                     factory.icon = context.getDrawable(R.drawable.map_marker_travel);
                  }
                  factory.iconTint = color;
                  factory.circleColor = Color.WHITE;
                  factory.setHeartIcon(heartColor);
                  return factory.createIcon();
               }
               if (type != 31) {
                  if (type == 301) {
                     int color = MarkerIconFactory.TRANSPARENT;
                     if (!online) {
                        color = fragment.getOverlayColor();
                     }
                     if (!spot.favorite) {
                        heartColor = MarkerIconFactory.TRANSPARENT;
                     }
                     MarkerIconFactory factory = new MarkerIconFactory(fragment.requireContext());
                     Context context = factory.context;
                     try {
                        factory.icon = context.getDrawable(R.mipmap.map_marker_express_kor);
                     } catch (Exception e) {
                        factory.icon = context.getDrawable(R.drawable.map_marker_express_kor);
                     }
                     factory.iconTint = color;
                     factory.circleColor = Color.WHITE;
                     factory.setHeartIcon(heartColor);
                     return factory.createIcon();
                  }
                  if (type != 408) {
                     int color = fragment.cctvColor;
                     if (!online) {
                        color = fragment.getOverlayColor();
                     }
                     if (!spot.favorite) {
                        heartColor = MarkerIconFactory.TRANSPARENT;
                     }
                     MarkerIconFactory factory = new MarkerIconFactory(fragment.requireContext());
                     Context context = factory.context;
                     try {
                        factory.icon = context.getDrawable(R.mipmap.map_marker_cctv);
                     } catch (Exception e) {
                        factory.icon = context.getDrawable(R.drawable.map_marker_cctv);
                     }
                     factory.iconTint = color;
                     factory.circleColor = Color.WHITE;
                     factory.setHeartIcon(heartColor);
                     return factory.createIcon();
                  }
               }
            }
            // types 17, 31 and 408 share the water marker
            int color = fragment.waterColor;
            if (!online) {
               color = fragment.getOverlayColor();
            }
            if (!spot.favorite) {
               heartColor = MarkerIconFactory.TRANSPARENT;
            }
            MarkerIconFactory factory = new MarkerIconFactory(fragment.requireContext());
            Context context = factory.context;
            try {
               factory.icon = context.getDrawable(R.mipmap.map_marker_water);
            } catch (Exception e) {
               factory.icon = context.getDrawable(R.drawable.map_marker_water);
            }
            factory.iconTint = color;
            factory.circleColor = Color.WHITE;
            factory.setHeartIcon(heartColor);
            icon = factory.createIcon();
         } else {
            // Road spots use roadCode as a one-letter prefix plus a number. For "N3", roadNumber
            // becomes "3" and the freeway branch draws it, while a "T" prefix selects the
            // expressway branch. A code with neither prefix sets no icon, color or text here, so
            // only the speed badge below can fill them.
            int roadHeartColor = !spot.favorite ? MarkerIconFactory.TRANSPARENT : heartColor;
            String roadCode = spot.way;
            String roadNumber = roadCode.substring(1);
            MarkerIconFactory factory = new MarkerIconFactory(fragment.requireContext());
            factory.circleColor = Color.WHITE;
            factory.setHeartIcon(roadHeartColor);
            boolean isFreeway = roadCode.startsWith("N");
            Context context = factory.context;
            if (isFreeway) {
               int color = fragment.freewayColor;
               if (!online) {
                  color = fragment.getOverlayColor();
               }
               try {
                  factory.icon = context.getDrawable(R.mipmap.map_marker_freeway);
               } catch (Exception e) {
                  factory.icon = context.getDrawable(R.drawable.map_marker_freeway);
               }
               factory.iconTint = color;
               factory.label = roadNumber;
               factory.textColor = Color.BLACK;
            } else if (roadCode.startsWith("T")) {
               int color = fragment.expressColor;
               if (!online) {
                  color = fragment.getOverlayColor();
               }
               try {
                  factory.icon = context.getDrawable(R.mipmap.map_marker_express);
               } catch (Exception e) {
                  factory.icon = context.getDrawable(R.drawable.map_marker_express);
               }
               factory.iconTint = color;
               factory.label = roadNumber;
               factory.textColor = Color.WHITE;
            }
            // When speeds are shown, the cached speeds for this kilometre and road are looked up.
            // Directions 1 and 2 (east, west) pick a side by the W/E button, and 3 and 4 (south,
            // north) by the N/S button; any other direction leaves speed null and keeps the road
            // icon.
            if (fragment.showSpeed) {
               SpeedNSWE speeds = FreewaySync.getInstance().getSpeedNSWE((int)spot.km, roadNumber);
               if (speeds != null) {
                  int direction = spot.getDirectionCode();
                  if (direction != 1 && direction != 2) {
                     if (direction == 3 || direction == 4) {
                        speed = fragment.directNorth ? speeds.avgSpeedNW : speeds.avgSpeedSE;
                     }
                  } else {
                     speed = fragment.directWest ? speeds.avgSpeedNW : speeds.avgSpeedSE;
                  }
               }
               if (speed != null) {
                  // The speed text replaces the road marker with a numbered badge whose color
                  // comes from five bands: up to 20, over 20 to 40, over 40 to 60, over 60 to 80,
                  // and above 80. For example, "45" falls in the third band and gets -1606354.
                  int value = Integer.parseInt(speed);
                  if (value <= 20) {
                     speedColor = -9623581;
                  } else if (20 < value && value <= 40) {
                     speedColor = -2023642;
                  } else if (40 < value && value <= 60) {
                     speedColor = -1606354;
                  } else if (60 < value && value <= 80) {
                     speedColor = -1382084;
                  } else if (80 < value) {
                     speedColor = -11426268;
                  }
                  try {
                     factory.icon = context.getDrawable(R.mipmap.map_marker_number);
                  } catch (Exception e) {
                     factory.icon = context.getDrawable(R.drawable.map_marker_number);
                  }
                  factory.iconTint = speedColor;
                  factory.label = speed;
                  factory.textColor = Color.BLACK;
               }
            }
            icon = factory.createIcon();
         }
      }
      return icon;
   }

   /**
    * Handles a tap on a marker's info window the same way as a tap on the marker, opening the
    * item's CctvItem in the map fragment.
    */
   @Override
   public final void onInfoWindowClick(ClusterItem item) {
      MarkerItem marker = (MarkerItem)item;
      MapFragment fragment = (MapFragment)this.target;
      CctvItem spot = (CctvItem)marker.place.tag;
      fragment.showCctv(spot);
   }

   /**
    * Opens a text dialog whose text and hint are both prefilled with the spot's current name. The
    * confirmed input goes to ResultHandler, which receives this dispatcher, the spot, the adapter
    * and the row position.
    */
   @Override
   public final void onRenameClicked(CctvItem spot, int position, CustomCctv adapter) {
      InputDialog dialog = new InputDialog(((CityListFragment)this.target).getContext());
      dialog.title = ((CityListFragment)this.target).getString(R.string.lang_input_customize_name);
      dialog.text = dialog.hint = spot.name;
      dialog.listener = new ResultHandler(this, spot, adapter, position, 5);
      dialog.show();
   }

   /**
    * Sends target to the logging service as a one-way binder call. The parcel carries the
    * service's interface token and an int flag: 0 when there is no payload, or 1 followed by the
    * payload; it is sent as transaction 1 with flag 1 and no reply parcel. The parcel is recycled
    * even when transact throws, and the completion source gets a null result once the call is
    * dispatched. Any exception, checked ones included, is rethrown unchanged through rethrow.
    */
   @Override
   public final void f(com.google.android.gms.common.internal.k_2 client, Object result) {
      try {
         g_2 connection = (LogClient)client;
         TaskCompletionSource source = (TaskCompletionSource)result;
         BaseProxy service = (LogService)connection.getService();
         Parcelable data = (r_2)this.target;
         Parcel parcel = Parcel.obtain();
         parcel.writeInterfaceToken(service.descriptor);
         if (data == null) {
            parcel.writeInt(0);
         } else {
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
         }
         try {
            service.remote.transact(1, parcel, null, 1);
         } finally {
            parcel.recycle();
         }
         source.setResult(null);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Ignores the callback once the fragment is detached, since requireContext below would throw
    * without a host.
    */
   @Override
   public final void onMapReady(GoogleMap map) {
      if (!((MapFragment)this.target).isAdded()) {
         return;
      }
      map.getSettings().setToolbarEnabled(false);
      ((MapFragment)this.target).setupMap();
      Context context = ((MapFragment)this.target).requireContext();
      // MapsLoader initialization runs under the class lock, so two map callbacks never run it at
      // the same time.
      synchronized (MapsLoader.class) {
         MapsLoader.initialize(context);
      }
      MapFragment fragment = (MapFragment)this.target;
      // Builds the user-location marker with a fixed color each time the map becomes ready and
      // stores it in searchMarkerIcon, the search marker's icon.
      MarkerIconFactory factory = new MarkerIconFactory(fragment.requireContext());
      int color = Color.parseColor("#BB57E8");
      Context iconContext = factory.context;
      try {
         factory.icon = iconContext.getDrawable(R.mipmap.map_marker_user);
      } catch (Exception e) {
         factory.icon = iconContext.getDrawable(R.drawable.map_marker_user);
      }
      factory.iconTint = color;
      factory.circleColor = Color.WHITE;
      fragment.searchMarkerIcon = factory.createIcon();
      // Reads the root view's laid-out height, which is 0 if the view has not been measured yet;
      // full screen moves the action buttons to it.
      fragment.touchX = fragment.getView().getHeight();
   }

   /**
    * Supplies the package name of the Context obtained from InstanceSource. A null name throws
    * NullPointerException instead of being returned.
    */
   @Override
   public final Object get() {
      String packageName = ((Context)((InstanceSource)this.target).get()).getPackageName();
      if (packageName == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return packageName;
   }

   /**
    * Only status 0 refreshes the upgrade screen; other statuses leave the labels as they were.
    * Each label is a localized prefix, a colon and a stored value, with dashes as defaults when
    * the version or date is missing.
    */
   @Override
   public final void onStatus(int status) {
      if (status == 0) {
         AppPreferences prefs = AppPreferences.instance;
         // The last update is read as text holding epoch milliseconds, defaulting to "0". It is
         // formatted as year/month/day hours:minutes:seconds.
         String lastUpdate = DateFormat.format("yyyy/MM/dd HH:mm:ss", Long.parseLong(prefs.getString("upgrade_last_update", String.valueOf(0L)))).toString();
         ((UpgradeFragment)this.target).versionText.setText(((UpgradeFragment)this.target).getString(R.string.lang_version_db) + ":" + prefs.getString("upgrade_version_db", "-.--.--"));
         ((UpgradeFragment)this.target).dateText.setText(((UpgradeFragment)this.target).getString(R.string.lang_date) + ":" + prefs.getString("upgrade_date", "----/--/--"));
         ((UpgradeFragment)this.target).lastUpdateText.setText(((UpgradeFragment)this.target).getString(R.string.lang_last_update) + ":" + lastUpdate);
      }
   }

   /**
    * Calls transaction 3 on the region delegate and reads the reply. A leading 0 means no region
    * and yields null; any other value is followed by a RegionInfo built with its CREATOR. A
    * RemoteException is rethrown wrapped in m81.
    */
   public final RegionInfo getRegion() {
      try {
         BaseProxy proxy = (RegionDelegate)this.target;
         Parcel reply = proxy.call(3, proxy.obtainData());
         Parcelable.Creator<RegionInfo> creator = RegionInfo.CREATOR;
         RegionInfo region = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
         reply.recycle();
         return region;
      } catch (RemoteException e) {
         throw new m81(e);
      }
   }

   /**
    * Hands this dispatcher and the changed spot to a runnable on a new thread, so the caller
    * returns at once.
    */
   @Override
   public final void onFavoriteChanged(CctvItem spot) {
      new Thread(new androidx.constraintlayout.motion.widget.DeferredJob(this, 7, spot)).start();
   }

   /**
    * Hands the coordinates to SaveLocationRunnable on a new thread, so the location callback
    * returns without waiting.
    */
   @Override
   public final void onMapMoved(double latitude, double longitude) {
      new Thread(new SaveLocationRunnable(latitude, longitude)).start();
   }

   /**
    * Reloads every spot with its favorite flag and custom name. The query left-joins info with
    * favorite, where a missing row gives favorite 0, then with customize_name, and drops rows
    * whose name is NULL. The results are handed to a MapEventHandler bound to the map fragment.
    */
   @Override
   public final void onMapUpdate() {
      MapFragment fragment = (MapFragment)this.target;
      String query = String.format("SELECT * FROM (%s) WHERE name NOT NULL", "SELECT c.*, d.cus_name FROM (SELECT a.*, IFNULL(b.favorite, 0) as favorite FROM (SELECT * FROM info) a LEFT OUTER JOIN favorite b ON a.id = b.id) c LEFT OUTER JOIN customize_name d ON c.id = d.id");
      DatabaseManager.instance.infoDb.query(query, new MapEventHandler(fragment));
   }

   /**
    * Forwards a crash event as _ae under origin clx only when the filters allow it. A blocked
    * origin, a blocked _ae event, or any bundle key listed in blockedParams drops it silently.
    * Allowed bundles get _r set to 1 and are then passed to sdk.b.
    */
   @Override
   public final void logCrashEvent(Bundle bundle) {
      DefaultEventConnector connector = (DefaultEventConnector)this.target;
      if (!EventFilters.blockedOrigins.contains("clx")) {
         boolean allowed = true;
         if (EventFilters.blockedEvents.contains("_ae")) {
            allowed = false;
         } else {
            FixedList params = EventFilters.blockedParams;
            for (int index = 0; index < params.count; index++) {
               if (bundle.containsKey((String)params.get(index))) {
                  allowed = false;
                  break;
               }
            }
         }
         if (allowed) {
            bundle.putLong("_r", 1L);
            k1_2 sdk = (k1_2)connector.sdk.client;
            sdk.b(new f1_2(sdk, "clx", "_ae", bundle));
         }
      }
   }

   /**
    * Maps index 0 to 4 onto the map, city list, settings, notice and upgrade pages; any other
    * index does nothing. Selecting the page class already shown also does nothing, so the current
    * fragment is not recreated. Only a real switch passes the index with the key
    * launch_last_page_index to AppPreferences.instance.put before showing the page.
    */
   @Override
   public final void onItemSelected(int index) {
      Fragment page = null;
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  if (index == 4) {
                     page = new UpgradeFragment();
                  }
               } else {
                  page = new FragmentNotice();
               }
            } else {
               page = new SettingFragment();
            }
         } else {
            page = new CityListFragment();
         }
      } else {
         page = new MapFragment();
      }

      if (page == null) {
         return;
      }

      if (((MainActivity2)this.target).getCurrentFragment() != null && page.getClass().equals(((MainActivity2)this.target).getCurrentFragment().getClass())) {
         return;
      }

      AppPreferences.instance.put(index, "launch_last_page_index");
      ((MainActivity2)this.target).switchFragment(page, false);
   }

   /**
    * Reports through ResultCallback codes: 2 for any failure, 4 once a successful download
    * starts processing, and 0 after the unpacked database is in place; onDownloadProgress uses 3.
    * The bytes are first written over the database file itself, and data without the zip header
    * stays there as the database. A zip is checked, and its first entry is extracted next to the
    * database and renamed onto the database path.
    */
   public final void restoreDatabase(boolean success, byte[] data) {
      if (!success) {
         AppUpdateChecker downloader = (AppUpdateChecker)this.target;
         ResultCallback listener = downloader.listener;
         if (listener != null) {
            listener.onResult(downloader.self, 2, 0);
         }
         return;
      }

      AppUpdateChecker downloader = (AppUpdateChecker)this.target;
      ResultCallback listener = downloader.listener;
      if (listener != null) {
         listener.onResult(downloader.self, 4, 0);
      }

      // a zip archive starts with the local file header "PK\3\4"
      boolean isZip = data[0] == 80 && data[1] == 75 && data[2] == 3 && data[3] == 4 && data[4] == 20 && data[5] == 0 && data[6] == 1 && data[7] == 0 && data[8] == 8;

      // The path comes from the info database's name resolved by its own context, so the download
      // overwrites that database file directly.
      EncryptedDatabase database = DatabaseManager.instance.infoDb;
      String databasePath = database.context.getDatabasePath(database.databaseName).toString();

      // Any IOException from writing, checking, extracting or creating files leaves this block and
      // ends in the code 2 report at the bottom.
      try {
         try (OutputStream stream = new FileOutputStream(databasePath)) {
            stream.write(data, 0, data.length);
            stream.flush();
         }
         if (!isZip) {
            return;
         }

         File file = new File(databasePath);
         String directory = file.getParentFile().getPath();
         ZipArchive archive = new ZipArchive(file);
         boolean valid = false;
         // The archive counts as valid only if the file exists, its info reads without error and,
         // for split archives, every part file exists. Any exception while checking marks it
         // invalid.
         if (archive.file.exists()) {
            try {
               archive.readInfo();
               valid = true;
               if (archive.model.split) {
                  Iterator parts = archive.splitFiles().iterator();
                  while (parts.hasNext()) {
                     if (!((File)parts.next()).exists()) {
                        valid = false;
                        break;
                     }
                  }
               }
            } catch (Exception e) {
               valid = false;
            }
         }

         if (valid) {
            if (archive.isEncrypted()) {
               archive.password = "ZIP_PASSWORD_PLACEHOLDER".toCharArray();
            }

            // Info is read again after the password may have been set. A missing model or
            // directory is treated as an archive with no entries, which reports code 2 below.
            archive.readInfo();
            ArchiveModel model = archive.model;
            EntryDirectory entries;
            List<EntryHeader> headers;
            if (model != null && (entries = model.directory) != null) {
               headers = entries.headers;
            } else {
               headers = Collections.emptyList();
            }

            // Only the first entry is restored. Its name must resolve inside the database
            // directory; otherwise nothing is extracted and code 2 is reported.
            if (headers.size() > 0) {
               String entryName = headers.get(0).fileName;
               if (!isInsideDirectory(directory, entryName)) {
                  if (downloader.listener != null) {
                     downloader.listener.onResult(downloader.self, 2, 0);
                  }
                  return;
               }

               archive.extract(entryName, directory);
               // The database path still holds the downloaded archive at this point, so it is
               // deleted and recreated before the extracted entry is renamed onto it. A failure to
               // create or rename reports code 2.
               File databaseFile = new File(databasePath);
               if (databaseFile.exists()) {
                  databaseFile.delete();
               }

               if (databaseFile.createNewFile()) {
                  if (new File(directory + "/" + entryName).renameTo(databaseFile)) {
                     if (downloader.listener != null) {
                        downloader.listener.onResult(downloader.self, 0, 0);
                     }
                     return;
                  }

                  if (downloader.listener != null) {
                     downloader.listener.onResult(downloader.self, 2, 0);
                  }
                  return;
               }

               if (downloader.listener != null) {
                  downloader.listener.onResult(downloader.self, 2, 0);
               }
               return;
            }

            if (downloader.listener != null) {
               downloader.listener.onResult(downloader.self, 2, 0);
            }
            return;
         }

         if (downloader.listener != null) {
            downloader.listener.onResult(downloader.self, 2, 0);
         }
         return;
      } catch (IOException e) {
      }

      if (downloader.listener != null) {
         downloader.listener.onResult(downloader.self, 2, 0);
      }
   }

   /**
    * Passes the configuration change to AdView.access$001 together with the AdView held in target.
    */
   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      AdView.access$001((AdView)this.target, configuration);
   }

   /**
    * A consent form that fails to load is reported to the dismissed listener with its error, so
    * load failure and dismissal reach the same handler.
    */
   @Override
   public final void onConsentFormLoadFailure(FormError error) {
      ((ConsentForm.OnConsentFormDismissedListener)this.target).onConsentFormDismissed(error);
   }

   /**
    * Clears requestPending under the manager's lock after a failed consent info update.
    */
   @Override
   public final void onConsentInfoUpdateFailure(FormError error) {
      ConsentManager manager = (ConsentManager)this.target;
      synchronized (manager.lock) {
         manager.requestPending = false;
      }
   }

   /**
    * Stores the new delegate first and then runs every queued task in queue order, so the delegate
    * is already set while they run. The queue and saved state are cleared afterwards, so no task
    * runs twice.
    */
   public final void onDelegateCreated(LifecycleDelegate delegate) {
      DeferredLifecycle lifecycle = (DeferredLifecycle)this.target;
      lifecycle.delegate = delegate;
      for (InitializedLatch task : lifecycle.pendingTasks) {
         task.onReady();
      }

      lifecycle.pendingTasks.clear();
      lifecycle.savedState = null;
   }

   /**
    * Reports code 3 with the new value only when it differs from the stored one. For example, the
    * values 40, 40, 41 produce two callbacks.
    */
   public final void onDownloadProgress(int progress) {
      AppUpdateChecker downloader = (AppUpdateChecker)this.target;
      if (downloader.state != progress) {
         downloader.state = progress;
         ResultCallback listener = downloader.listener;
         if (listener != null) {
            listener.onResult(downloader.self, 3, progress);
         }
      }
   }

   /**
    * Adds each listener only once: under the list lock, a listener already stored as the first
    * element of a pair is logged and skipped. A new wrapper is paired with it and, when sdk.i is
    * set, registered directly. If that call throws one of the listed exceptions, or sdk.i is null,
    * the registration is posted through sdk.b instead.
    */
   public final void registerEventListener(EventListener listener) {
      k1_2 sdk = (k1_2)this.target;
      ArrayList listeners = sdk.e;
      h1_2 wrapper;
      synchronized (listeners) {
         for (int i = 0; i < listeners.size(); i++) {
            if (listener.equals(((Pair)listeners.get(i)).first)) {
               Log.w(sdk.a, "OnEventListener already registered.");
               return;
            }
         }
         wrapper = new h1_2(listener);
         listeners.add(new Pair(listener, wrapper));
      }

      if (sdk.i != null) {
         try {
            sdk.i.registerOnMeasurementEventListener(wrapper);
            return;
         } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      sdk.b(new com.google.android.gms.internal.measurement.w0_2(sdk, wrapper, 2));
   }

   /**
    * Picks a channel from level minus one: 0 gives debug, 1 an error channel, 3 verbose, 4 a
    * warning channel, and every other value info. For errors and warnings, toService selects the
    * service channel; otherwise reportable picks the regular channel and its absence the local
    * one. For example, level 5 with toService false and reportable true logs to warning.
    */
   public final void logMessage(int level, String message, List args, boolean toService, boolean reportable) {
      int index = level - 1;
      LogChannel channel;
      if (index != 0) {
         if (index != 1) {
            if (index != 3) {
               if (index != 4) {
                  Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
                  MeasurementContext.checkInitialized(logger);
                  channel = logger.info;
               } else if (toService) {
                  Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
                  MeasurementContext.checkInitialized(logger);
                  channel = logger.serviceWarning;
               } else if (!reportable) {
                  Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
                  MeasurementContext.checkInitialized(logger);
                  channel = logger.localWarning;
               } else {
                  Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
                  MeasurementContext.checkInitialized(logger);
                  channel = logger.warning;
               }
            } else {
               Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
               MeasurementContext.checkInitialized(logger);
               channel = logger.verbose;
            }
         } else if (toService) {
            Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
            MeasurementContext.checkInitialized(logger);
            channel = logger.serviceError;
         } else if (!reportable) {
            Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
            MeasurementContext.checkInitialized(logger);
            channel = logger.localError;
         } else {
            Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
            MeasurementContext.checkInitialized(logger);
            channel = logger.error;
         }
      } else {
         Logger logger = ((MeasurementContext)((LogBridge)this.target).host).logger;
         MeasurementContext.checkInitialized(logger);
         channel = logger.debug;
      }

      // One to three arguments go to the matching channel method, and with none or more than three
      // only the message is logged. The one- and two-argument calls take the message after the
      // arguments.
      int size = args.size();
      if (size != 1) {
         if (size != 2) {
            if (size != 3) {
               channel.log(message);
            } else {
               channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
            }
         } else {
            channel.logWithTwoArgs(args.get(0), args.get(1), message);
         }
      } else {
         channel.logWithArg(args.get(0), message);
      }
   }

   /**
    * Passes successful or cancelled tasks through untouched. A failed task with status 43001,
    * 43002, 43003 or 17 is replaced by a new app set ID request from the client. Status 43000 and
    * 15 become tasks failing with a readable message, and any other failure is returned as is.
    */
   @Override
   public final Object then(Task task) {
      IdClientWrapper wrapper = (IdClientWrapper)this.target;
      if (!task.isSuccessful() && !task.isCanceled()) {
         Exception exception = task.getException();
         if (exception instanceof StatusException) {
            int code = ((StatusException)exception).status.code;
            if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
               if (code == 43000) {
                  task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
               } else if (code == 15) {
                  task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
               }
            } else {
               task = wrapper.client.getAppSetIdInfo();
            }
         }
      }

      return task;
   }

   /**
    * Kind 17 returns target unchanged. Otherwise target's resolver and URI are queried for rows,
    * with column 0 as the key and column 1 as the value. A missing provider, a null cursor, zero
    * rows, a RemoteException or an incomplete read all return an empty map.
    */
   @Override
   public final Object supply() {
      switch(this.kind) {
      case 17:
         return this.target;
      default:
         com.google.android.gms.internal.measurement.n4_2 loader = (com.google.android.gms.internal.measurement.n4_2)this.target;
         ContentResolver resolver = loader.a;
         Uri uri = loader.b;
         ContentProviderClient client = resolver.acquireUnstableContentProviderClient(uri);
         if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.emptyMap();
         }

         try (Cursor cursor = client.query(uri, com.google.android.gms.internal.measurement.n4_2.i, null, null, null)) {
            if (cursor == null) {
               Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
               return Collections.emptyMap();
            }

            int count = cursor.getCount();
            if (count == 0) {
               return Collections.emptyMap();
            }

            Map values;
            // Up to 256 rows use the compact ArrayMap. Larger results use a HashMap sized to the
            // count with load factor 1.0, so it holds every row without resizing.
            if (count <= 256) {
               values = new ArrayMap(count);
            } else {
               values = new HashMap(count, 1.0F);
            }

            while(cursor.moveToNext()) {
               values.put(cursor.getString(0), cursor.getString(1));
            }

            // When reading stops before the end, isAfterLast stays false and the partial values
            // are discarded.
            if (!cursor.isAfterLast()) {
               Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
               return Collections.emptyMap();
            }

            return values;
         } catch (RemoteException e) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.emptyMap();
         } finally {
            // The client is released on every path after it is acquired, including the early
            // returns, and the cursor is closed by the try-with-resources.
            client.release();
         }
      }
   }

   /**
    * Compares canonical paths, which resolve ".." and symlinks, and appends a separator to the
    * base so that a sibling sharing the prefix does not match. With directory /data/db, an entry
    * named ../x resolves outside and returns false, and /data/db2/x is rejected as well. A null
    * name returns false.
    */
   private static boolean isInsideDirectory(String directory, String name) throws IOException {
      if (name == null) {
         return false;
      }
      String base = new File(directory).getCanonicalPath();
      String path = new File(directory, name).getCanonicalPath();
      return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
   }

   // throws a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw rethrow(e).
      throw (T)thrown;
   }

}
