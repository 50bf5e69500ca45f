/*
 * Runs each lookup on the IntentService worker thread, one intent at a time, and answers through
 * the caller's ResultReceiver rather than returning a value. onHandleIntent reads the request type
 * and calls Geocoder with the device's default locale. When a receiver is present, exactly one
 * reply is always sent. Lookups that throw are logged and reported as FAILURE_RESULT.
 */
package net.sytador.qlibrary.location

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Log
import java.util.Locale

/**
 * Geocoder lookups for QLocationManager off the main thread. REQUEST_TYPE 0 turns the Location in
 * LOCATION_DATA_EXTRA into an address text (RESULT_LOCATION_DATA_KEY); REQUEST_TYPE 1 turns the
 * keyword in ADDRESS_KEYWORD_EXTRA into at most RESULT_MAX_COUNT Addresses
 * (RESULT_ADDRESS_DATA_KEY). The result goes to the ResultReceiver in RECEIVER with code
 * SUCCESS_RESULT or FAILURE_RESULT and this package's name in CHECK_PACKAGE_NAME.
 */
@Suppress("DEPRECATION")
class FetchAddressIntentService : IntentService("FetchAddressIntentService") {

    companion object {
        private const val TAG = "FetchAddressService"
        private const val PACKAGE = "net.sytador.qlibrary.location"

        /**
         * Result codes passed to ResultReceiver.send; the two request types select the branch
         * taken in onHandleIntent.
         */
        const val SUCCESS_RESULT = 0
        const val FAILURE_RESULT = 1
        const val REQUEST_TYPE_LOCATION = 0
        const val REQUEST_TYPE_ADDRESS = 1

        /**
         * Intent and Bundle keys, prefixed with the package so they do not clash with other
         * extras.
         */
        const val RECEIVER = "$PACKAGE.RECEIVER"
        const val REQUEST_TYPE = "$PACKAGE.REQUEST_TYPE"
        const val LOCATION_DATA_EXTRA = "$PACKAGE.LOCATION_DATA_EXTRA"
        const val ADDRESS_KEYWORD_EXTRA = "$PACKAGE.ADDRESS_KEYWORD_EXTRA"
        const val RESULT_MAX_COUNT = "$PACKAGE.RESULT_MAX_COUNT"
        const val RESULT_LOCATION_DATA_KEY = "$PACKAGE.RESULT_LOCATION_DATA_KEY"
        const val RESULT_ADDRESS_DATA_KEY = "$PACKAGE.RESULT_ADDRESS_DATA_KEY"
        const val CHECK_PACKAGE_NAME = "$PACKAGE.CHECK_PACKAGE_NAME"
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        // Without a receiver there is nobody to answer, so the intent is dropped without a reply.
        val receiver: ResultReceiver = intent.getParcelableExtra(RECEIVER) ?: return
        val geocoder = Geocoder(this, Locale.getDefault())

        // Any value other than REQUEST_TYPE_ADDRESS, including a missing extra, takes the location
        // branch.
        if (intent.getIntExtra(REQUEST_TYPE, REQUEST_TYPE_LOCATION) == REQUEST_TYPE_ADDRESS) {
            val keyword = intent.getStringExtra(ADDRESS_KEYWORD_EXTRA)
            // One result unless the caller asks for more.
            val maxCount = intent.getIntExtra(RESULT_MAX_COUNT, 1)
            var addresses: List<Address>? = null
            try {
                // A null or empty keyword skips the lookup and ends as FAILURE_RESULT.
                if (!keyword.isNullOrEmpty()) {
                    addresses = geocoder.getFromLocationName(keyword, maxCount)
                }
            } catch (e: Exception) {
                // Geocoder errors leave addresses null, which is reported the same way as an empty
                // result.
                Log.e(TAG, "getFromLocationName failed: $keyword", e)
            }
            val bundle = Bundle()
            bundle.putString(CHECK_PACKAGE_NAME, packageName)
            // Null and empty lists both fail, so SUCCESS_RESULT always comes with at least one
            // Address.
            if (addresses.isNullOrEmpty()) {
                receiver.send(FAILURE_RESULT, bundle)
            } else {
                // The list is copied into an ArrayList because putParcelableArrayList takes only
                // that type.
                bundle.putParcelableArrayList(RESULT_ADDRESS_DATA_KEY, ArrayList(addresses))
                receiver.send(SUCCESS_RESULT, bundle)
            }
        } else {
            // A missing location skips the lookup and fails.
            val location: Location? = intent.getParcelableExtra(LOCATION_DATA_EXTRA)
            var address: Address? = null
            try {
                if (location != null) {
                    // Only the first match is used; a null or empty list leaves address null.
                    address = geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                }
            } catch (e: Exception) {
                // Errors are logged and leave address null, which ends as FAILURE_RESULT.
                Log.e(TAG, "getFromLocation failed: $location", e)
            }
            val bundle = Bundle()
            bundle.putString(CHECK_PACKAGE_NAME, packageName)
            if (address == null) {
                // The failure reply still carries an empty text under RESULT_LOCATION_DATA_KEY, so
                // readers of that key need no null check.
                bundle.putString(RESULT_LOCATION_DATA_KEY, "")
                receiver.send(FAILURE_RESULT, bundle)
            } else {
                val lines = (0..address.maxAddressLineIndex).map { address.getAddressLine(it) }
                bundle.putString(RESULT_LOCATION_DATA_KEY, lines.joinToString(" "))
                receiver.send(SUCCESS_RESULT, bundle)
            }
        }
    }
}
