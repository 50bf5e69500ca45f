/*
 * Lets a user choose which base API URL and which API key type the app should use, then saves both
 * choices and closes the screen. On creation it fills the URL field from the stored test URL,
 * falling back to the application's openApiUrl. It also selects the real or test key button from
 * the stored devApiKey. Three preset buttons overwrite the field with a URL for the current
 * nation, and the clear button empties it. Only the change button writes anything back to
 * DefaultDataManager; it then shows a toast, finishes the activity and calls
 * QooRetrofitClient.destroy().
 */
package net.sytador.common.activitys

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import net.sytador.common.AppInitializer
import net.sytador.common.databinding.CommActivityTestUrlChangeBinding
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.QooRetrofitClient

/**
 * Wires every control in onCreate, so all behaviour lives in the click listeners set up there.
 */
class TestApiChangeActivity : Activity() {

    /**
     * Assigned at the start of onCreate, before any listener that reads it is registered; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CommActivityTestUrlChangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommActivityTestUrlChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val defaultValue = DefaultDataManager.getInstance(applicationContext).currentTestApi
        // TextUtils.isEmpty treats both null and "" as empty, so a missing stored value and a
        // cleared one both show the default openApiUrl.
        val testBaseUrl = if (!TextUtils.isEmpty(defaultValue)) defaultValue else AppInitializer.sApplicationInfo.openApiUrl
        binding.testUrlEdit.setText(testBaseUrl)

        // The nation checks run in a fixed order and the first match wins; CN and M18 share one
        // branch; if no listed nation matches, the field keeps its current text. The staging and
        // test buttons below follow the same order.
        binding.testRealBtn.setOnClickListener {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                binding.testUrlEdit.setText("https://mapi.shop-qb.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                binding.testUrlEdit.setText("https://mapi.shop-sg.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                binding.testUrlEdit.setText("https://mapi.shop-us.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.MY)) {
                binding.testUrlEdit.setText("https://mapi.shop-my.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.ID)) {
                binding.testUrlEdit.setText("https://mapi.shop-id.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18)) {
                binding.testUrlEdit.setText("https://mapi.shop-cn.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
                binding.testUrlEdit.setText("https://mapi.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QW)) {
                binding.testUrlEdit.setText("https://qwmapi.shop-qw.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            }
        }

        binding.testStagingBtn.setOnClickListener {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                binding.testUrlEdit.setText("http://staging-api.shop-qb.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                binding.testUrlEdit.setText("http://staging-api.shop-sg.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                binding.testUrlEdit.setText("http://staging-api.shop-us.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.MY)) {
                binding.testUrlEdit.setText("http://staging-api.shop-my.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.ID)) {
                binding.testUrlEdit.setText("http://staging-api.shop-id.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18)) {
                binding.testUrlEdit.setText("http://staging-api.shop-cn.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
                binding.testUrlEdit.setText("http://staging-api.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QW)) {
                binding.testUrlEdit.setText("https://staging-api.shop-qw.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            }
        }

        binding.testTestBtn.setOnClickListener {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                binding.testUrlEdit.setText("http://test-www.shop-qb.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
                binding.testUrlEdit.setText("http://test-www.shop-sg.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.US)) {
                binding.testUrlEdit.setText("http://test-www.shop-us.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.MY)) {
                binding.testUrlEdit.setText("http://test-www.shop-my.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.ID)) {
                binding.testUrlEdit.setText("http://test-www.shop-id.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18)) {
                binding.testUrlEdit.setText("http://test-www.shop-cn.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.IN)) {
                binding.testUrlEdit.setText("http://test-www.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            } else if (ServiceNationType.containsTargetNation(ServiceNationType.QW)) {
                binding.testUrlEdit.setText("https://test-plus.shop-qw.example/GMKT.INC.Front.Mobile.ShoppingApiService/ShoppingApp.qapi")
            }
        }

        // Clearing only empties the field; nothing is stored until the change button is pressed,
        // and an empty field then means "use the default".
        binding.testClearBtn.setOnClickListener {
            binding.testUrlEdit.setText("")
        }

        binding.testChangeBtn.setOnClickListener {
            // The trim predicate strips leading and trailing characters whose code is at or below
            // a space, control characters included; for example, "  \t" becomes "" and takes the
            // empty branch below.
            var url = binding.testUrlEdit.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(url)) {
                // Storing "" instead of the default URL means a later visit falls back to whatever
                // openApiUrl is at that time, through the check in onCreate.
                DefaultDataManager.getInstance(applicationContext).currentTestApi = ""
                url = AppInitializer.sApplicationInfo.openApiUrl
            } else {
                DefaultDataManager.getInstance(applicationContext).currentTestApi = url
            }

            // The key type comes from the radio state at the moment of saving, so clicking
            // realApiBtn or testApiBtn alone changes only the displayed key, never the stored one.
            if (binding.testApiBtn.isChecked) {
                DefaultDataManager.getInstance(applicationContext).devApiKey = "test"
            } else {
                DefaultDataManager.getInstance(applicationContext).devApiKey = "real"
            }

            // For an empty field the toast shows the openApiUrl fallback, not the blank input, so
            // it reports the URL that will be used.
            Toast.makeText(applicationContext, url, Toast.LENGTH_LONG).show()
            // finish() only requests that the activity close; the rest of this listener still
            // runs, so the destroy call below executes after the new values are stored.
            finish()

            QooRetrofitClient.destroy()
        }

        // The key section is shown unconditionally every time the screen is created.
        binding.testApiKeyLayout.visibility = View.VISIBLE
        // Only a stored value equal to "real", ignoring case, selects the real key; "REAL" also
        // matches, while "test", null or any other text selects the test key.
        if ("real".equals(DefaultDataManager.getInstance(this).devApiKey, ignoreCase = true)) {
            binding.realApiBtn.setChecked(true)
            binding.testApiKeyText.text = "key: " + AppInitializer.sApplicationInfo.realApiKey
        } else {
            binding.testApiBtn.setChecked(true)
            binding.testApiKeyText.text = "key: " + AppInitializer.sApplicationInfo.testApiKey
        }

        // These listeners only refresh the key label to match the chosen button; saving still
        // happens only through testChangeBtn.
        binding.realApiBtn.setOnClickListener { v: View? -> binding.testApiKeyText.text = "key: " + AppInitializer.sApplicationInfo.realApiKey }
        binding.testApiBtn.setOnClickListener { v: View? -> binding.testApiKeyText.text = "key: " + AppInitializer.sApplicationInfo.testApiKey }
    }
}
