/*
 * Runs one of many small tasks, picked by an integer selector fixed at construction, and casts the
 * stored target to the type that case expects. Case 1 advances process lifecycle events, case 3
 * merges downloaded freeway section speeds into a per-road, per-milepost table, and case 4
 * rebuilds the weather cache by city and location. Cases 5 and 6 push pending favourite and camera
 * changes from the shared AppConfig into the list and the map. Most other cases forward the target
 * to a single method. Callers must pair selector and target correctly, or the cast throws.
 */
package androidx.constraintlayout.helper.widget;

import android.support.v4.media.PairHolder;
import android.util.Log;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ant.cctv2022.Component.Button.UIActionButtons;
import com.ant.cctv2022.Data.FreewaySync;
import com.ant.cctv2022.Data.WeatherInfo;
import com.ant.cctv2022.Data.WeatherCache;
import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Pages.FragmentList;
import com.ant.cctv2022.R;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.f_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.ads.AppPreferences;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Set;

import app.ui.SlideAnimationListener;
import app.ui.MapEventHandler;
import app.ui.MapFragment;
import app.ui.ShareFragment;
import app.ui.SlidingPanel;
import app.ui.CctvFilter;
import app.util.DebugLog;
import app.tasks.AppConfig;
import app.map.PlaceItem;
import dispatch.PostHolder;
import registration.RegistrationManager;
import services.ServiceLauncher;
import scheduling.WrapperHolder;
import scheduling.RefreshScheduler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpRequest;

import util.LocaleHelper;
import helpers.ObjectHolder;

import v2.CookieParser;

import json.JsonParser;

import messaging.MessageQueue;

public final class a_2 implements Runnable {
	
	/**
	 * Picks the switch case in run(); 21 and any value without its own case fall through to the
	 * default branch.
	 */
	public final int kind;
	/**
	 * Target object for the chosen case; its required type depends on kind, for example
	 * ProcessLifecycleOwner for 1 and FreewaySync for 3.
	 */
	public final Object target;
	
