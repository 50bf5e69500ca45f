/*
 * Gives callers one location callback over two sources: when Play services report success in
 * init(), a QLocationManager is created, connected and preferred, while the platform
 * LocationManager is fetched in every case and used as the fallback. The usual order is init(),
 * then setLocationRequsetSettings, then requestLocation with a RequestCallback, and destroy() at
 * the end. requestLocation keeps its callback in a shared field, so later fixes from either the
 * Play listener or this class's own LocationListener reach the most recently passed callback. The
 * last non-null platform fix is kept in mCurrentLocation and reused across calls.
 */
package net.sytador.common.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationRequest;

import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.LocationSettingDialog;
import net.sytador.qlibrary.location.QLocationManager;

public class AppLocationManager implements QLocationManager.OnLocationManagerEventListener, LocationListener {

    /**
     * Result of getLocationPermissionState; LOADING is never returned by any method in this class.
     */
    public enum PermissionState {
        GRANTED_GPS_ON,
        GRANTED_GPS_OFF,
        NO_GRANTED,
        DENY,
        LOADING
    }

    private LocationManager mLocationManager;
    private Activity mAct;
    private QLocationManager mQLocationManager;

    /**
     * Set only by requestLocation; both listeners forward to it, and while it is null incoming
     * fixes are dropped without being stored.
     */
    private RequestCallback mLocationCallback;
    /**
     * Most recent non-null fix from the platform path; it persists between calls, so a later
     * request can report an old fix, and once set it stops the passive provider from being used.
     */
    private Location mCurrentLocation;

    /**
     * Interval in milliseconds for repeating platform updates; 0, the default, selects a single
     * update instead.
     */
    private long mInterval;
    /**
     * Minimum distance in meters between repeating updates.
     */
    private float mDisplacement;

