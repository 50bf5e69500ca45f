/*
 * Lets the user view and override the LiveCast API URL and pick between real and test API keys,
 * storing both through DefaultDataManager. On open, the edit field shows the stored override, or
 * the application default when none is stored, and the key buttons reflect the stored key mode.
 * Preset buttons fill the field with a per-nation real, staging or test URL without saving
 * anything. Only the change button persists the field and the key choice, shows the URL, finishes
 * the screen and calls QooRetrofitClient.destroy().
 */
package net.sytador.common.activitys

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import net.sytador.common.AppInitializer
import net.sytador.common.databinding.ActivityTestLivecastApiChangeBinding
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.network.QooRetrofitClient

class TestLivecastApiChangeActivity : AppCompatActivity() {
    /**
     * Inflated at the start of onCreate, before any listener reads it.
     */
    private lateinit var binding: ActivityTestLivecastApiChangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityTestLivecastApiChangeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A non-empty stored override wins; for example, a stored "" falls through to
        // getLiveCastApiUrl(), so a cleared override always shows the default URL.
        val currentApiUrl = when {
            !TextUtils.isEmpty(DefaultDataManager.getInstance(applicationContext).currentTestLivecastApi) -> DefaultDataManager.getInstance(applicationContext).currentTestLivecastApi
            else -> AppInitializer.sApplicationInfo.getLiveCastApiUrl()
        }
        binding?.testUrlEdit?.setText(currentApiUrl)

        // Branches are tested in order and the first matching nation sets the text, so CN and M18
        // share one URL; if no listed nation matches, the field keeps its current text.
        binding?.testRealBtn?.setOnClickListener {
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.QB) -> binding?.testUrlEdit?.setText("https://mapi.shop-qb.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.SG) -> binding?.testUrlEdit?.setText("https://mapi.shop-sg.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.US) -> binding?.testUrlEdit?.setText("https://mapi.shop-us.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.MY) -> binding?.testUrlEdit?.setText("https://mapi.shop-my.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.ID) -> binding?.testUrlEdit?.setText("https://mapi.shop-id.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18) -> binding?.testUrlEdit?.setText("https://mapi.shop-cn.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> binding?.testUrlEdit?.setText("https://mapi.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
            }
        }

        // Same nation order as the real preset, filling the field with the staging host instead.
        binding?.testStagingBtn?.setOnClickListener {
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.QB) -> binding?.testUrlEdit?.setText("http://staging-api.shop-qb.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.SG) -> binding?.testUrlEdit?.setText("http://staging-api.shop-sg.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.US) -> binding?.testUrlEdit?.setText("http://staging-api.shop-us.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.MY) -> binding?.testUrlEdit?.setText("http://staging-api.shop-my.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.ID) -> binding?.testUrlEdit?.setText("http://staging-api.shop-id.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18) -> binding?.testUrlEdit?.setText("http://staging-api.shop-cn.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> binding?.testUrlEdit?.setText("http://staging-api.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
            }
        }

        // Same nation order again, filling the field with the test host.
        binding?.testTestBtn?.setOnClickListener {
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.QB) -> binding?.testUrlEdit?.setText("http://test-www.shop-qb.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.SG) -> binding?.testUrlEdit?.setText("http://test-www.shop-sg.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.US) -> binding?.testUrlEdit?.setText("http://test-www.shop-us.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.MY) -> binding?.testUrlEdit?.setText("http://test-www.shop-my.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.ID) -> binding?.testUrlEdit?.setText("http://test-www.shop-id.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.M18) -> binding?.testUrlEdit?.setText("http://test-www.shop-cn.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> binding?.testUrlEdit?.setText("http://test-www.shop-in.example/GMKT.INC.Front.Mobile.ShoppingApiService/LiveCast.qapi")
            }
        }

        // Clearing the field and then pressing change removes the stored override, because an
        // empty field is saved as "".
        binding?.testClearBtn?.setOnClickListener {
            binding?.testUrlEdit?.setText("")
        }

        binding?.testChangeBtn?.setOnClickListener {
            var changedApiUrl = binding?.testUrlEdit?.text.toString().trim { it <= ' ' }

            // On an empty field the override is stored as "" and the toast shows the default URL
            // instead of an empty string.
            if (TextUtils.isEmpty(changedApiUrl)) {
                DefaultDataManager.getInstance(applicationContext).currentTestLivecastApi = ""
                changedApiUrl = AppInitializer.sApplicationInfo.getLiveCastApiUrl()
            } else {
                DefaultDataManager.getInstance(applicationContext).currentTestLivecastApi = changedApiUrl
            }

            // The key mode comes only from testApiBtn: checked saves "test", anything else saves
            // "real".
            if (binding?.testApiBtn?.isChecked!!) {
                DefaultDataManager.getInstance(applicationContext).devApiKey = "test"
            } else {
                DefaultDataManager.getInstance(applicationContext).devApiKey = "real"
            }

            // The toast, finish() and destroy() run only after both values above have been
            // written.
            Toast.makeText(applicationContext, changedApiUrl, Toast.LENGTH_LONG).show()
            finish()
            QooRetrofitClient.destroy()
        }

        // The key section is shown on every open, whatever the stored mode.
        binding?.testApiKeyLayout?.visibility = View.VISIBLE
        // The comparison ignores case, so "REAL" also selects the real key; any other stored
        // value, including empty, selects the test button and key.
        if ("real".equals(DefaultDataManager.getInstance(this).devApiKey, ignoreCase = true)) {
            binding?.realApiBtn?.isChecked = true
            binding?.testApiKeyText?.setText("key: ${AppInitializer.sApplicationInfo.getRealApiKey()}")
        } else {
            binding?.testApiBtn?.isChecked = true
            binding?.testApiKeyText?.setText("key: ${AppInitializer.sApplicationInfo.getTestApiKey()}")
        }

        // Only the key label changes here; the stored key mode is written when the change button
        // is pressed.
        binding?.realApiBtn?.setOnClickListener {
            binding?.testApiKeyText?.setText("key: ${AppInitializer.sApplicationInfo.getRealApiKey()}")
        }

        // Mirrors the real button, showing the test key without saving the choice.
        binding?.testApiBtn?.setOnClickListener {
            binding?.testApiKeyText?.setText("key: ${AppInitializer.sApplicationInfo.getTestApiKey()}")
        }
    }
}