	public a_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void run() {
		
		Object sInstance;
		LifecycleRegistry registry;
		
		switch (this.kind) {
			
			case 1:
				
				// 必要時送出 ON_PAUSE 與 ON_STOP
				final ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
				registry = owner.registry;
				
				// ON_PAUSE is sent only when no activity is resumed, and it sets pauseSent so the
				// stop check below can pass.
				if (owner.resumedCounter == 0) {
					owner.pauseSent = true;
					registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
				}
				
				// ON_STOP needs startedCounter at 0 and pauseSent already set, so a stop never goes
				// out unless a pause was recorded first; stopSent is set after dispatch.
				if (owner.startedCounter == 0 && owner.pauseSent) {
					registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
					owner.stopSent = true;
				}
				break;
			
			case 2:
				
				final UIActionButtons actionButton = (UIActionButtons) this.target;
				
				int width = actionButton.getWidth();
				
				// Shifts the layout root right by the button's full width before applying expand
				// state 0.
				actionButton.layoutRoot.setTranslationX(width);
				actionButton.applyExpandState(0.0f, false);
				break;
			
			case 3:
				
				FreewaySync freewaySync = (FreewaySync) this.target;
				
				// 下載速度資料
				final String url = "https://1968.freeway.gov.tw/api/getSectionTrafficData?action=road&breakupby=km";
				final String speedJson = HttpRequest.get(url);
				
				final JsonParser jsonParser = new JsonParser();
				final FreewaySync.RoadResult roadResult;
				
				// A parse failure reports false to the callback and returns from run() without
				// touching the cache.
				try {
					roadResult = (FreewaySync.RoadResult) jsonParser.parse(speedJson);
				} catch (Exception e) {
					if (freewaySync.callback != null) {
						freewaySync.callback.onFinished(false);
					}
					return;
				}
				
				if (roadResult != null && roadResult.status) {
					
					// The table is created on the first success and reused afterwards, so keys
					// from earlier runs stay and only matching entries are overwritten.
					if (freewaySync.cache == null) {
						freewaySync.cache = new PairHolder(freewaySync);
					}
					
					final PairHolder speedTable = freewaySync.cache;
					
					for (FreewaySync.ItemRoadInfo roadInfo : roadResult.response) {
						
						// Rows whose freewayid is "0" are keyed by expresswayid instead, so
						// freeways and expressways share one map.
						String road_id = roadInfo.freewayid;
						if (road_id.equals("0")) {
							road_id = roadInfo.expresswayid;
						}
						
						// 初始化
						if (!((HashMap) speedTable.first).containsKey(road_id)) {
							((HashMap) speedTable.first).put(road_id, new HashMap());
						}
						
						HashMap map = (HashMap) ((HashMap) speedTable.first).get(road_id);
						int milepost;
						
						// 依方向取起點或終點里程
						if (roadInfo.directionid.equals("1") || roadInfo.directionid.equals("3")) {
							milepost = roadInfo.unit_from_milepost;
						} else if (roadInfo.directionid.equals("2") || roadInfo.directionid.equals("4")) {
							milepost = roadInfo.unit_end_milepost;
						} else {
							milepost = -1;
						}
						
						// The boxed milepost is the key; a new entry is built with speedTable.second as
						// its FreewaySync.
						if (!map.containsKey(milepost)) {
							map.put(milepost, new FreewaySync.SpeedNSWE((FreewaySync) speedTable.second));
						}
						
						String streetNo = roadInfo.unit_average_speed;
						
						final FreewaySync.SpeedNSWE speedNSWE = (FreewaySync.SpeedNSWE) map.get(milepost);
						
						// Directions 1 and 3 write avgSpeedSE and 2 and 4 write avgSpeedNW, so
						// opposite directions share one entry when their mileposts match; other
						// directions create the -1 entry but set no speed.
						if (roadInfo.directionid.equals("1")) {
							speedNSWE.avgSpeedSE = streetNo;
						} else if (roadInfo.directionid.equals("2")) {
							speedNSWE.avgSpeedNW = streetNo;
						} else if (roadInfo.directionid.equals("3")) {
							speedNSWE.avgSpeedSE = streetNo;
						} else if (roadInfo.directionid.equals("4")) {
							speedNSWE.avgSpeedNW = streetNo;
						}
					}
					
					// Success is reported only after every row has been merged.
					if (freewaySync.callback != null) {
						freewaySync.callback.onFinished(true);
					}
					
				} else {
					
					// 下載資料有誤
					if (freewaySync.callback != null) {
						freewaySync.callback.onFinished(false);
					}
					
				}
				
				break;
			
			case 4:
				
				// 更新天氣資料
				
				final WeatherCache weatherCache = (WeatherCache) this.target;
				
				final String weatherUrl = "https://1968.freeway.gov.tw/api/getRoadInformation?action=weather&freewayid=0&expresswayid=0&wthr=true";
				
				final HttpRequest request = new HttpRequest(weatherUrl);
				request.method = "GET".toUpperCase();
				
				final String payload = request.execute();
				
				// 主表
				final HashMap caches = weatherCache.cache;
				// The cache is cleared before parsing, so a JSON error leaves it empty or partly
				// filled rather than holding old data.
				caches.clear();
				
				try {
					final JSONObject jsonObject = new JSONObject(payload);
					final JSONObject jsonObject2 = jsonObject.getJSONObject("response");
					final JSONArray wthr = jsonObject2.getJSONArray("wthr");
					
					for (int i = 0; i < wthr.length(); i++) {
						
						final JSONObject data = wthr.getJSONObject(i);
						
						// Replacing 臺 with 台 makes both spellings of a city land under one key.
						final String city = data.getString("city").replace("臺", "台");
						final String location = data.getString("location");
						
						// 第一次才會 new
						if (!caches.containsKey(city)) {
							final HashMap<String, WeatherInfo> newCity = new HashMap<>();
							caches.put(city, newCity);
						}
						final HashMap locations = (HashMap) caches.get(city);
						
						// A repeated city and location pair overwrites the earlier WeatherInfo.
						locations.put(location, new WeatherInfo(data));
						
					}
					
					// The date and raw array are stored only after the whole array parses; a
					// JSONException skips both writes.
					AppPreferences.instance.put(LocaleHelper.currentDate(), "weather_update_yyyymmdd");
					
					AppPreferences.instance.put(wthr, "weather_content");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			
			case 5:
				
				// 有新資料
				final FragmentList listFragment = ((SlideAnimationListener) this.target).owner.page.m_listFragment;
				final AppConfig appConfig = AppConfig.INSTANCE;
				final HashMap favoriteUpdates = appConfig.favorites;
				
				// Nothing is refreshed when there are no pending favourites, but the map is
				// cleared either way.
				if (favoriteUpdates.size() != 0) {
					listFragment.adapter.applyFavorites(favoriteUpdates);
					
					final SlidingPanel[] tabs = listFragment.subPanels;
					if (tabs[0].isShown()) {
						// If the first tab shows the favourite label, its list is rebuilt from
						// sources[0]; otherwise its adapter takes the updates in place.
						if (tabs[0].titleView.getText().toString().equals(listFragment.getResources().getString(R.string.lang_favorite))) {
							final CctvFilter source = listFragment.queryStates[0];
							listFragment.loadSubPanel0(source.code, source.index, source.name);
						} else {
							tabs[0].adapter.applyFavorites(favoriteUpdates);
						}
					}
					if (tabs[1].isShown()) {
						tabs[1].adapter.applyFavorites(favoriteUpdates);
					}
				}
				
				// 清除 cache
				appConfig.favorites.clear();
				
				break;
			
			case 6:
				
				// 有新資料
				final SlideAnimationListener aManager = (SlideAnimationListener) this.target;
				
				for (String obj : (Set<String>) AppConfig.INSTANCE.cache.keySet()) {
					
					final PlaceItem place = aManager.owner.page.getPlace(obj);
					
					// 若不存在, 代表新建
					if (place == null) {
						
						Log.e("TTTTT", "不會發生 addPin 就會建立了");
						
						final CctvItem cctv = (CctvItem) AppConfig.INSTANCE.cache.get(obj);
						aManager.owner.page.addPlace(cctv.id, cctv.lat, cctv.lng, cctv.name, cctv);
						
						continue;
					}
					
					// Copies favourite and name from the cached camera onto the existing pin's tag
					// and name, then posts a motion a_2 task built with 11 and the place.
					final CctvItem aManager1 = (CctvItem) place.tag;
					aManager1.favorite = ((CctvItem) AppConfig.INSTANCE.cache.get(obj)).favorite;
					aManager1.name = ((CctvItem) AppConfig.INSTANCE.cache.get(obj)).name;
					place.snippet = aManager1.name;
					
					final androidx.constraintlayout.motion.widget.DeferredJob runnable =
							new androidx.constraintlayout.motion.widget.DeferredJob(aManager, 11, place);
					
					CookieParser.post(aManager.owner.page.getActivity(), runnable);
					
				}
				
				// Cleared only after every key was applied.
				AppConfig.INSTANCE.cache.clear();
				
				break;
			
			case 7:
				
				final MapFragment mapFragment = (MapFragment) this.target;
				
				// 診隨時間偵測, 直到工作 Label 被停止
				FreewaySync.getInstance().callback = new MapEventHandler(mapFragment);
				// Polls about once a second while showSpeed is on and the fragment is not stopped;
				// an interrupt is only logged and the loop goes on.
				while (mapFragment.showSpeed && mapFragment.isAdded()) {
					
					// 試著更新高快速資料
					FreewaySync.getInstance().fetchIfStale();
					
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
				
				DebugLog.log("Exit Thread Speed");
				// Drops the fragment's reference to the thread once the loop ends.
				mapFragment.speedThread = null; // 釋放
				
				break;
			
			case 8:
				
				final ShareFragment shareFragment = (ShareFragment) this.target;
				
				shareFragment.currentPage = 1;
				
				int total = shareFragment.items.size();
				
				// Pages hold 50 items, rounded up: 120 items gives ceil(2.4) = 3 pages, and 0
				// items gives 0. The flag passed below is true only for exactly one page.
				shareFragment.pageCount = (int) Math.ceil(total / 50.0);
				shareFragment.setControlsVisible(shareFragment.pageCount == 1);
				shareFragment.updateQr();
				shareFragment.progressBar.setVisibility(View.GONE);
				
				break;
			
			case 9:
				
				// Cases 9 to 18 each hand the target to one static method of the target's own
				// class.
				AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.target);
				
				break;
			
			case 10:
				
				MessagingServiceImpl.d((CommunicatorMessageImpl) this.target);
				
				break;
			
			case 11:
				
				MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) this.target);
				
				break;
			
			case 12:
				
				MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) this.target);
				
				break;
			
			case 13:
				
				com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.target);
				
				break;
			
			case 14:
				
				// f_2 here is the imported com.applovin.impl.sdk class, not the media session one.
				f_2.a((f_2) this.target);
				
				break;
			
			case 15:
				
				com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) this.target);
				
				break;
			
			case 16:
				
				com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.target);
				
				break;
			
			case 17:
				
				MaxNativeAdView.c((MaxNativeAdView) this.target);
				
				break;
			
			case 18:
				
				MaxAdPlacer.b((MaxAdPlacer) this.target);
				
				break;
			
			case 19:
				
				final PostHolder postHolder = (PostHolder) this.target;
				// Builds an inputmethod b_2 with 17 and the holder, then posts it on the holder's
				// own queue.
				final androidx.core.view.inputmethod.b_2 listener = new androidx.core.view.inputmethod.b_2(17, postHolder);
				final MessageQueue queue = (MessageQueue) postHolder.queue;
				
				queue.post(listener);
				
				break;
			
			case 20:
				
				((CarouselLayoutManager) this.target).v0();
				
				break;
			
			case 22:
				
				final com.google.android.gms.common.api.internal.l_2 stateSettler = (com.google.android.gms.common.api.internal.l_2) this.target;
				// c is reset first. If the drag helper exists and its g() returns true, settling
				// is rerun with d; otherwise a behavior whose h is 2 is moved to d directly.
				stateSettler.c = false;
				
				final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) stateSettler.b;
				
				final ViewDragHelper viewDragHelper = sideSheetBehavior.i;
				if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
					stateSettler.a(stateSettler.d);
				} else {
					final SideSheetBehavior sideSheetBehavior1 = (SideSheetBehavior) stateSettler.b;
					if (sideSheetBehavior1.h == 2) {
						sideSheetBehavior1.s(stateSettler.d);
						
					}
				}
				
				break;
			
			case 23:
				
				final inputs.DropdownWatcher watcher = (inputs.DropdownWatcher) this.target;
				watcher.setExpanded(true);
				break;
			
			case 24:
				
				inputs.DropdownHolder holder = (inputs.DropdownHolder) this.target;
				boolean showing = holder.input.isPopupShowing();
				// The popup's current visibility is applied to the holder and also saved in
				// wasShowing.
				holder.setExpanded(showing);
				holder.wasShowing = showing;
				break;
			
			case 25:
				
				final TextInputLayout textInputLayout = (TextInputLayout) this.target;
				textInputLayout.d_3.requestLayout();
				break;
			
			case 26:
				
				final RegistrationManager manager = (RegistrationManager) this.target;
				manager.refresh(false);
				break;
			
			case 27:
				
				sInstance = ((ObjectHolder) this.target).value;
				ServiceLauncher.start((ServiceLauncher) sInstance);
				break;
			
			// Case 21 and any unknown selector land here and need a WrapperHolder target;
			// scheduled is cleared before dispatch runs.
			case 21:
			default:
				final RefreshScheduler scheduler = ((WrapperHolder) this.target).value;
				scheduler.scheduled = false;
				scheduler.dispatch();
		}
	}
}
