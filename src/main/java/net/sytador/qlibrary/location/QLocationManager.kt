package net.sytador.qlibrary.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson
import java.util.Locale

/**
 * Obtains the device location through Google Play services and resolves it to an address
 * (or an address keyword to geometries) via [FetchAddressIntentService], caching the results.
 */
class QLocationManager private constructor(callActivity: Activity?) : GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {
    companion object {
        var TAG = "QLocationManager"

        const val REQUEST_CHECK_SETTINGS = 1

        const val REQUEST_GEOMETRY_MAX_COUNT = 50

        /**
         * The desired interval for location updates. Inexact. Updates may be more or less frequent.
         */
        const val UPDATE_INTERVAL_IN_MILLISECONDS = 10000L

        /**
         * The fastest rate for active location updates. Updates will never be more frequent
         * than this value.
         */
        const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

        const val KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates"
        const val KEY_LOCATION = "location"
        const val KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string"

        @JvmStatic
        fun newInstance(callActivity: Activity): QLocationManager {
            return QLocationManager(callActivity)
        }

        fun getLocationInfo(con: Context?, address: String?): SearchAddressInfo {
            var latitude = 0.0
            var longitude = 0.0
            // Expects the "lat/lon" form written with Locale.US. Any other shape, or a failed
            // parse, leaves 0.0/0.0. For example, "37.566120/126.977910" gives 37.56612 and
            // 126.97791.
            var geometry = LocationPreferenceManager.getInstance(con).getString("current_geometry", "0/0")
            try {
                if (!TextUtils.isEmpty(geometry)) {
                    if (geometry.contains("/")) {
                        val geos = geometry.split("/".toRegex()).toTypedArray()
                        if (geos.size == 2) {
                            latitude = geos[0].toDouble()
                            longitude = geos[1].toDouble()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return SearchAddressInfo(address, latitude, longitude)
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Each update replaces location and asks for its address again. A cache hit or a
            // successful lookup stops these updates.
            location = locationResult.lastLocation
            startIntentGeocoderServiceWithLocation()
        }
    }
    private var fusedLocationClient: FusedLocationProviderClient?

    private var _callActivity: Activity?
    private var _listener: OnLocationManagerEventListener? = null
    /**
     * Tracks whether the user has requested an address. Becomes true when the user requests an
     * address and false when the address (or an error message) is delivered.
     */
    protected var mAddressRequested = false
    /**
     * Represents a geographical location.
     */
    var location: Location? = null
        protected set
    protected var mLocationRequest: LocationRequest? = null
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    protected var mLocationSettingsRequest: LocationSettingsRequest? = null
    /**
     * Provides the entry point to Google Play services.
     */
    protected var mGoogleApiClient: GoogleApiClient? = null
    /**
     * The formatted location address.
     */
    protected var mAddressOutput: String? = null
    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    private var mAddressResultReceiver: AddressResultReceiver? = null

    private var mGeometryResultReceiver: GeometryResultReceiver? = null

    private var mGeometryHandler: Handler? = null

    private var mSearchAddressKeyword: String? = null

    var retryCount = 0

    private var _manualRequest = false

    fun setLocationRequest(locationRequest: LocationRequest?) {
        mLocationRequest = locationRequest
    }

    /**
     * Must run before checkLocationSettings or any update call. buildLocationSettingsRequest
     * depends on the request created just before it, and the receivers post to the calling
     * thread's Looper.
     */
    fun init() {
        buildGoogleApiClient()
        createLocationRequest()
        buildLocationSettingsRequest()
        mAddressRequested = false
        mAddressOutput = ""
        mAddressResultReceiver = AddressResultReceiver(Handler())
        mGeometryHandler = Handler()
        mGeometryResultReceiver = GeometryResultReceiver(mGeometryHandler)
    }

    fun setOnSearchAddressEventListener(listener: OnLocationManagerEventListener?) {
        _listener = listener
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient")
        mGoogleApiClient = GoogleApiClient.Builder(_callActivity!!)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
    }

    /**
     * Sets up the location request with the update intervals and a high accuracy priority.
     */
    protected fun createLocationRequest() {
        mLocationRequest = LocationRequest.create()

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest!!.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS

        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Uses a [LocationSettingsRequest.Builder] to build
     * a [LocationSettingsRequest] that is used for checking
     * if a device has the needed location settings.
     */
    protected fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest!!)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * Checks the device's location settings using [SettingsClient.checkLocationSettings].
     *
     * @param manualRequest true : 명시적 요청 , false : 자동 요청
     */
    fun checkLocationSettings(manualRequest: Boolean) {
        // Remembered so that a missing location is reported to the listener as null only for
        // manual requests.
        _manualRequest = manualRequest

        val client = LocationServices.getSettingsClient(_callActivity!!)
        val task = client.checkLocationSettings(mLocationSettingsRequest!!)
        // The result is not passed to onResult here, so a success does not start updates by
        // itself.
        task.addOnSuccessListener { }
        task.addOnFailureListener { Log.d(TAG, "location client setting failure") }
    }

    /**
     * Examines the [LocationSettingsResult] object and determines if
     * location settings are adequate. If they are not, begins the process of presenting a location
     * settings dialog to the user.
     */
    override fun onResult(locationSettingsResult: LocationSettingsResult) {
        val status: Status = locationSettingsResult.status
        when (status.statusCode) {
            LocationSettingsStatusCodes.SUCCESS -> {
                Log.i(TAG, "All location settings are satisfied.")
                startLocationUpdates()
            }
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ")
                try {
                    // Show the dialog by calling startResolutionForResult().
                    if (_callActivity != null)
                        // The outcome arrives in the activity's onActivityResult with
                        // REQUEST_CHECK_SETTINGS.
                        status.startResolutionForResult(_callActivity!!, REQUEST_CHECK_SETTINGS);
                } catch (e: IntentSender.SendIntentException) {
                    Log.i(TAG, "PendingIntent unable to execute request.")
                }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
        }
    }

    private fun startLocationUpdates() {
        try {
            // When the request completes, a lookup runs with whatever location is already known,
            // before the first callback arrives.
            fusedLocationClient!!.requestLocationUpdates(mLocationRequest!!, locationCallback, Looper.getMainLooper())
                    .addOnCompleteListener { startIntentGeocoderServiceWithLocation() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun startLocationUpdates(listener: LocationListener?) {
        try {
            if (listener != null) {
                fusedLocationClient!!.requestLocationUpdates(mLocationRequest!!, callbackOf(listener), Looper.getMainLooper())
                        .addOnCompleteListener { startIntentGeocoderServiceWithLocation() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopLocationUpdates() {
        fusedLocationClient!!.removeLocationUpdates(locationCallback).addOnCompleteListener {  }
    }

    fun stopLocationUpdates(listener: LocationListener?) {
        if (listener != null) {
            fusedLocationClient!!.removeLocationUpdates(callbackOf(listener)).addOnCompleteListener {  }
        }
    }

    // The fused client of play-services-location 17 takes a LocationCallback, not a
    // LocationListener: each listener gets one callback that hands it the locations.
    private val listenerCallbacks = HashMap<LocationListener, LocationCallback>()

    private fun callbackOf(listener: LocationListener): LocationCallback = listenerCallbacks.getOrPut(listener) {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let { listener.onLocationChanged(it) }
            }
        }
    }

    fun connect() {
        if (mGoogleApiClient != null)
            mGoogleApiClient!!.connect()
    }

    fun disconnect() {
        if (mGoogleApiClient != null)
            mGoogleApiClient!!.disconnect()
    }

    override fun onConnected(connectionHint: Bundle?) {
        Log.i(TAG, "Connected to GoogleApiClient")

        // If no location is known yet, the last known location is used.
        if (location == null) {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(_callActivity!!)
            val lastLocation = fusedLocationProviderClient.lastLocation
            lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    this@QLocationManager.location = location

                    Log.d("devlog", "Last longitude : " + this@QLocationManager.location?.longitude)
                    Log.d("devlog", "Last latitude : " + this@QLocationManager.location?.latitude)

                    val currentAddress = LocationPreferenceManager.getInstance(_callActivity)
                            .getString("current_address", "")
                    val currentGeometry = LocationPreferenceManager.getInstance(_callActivity)
                            .getString("current_geometry", "")

                    if (TextUtils.isEmpty(currentAddress) || TextUtils.isEmpty(currentGeometry)) {
                        startIntentGeocoderServiceWithLocation()
                    }
                }
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        this.location = location
        startIntentGeocoderServiceWithLocation()
    }

    override fun onConnectionSuspended(cause: Int) {
        // The connection to Google Play services was lost for some reason.
        Log.i(TAG, "Connection suspended")
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.errorCode)
    }

    inner class AddressResultReceiver
    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    constructor(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            val packageName = resultData.getString(FetchAddressIntentService.CHECK_PACKAGE_NAME)
            // Results that carry no package name, or the name of a different package, are dropped
            // before mAddressOutput or the retry state is touched.
            if (packageName == null || packageName != _callActivity!!.packageName) {
                return
            }
            mAddressOutput = resultData.getString(FetchAddressIntentService.RESULT_LOCATION_DATA_KEY)

            if (resultCode == FetchAddressIntentService.SUCCESS_RESULT) {
                retryCount = 0
                if (_listener != null) {
                    // Reads location at the moment the result arrives. A newer fix received
                    // meanwhile is paired with the address resolved for the older one.
                    val info = SearchAddressInfo(mAddressOutput, location!!.latitude, location!!.longitude)

                    LocationPreferenceManager.getInstance(_callActivity).putString("current_address", info.address)
                    LocationPreferenceManager.getInstance(_callActivity).putString("current_geometry", String.format(Locale.US, "%f/%f", info.latitude, info.longitude))

                    // The cache key rounds to three decimals, so nearby fixes share one cached
                    // address. For example, 37.56612/126.97791 becomes "37.566/126.978". No Locale
                    // is passed here, so the separator follows the default locale. The key is
                    // built the same way in startIntentGeocoderServiceWithLocation, and the two
                    // must match for cache hits.
                    val latlng = String.format("%.3f/%.3f", location!!.latitude, location!!.longitude)
                    LocationPreferenceManager.getInstance(_callActivity).putCacheString(latlng, info.address)

                    // The listener is notified after the cache writes.
                    _listener!!.onSearchAddressCompleted(info)

                    stopLocationUpdates()
                }
            } else {
                // Allows up to five delayed retries, one second apart, while retryCount stays
                // below 5. On the sixth failure retryCount is set to -1 and updates stop. Only a
                // successful result resets it to 0.
                if (retryCount < 5) {
                    Handler().postDelayed({
                        retryCount++
                        if (retryCount > 0) {
                            startIntentGeocoderServiceWithLocation()
                        }
                    }, 1000)
                } else {
                    retryCount = -1
                    stopLocationUpdates()
                }
                Log.i(TAG, "retryCount : $retryCount")
            }
            mAddressRequested = false
        }
    }

    private fun startIntentGeocoderServiceWithLocation() {
        // Only resolve the address when a location is known.
        if (location != null) {
            // Must produce the same three-decimal key that AddressResultReceiver writes, otherwise
            // cached addresses are never found.
            val latlng = String.format("%.3f/%.3f", location!!.latitude, location!!.longitude)
            val cacheAddress = LocationPreferenceManager.getInstance(_callActivity).getCacheString(latlng, "")
            // On a cache miss, FetchAddressIntentService resolves the address and
            // AddressResultReceiver receives the result. On a hit, the listener is answered
            // directly, the current values are stored and updates stop. A hit with no listener
            // does nothing.
            if (TextUtils.isEmpty(cacheAddress)) {
                val intent = Intent(_callActivity, FetchAddressIntentService::class.java)
                intent.putExtra(FetchAddressIntentService.RECEIVER, mAddressResultReceiver)
                intent.putExtra(FetchAddressIntentService.REQUEST_TYPE, 0) // 위치변환
                intent.putExtra(FetchAddressIntentService.LOCATION_DATA_EXTRA, location)
                _callActivity!!.startService(intent)
            } else {
                if (_listener != null) {
                    Log.i(TAG, String.format("================= cacheAddress : %s", cacheAddress))

                    val info = SearchAddressInfo(cacheAddress, location!!.latitude, location!!.longitude)
                    LocationPreferenceManager.getInstance(_callActivity).putString("current_address", info.address)
                    LocationPreferenceManager.getInstance(_callActivity).putString("current_geometry", String.format(Locale.US, "%f/%f", info.latitude, info.longitude))
                    _listener!!.onSearchAddressCompleted(info)

                    stopLocationUpdates()
                }
            }
        } else if (_listener != null && _manualRequest) {
            _listener!!.onSearchAddressCompleted(null)
            _manualRequest = false
        }
    }

    fun startIntentGeocoderServiceWithAddress(addressKeyword: String?) {
        if (!TextUtils.isEmpty(addressKeyword)) {
            mSearchAddressKeyword = addressKeyword
            // The keyword itself is the cache key. AddressResultReceiver writes under the
            // coordinate key, and GeometryResultReceiver writes under the keyword that its own
            // request was started with.
            val cacheGeometryJSON = LocationPreferenceManager.getInstance(_callActivity).getCacheString(addressKeyword, "")
            if (TextUtils.isEmpty(cacheGeometryJSON)) {
                val intent = Intent(_callActivity, FetchAddressIntentService::class.java)
                val receiver = GeometryResultReceiver(mGeometryHandler)
                receiver.searchKeyword = addressKeyword
                intent.putExtra(FetchAddressIntentService.RECEIVER, receiver)
                intent.putExtra(FetchAddressIntentService.ADDRESS_KEYWORD_EXTRA, mSearchAddressKeyword)
                intent.putExtra(FetchAddressIntentService.REQUEST_TYPE, 1) // 주소변환
                intent.putExtra(FetchAddressIntentService.RESULT_MAX_COUNT, REQUEST_GEOMETRY_MAX_COUNT)
                _callActivity!!.startService(intent)
            } else {
                if (_listener != null) {
                    Log.i(TAG, String.format("================= cacheGeometryJSON : %s", cacheGeometryJSON))

                    val info = GeometryInfo(cacheGeometryJSON)
                    _listener!!.onSearchGeometryCompleted(info)
                }
            }
        } else if (_listener != null) {
            _listener!!.onSearchGeometryCompleted(GeometryInfo(""))
        }
    }

    inner class GeometryResultReceiver
    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    constructor(handler: Handler?) : ResultReceiver(handler) {
        var searchKeyword: String? = null

        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            val packageName = resultData.getString(FetchAddressIntentService.CHECK_PACKAGE_NAME)
            // Results that carry no package name, or the name of a different package, are dropped.
            // In that case no listener callback fires for the geometry request.
            if (packageName == null || packageName != _callActivity!!.packageName) {
                return
            }

            var result = ""
            val parcelableArrayList = resultData.getParcelableArrayList<Parcelable>(FetchAddressIntentService.RESULT_ADDRESS_DATA_KEY)
            if (resultCode == FetchAddressIntentService.SUCCESS_RESULT) {
                // With resultCode 0 but no list, the listener still gets a GeometryInfo holding an
                // empty string, and nothing is cached.
                if (_listener != null) {
                    if (parcelableArrayList != null) {
                        val gson = Gson()
                        result = gson.toJson(parcelableArrayList)
                        LocationPreferenceManager.getInstance(_callActivity).putCacheString(searchKeyword ?: mSearchAddressKeyword, result)
                    }
                    val info = GeometryInfo(result)
                    _listener!!.onSearchGeometryCompleted(info)
                }
            } else {
                _listener?.onSearchGeometryCompleted(null)
                Log.i(TAG, "GeometryResultReceiver 실패")
            }
        }
    }

    class SearchAddressInfo(var address: String?, var latitude: Double, var longitude: Double)

    class GeometryInfo(var jsonListString: String)

    interface OnLocationManagerEventListener {
        fun onSearchAddressCompleted(info: SearchAddressInfo?)
        fun onSearchGeometryCompleted(info: GeometryInfo?)
    }

    init {
        _callActivity = callActivity

        // callActivity must be non-null. The fused client is created here, so every update method
        // depends on this having run.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(callActivity!!)
    }
}
