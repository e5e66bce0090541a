/*
 * Gathers device position, Wi-Fi scan and neighbouring cell data through Android system services
 * and reports outcomes to a single LocationCallback on the caller's thread. Results go to onResult
 * as strings, either coordinates as longitude_latitude or brace-delimited records ending in
 * |phoneType. Failures go to onStatus with a status code. Both are tagged with a per-method number
 * (1, 2, 4, 8, 16, 32 or 64). Position methods read cached last-known fixes rather than waiting
 * for listener updates. latitude/longitude are shared by locate and locateByNetwork, while the gps
 * pair is used only by locateByGps.
 */
package com.fenberix.im.sdk.lib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class LocationCollector {

	private Context context;
	private LocationManager locationManager;
	private LocationCallback listener;
	public static LocationCollector instance;
	// 纬度
	private double latitude = 0.0;
	// 经度
	private double longitude = 0.0;
	// 纬度
	private double gpsLatitude = 0.0;
	// 经度
	private double gpsLongitude = 0.0;

	public LocationCollector(Context context, LocationCallback listener) {
		this.context = context;
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		this.listener = listener;
	}

	/**
	 * Once an instance exists, later calls return it and ignore their context and listener
	 * arguments.
	 */
	public static LocationCollector getInstance(Context context, LocationCallback listener) {
		if (instance != null) {
			return instance;
		}
		instance = new LocationCollector(context, listener);
		return instance;
	}

	/**
	 * Asks for updates every 1000 ms or 10 m of movement; the returned listener is the handle
	 * removeUpdates needs to stop them.
	 */
	private LocationListener registerGpsListener() {
		LocationListener gpsListener = new LoggingLocationListener(this);
		this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, gpsListener);
		return gpsListener;
	}

	/**
	 * Same as registerGpsListener but for the network provider.
	 */
	private LocationListener registerNetworkListener() {
		LocationListener locationListener = new LoggingLocationListener(this);
		this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, locationListener);
		return locationListener;
	}

	// *********************GPS**********************************
	/**
	 * 定位 true 定位成功 ，false 定位失败。
	 */
	public boolean locateByGps() {

		// Cleared first so the fallback check below only sees a fix read during this call.
		this.gpsLatitude = 0.0;
		this.gpsLongitude = 0.0;
		if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			this.listener.onStatus(1943, 1);
			return false;
		}

		// Cached fix read before registering, kept as a fallback if the read after registration
		// returns null.
		Location lastGpsLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (lastGpsLocation != null) {
			this.gpsLatitude = lastGpsLocation.getLatitude();
			this.gpsLongitude = lastGpsLocation.getLongitude();
		}

		// The listener is registered before the second read; when that read succeeds the listener
		// is removed at once, since the result is already reported.
		LocationListener lbsListener = registerGpsListener();
		Location lbsLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (lbsLocation != null) {
			this.gpsLatitude = lbsLocation.getLatitude();
			this.gpsLongitude = lbsLocation.getLongitude();
			this.listener.onResult(1, this.gpsLongitude + "_" + this.gpsLatitude);
			this.locationManager.removeUpdates(lbsListener);
			return true;
		}
		// Zero in either coordinate counts as no fix, so a cached position with latitude 0.0 falls
		// through to status 1949.
		if (this.gpsLatitude != 0.0D && this.gpsLongitude != 0.0D) {
			this.listener.onResult(1, this.gpsLongitude + "_" + this.gpsLatitude);
			return true;
		}

		this.listener.onStatus(1949, 1);
		return false;

	}
	
	
	/**
	 * GPS 不支持地区
	 */
	public void reportGpsUnsupported() {
		this.listener.onStatus(1946, 8);
	}
	
	/**
	 * 通过基站定位 
	 */
	public void locateByNetwork() {
		// A disabled provider reports status 1946 with id 32; an enabled provider with no cached
		// fix reports nothing at all.
		if (!this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			this.listener.onStatus(1946, 32);
			return;
		}
		LocationListener lbsListener = registerNetworkListener();
		Location lbsLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (lbsLocation != null) {
			this.latitude = lbsLocation.getLatitude();
			this.longitude = lbsLocation.getLongitude();
			this.listener.onResult(32, this.longitude + "_" + this.latitude);
			this.locationManager.removeUpdates(lbsListener);
		}
	}
	
	
	/**
	 * Tries GPS first, then the network provider, reporting any fix with id 64. Because both
	 * success paths return, the final check can only see the GPS fix cached before registration.
	 * Status 1946 is sent only when every step found nothing.
	 */
	public void locate() {
		this.latitude = 0.0;
		this.longitude = 0.0;
		if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Location lastGpsLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (lastGpsLocation != null) {
				this.latitude = lastGpsLocation.getLatitude();
				this.longitude = lastGpsLocation.getLongitude();
			}
			LocationListener lbsListener = registerGpsListener();
			Location lbsLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (lbsLocation != null) {
				this.latitude = lbsLocation.getLatitude();
				this.longitude = lbsLocation.getLongitude();
				this.listener.onResult(64, this.longitude + "_" + this.latitude);
				this.locationManager.removeUpdates(lbsListener);
				return;
			}
		}
		if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			LocationListener lbsListener = registerNetworkListener();
			Location lbsLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (lbsLocation != null) {
				this.latitude = lbsLocation.getLatitude();
				this.longitude = lbsLocation.getLongitude();
				this.listener.onResult(64, this.longitude + "_" + this.latitude);
				this.locationManager.removeUpdates(lbsListener);
				return;
			}
		}
		if ((this.latitude != 0.0D) && (this.longitude != 0.0D)) {
			this.listener.onResult(64, this.longitude + "_" + this.latitude);
			return;
		}
		this.listener.onStatus(1946, 64);

	}
	
	
	/**
	 * 收集WIFI 和电话类型
	 */
	public void collectWifiInfo() {
		
		TelephonyManager telManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType = telManager.getPhoneType();
		WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> scanList = wifiManager.getScanResults(); // 扫描wifi列表
		StringBuffer sb = new StringBuffer();
		
		
		// At most 31 entries are visited (indexes 0 through 30), and entries with an empty BSSID
		// are skipped. Each kept entry becomes {bssid|level|}, with level from
		// calculateSignalLevel on a 0–4 scale.
		for (int i = 0; i < scanList.size(); i++) {
			ScanResult sr = scanList.get(i);
			if (!"".equals(sr.BSSID)) {
				sb.append("{");
				sb.append(sr.BSSID).append("|").append(WifiManager.calculateSignalLevel(sr.level, 5));
				sb.append("|").append("}");
			}
			if (i >= 30) {
				break;
			}
		}
		
		sb.append("|").append(phoneType);
		
		String wifiInfo = sb.toString();
		// If no entry was appended, the string is only the phone-type suffix, e.g. "|1". That case
		// is reported as status 1940 instead of a result.
		if(wifiInfo.startsWith("|")) {
			this.listener.onStatus(1940, 2);
			return;
		}
		this.listener.onResult(2, wifiInfo);
	}
	
	/**
	 * 收集基站信息
	 */
	public void collectCellInfo() {
		
		
		String operatorId = "";
		int phoneType = 0;
		try {
			TelephonyManager telManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
			operatorId = telManager.getNetworkOperator();
			phoneType = telManager.getPhoneType();
			// More than three characters are needed so the three-digit country part and the rest
			// can both be parsed. For example, "12301" gives mcc 123 and mnc 1, with the leading
			// zero lost.
			if (("".equals(operatorId)) || (operatorId.length() <= 3)) {
				this.listener.onStatus(1946, 4);
				return;
			}
			int mcc = Integer.parseInt(operatorId.substring(0, 3));
			int mnc = Integer.parseInt(operatorId.substring(3));
			List<NeighboringCellInfo> infoLists = telManager.getNeighboringCellInfo();
			StringBuffer sb = new StringBuffer();
			for (NeighboringCellInfo info : infoLists) {
				sb.append("{");
				sb.append(mcc).append("|").append(mnc).append("|").append(info.getCid()).append("|");
				sb.append(info.getLac()).append("|");
				// Converts the ASU value to dBm: rssi 10 gives -113 + 20 = -93.
				sb.append(-113 + 2 * info.getRssi()).append("|");
				sb.append("|");
				sb.append("}");
			}
			// Unlike the Wi-Fi method there is no empty check: with no neighbours the result is
			// just "|" plus the phone type.
			sb.append("|").append(phoneType);
			this.listener.onResult(4, sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			this.listener.onStatus(1946, 4);
		}
		
	}
	
	
	/**
	 * Only signals status 1946 with id 16; nothing is queried.
	 */
	public void reportCellUnsupported() {
		this.listener.onStatus(1946, 16);
	}


}