    /**
     * Play-services listener started by requestLocation; it forwards each fix to both callback
     * methods but does not store it in mCurrentLocation.
     */
    private com.google.android.gms.location.LocationListener listener = new com.google.android.gms.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if(mLocationCallback != null){
                mLocationCallback.onLocationChanged(location);
                mLocationCallback.onLocationChangedWithCallback(location);
            }
        }
    };

    public AppLocationManager(Activity activity) {
        this.mAct = activity;
    }

    /**
     * The platform manager is fetched even when the Play client is created, so isGPSEnabled and
     * requestLocationManger still work.
     */
    public void init() {
        if (isPlayServiceAbailable(mAct)) {
            mQLocationManager = QLocationManager.newInstance(mAct);
            mQLocationManager.init();
            mQLocationManager.setOnSearchAddressEventListener(this);
            mQLocationManager.connect();
        }
        mLocationManager = (LocationManager) mAct.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Both fields are null-checked, so calling this before init does nothing.
     */
    public void destroy() {
        if (mQLocationManager != null) {
            mQLocationManager.disconnect();
        }
        if(mLocationManager != null){
            mLocationManager.removeUpdates(this);
        }
    }

    /**
     * On the Play path the location settings are checked, the client's current location goes at
     * once to both callback methods, and updates start through listener. Otherwise each enabled
     * network or GPS provider's last known fix is taken, with GPS read after network so it wins
     * when both exist, updates are requested, and the callback gets mCurrentLocation
     * synchronously.
     */
    public void requestLocation(RequestCallback callback) {
        mLocationCallback = callback;
        if(mQLocationManager != null){

            mQLocationManager.checkLocationSettings(true);
            mLocationCallback.onLocationChanged(mQLocationManager.getLocation());
            mLocationCallback.onLocationChangedWithCallback(mQLocationManager.getLocation());
            mQLocationManager.startLocationUpdates(listener);
        }else if(mLocationManager != null){
            boolean network_enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gps_enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean passive_enabled = mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

            // Passive alone is not enough: the settings dialog opens and the callback is not
            // called.
            if (!network_enabled && !gps_enabled) {
                startLocationSettingPage();
            } else {
                if (network_enabled) {
                    Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        mCurrentLocation = location;
                    }

                    // A null Looper makes the platform deliver the update on the calling thread's
                    // looper.
                    if(mInterval == 0){
                        mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
                    } else{
                        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mInterval, mDisplacement, this, null);
                    }
                }
                if (gps_enabled) {
                    Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        mCurrentLocation = location;
                    }
                    if(mInterval == 0){
                        mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
                    } else{
                        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mInterval, mDisplacement, this, null);
                    }
                }
                // Skipped whenever any fix is known, including one left over from an earlier call.
                if (passive_enabled && mCurrentLocation == null) {
                    if(mInterval == 0){
                        mLocationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, this, null);
                    } else{
                        mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, mInterval, mDisplacement, this, null);
                    }
                }
                // Only onLocationChanged gets this immediate value, which can be null; later fixes
                // arrive through onLocationChanged below via mLocationCallback.
                callback.onLocationChanged(mCurrentLocation);
            }
        }

    }

    /**
     * Same platform path as requestLocation's fallback, but the Play client is ignored and
     * callback is not stored, so later fixes go to whatever callback requestLocation stored last,
     * or nowhere.
     */
    public void requestLocationManger(RequestCallback callback){
        if(mLocationManager != null){
            boolean network_enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean gps_enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean passive_enabled = mLocationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);

            if (!network_enabled && !gps_enabled) {
                startLocationSettingPage();
            } else {
                if (network_enabled) {
                    Location location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        mCurrentLocation = location;
                    }

                    if(mInterval == 0){
                        mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
                    } else{
                        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, mInterval, mDisplacement, this, null);
                    }
                }
                if (gps_enabled) {
                    Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        mCurrentLocation = location;
                    }
                    if(mInterval == 0){
                        mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
                    } else{
                        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mInterval, mDisplacement, this, null);
                    }
                }
                if (passive_enabled && mCurrentLocation == null) {
                    if(mInterval == 0){
                        mLocationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, this, null);
                    } else{
                        mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, mInterval, mDisplacement, this, null);
                    }
                }
                callback.onLocationChanged(mCurrentLocation);
            }
        }
    }

    private void startLocationSettingPage() {
        LocationSettingDialog dialog = new LocationSettingDialog(mAct);
        dialog.show();
    }

    /**
     * Any result code other than SUCCESS makes init skip the Play client.
     */
    private boolean isPlayServiceAbailable(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // ConnectionResult.SUCCESS = 0
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks whether device location as a whole is on, not the GPS provider: API 28 and up asks
     * LocationManager.isLocationEnabled, older versions treat any LOCATION_MODE other than off as
     * on, and a missing setting counts as off.
     */
    public static boolean isEnabledGPSSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager != null && locationManager.isLocationEnabled();
        } else {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Fine-location permission decides first; if held, the location switch separates GPS_ON from
     * GPS_OFF, if not, isPermissionDenied picks DENY, and anything else is NO_GRANTED.
     */
    public static AppLocationManager.PermissionState getLocationPermissionState(Context context) {
        if (PermissionUtils.permissionCheck(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (AppLocationManager.isEnabledGPSSetting(context)) {
                return AppLocationManager.PermissionState.GRANTED_GPS_ON;
            } else {
                return AppLocationManager.PermissionState.GRANTED_GPS_OFF;
            }
        } else if (PermissionUtils.isPermissionDenied(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            return AppLocationManager.PermissionState.DENY;
        }

        return AppLocationManager.PermissionState.NO_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // With no callback registered, the fix is not stored either.
        if(mLocationCallback != null){
            // A null fix keeps the previous one, and both callback methods receive the stored
            // value.
            if(location != null){
            mCurrentLocation = location;
            }
            mLocationCallback.onLocationChanged(mCurrentLocation);
            mLocationCallback.onLocationChangedWithCallback(mCurrentLocation);
        }
    }

    /**
     * Address and geometry search results are not used.
     */
    @Override
    public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo info) {

    }

    @Override
    public void onSearchGeometryCompleted(QLocationManager.GeometryInfo info) {

    }

    /**
     * Provider status changes are ignored; registered requests stay active until destroy.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
    }

    /**
     * Both methods receive the same fix each time they are called together.
     */
    public interface RequestCallback {
        void onLocationChanged(Location location);

        void onLocationChangedWithCallback(Location location);
    }


    /**
     * All three strings are parsed, so a non-numeric value throws NumberFormatException. With the
     * Play client, interval "0" keeps single-request mode while giving the Play request 10000 ms;
     * the fastest interval is fixed at 5000 ms. Without it only mInterval and mDisplacement are
     * stored. Example: interval "30000", displacement "10" gives both paths 30000 ms and 10 m.
     */
    public void setLocationRequsetSettings(String priority, String interval, String smallestDisplacement){
        if(mQLocationManager != null){
            LocationRequest mLocationRequest = new LocationRequest();
            if("0".equals(interval)){
                mInterval = 0;
                mLocationRequest.setInterval(10000);
            } else{
                mInterval = Long.parseLong(interval);
                mLocationRequest.setInterval(mInterval);
            }
            mLocationRequest.setFastestInterval(5000);
            mLocationRequest.setPriority(Integer.parseInt(priority));
            mDisplacement = Float.parseFloat(smallestDisplacement);
            mLocationRequest.setSmallestDisplacement(mDisplacement);
            mQLocationManager.setLocationRequest(mLocationRequest);
        } else{
            mInterval = Long.parseLong(interval);
            mDisplacement = Float.parseFloat(smallestDisplacement);
        }

    }

    /**
     * True until settings with a non-zero interval are applied.
     */
    public boolean isSingleRequest(){
        return mInterval == 0;
    }

    /**
     * Stops Play-client updates only; platform updates remain until destroy.
     */
    public void canCelUpdate(){
        if(mQLocationManager != null){
            mQLocationManager.stopLocationUpdates();
        }
    }

    /**
     * mLocationManager is assigned only in init, so init must run first.
     */
    public boolean isGPSEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Lets callers pass the same listener to canCelUpdate(listener).
     */
    public com.google.android.gms.location.LocationListener getListener() {
        return listener;
    }

    public void canCelUpdate(com.google.android.gms.location.LocationListener listener){
        if(mQLocationManager != null){
            mQLocationManager.stopLocationUpdates(listener);
        }
    }
}
