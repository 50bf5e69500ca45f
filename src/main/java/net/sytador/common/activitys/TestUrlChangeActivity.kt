/*
 * Lets the user pick the web address the app loads for testing, keeping it through
 * DefaultDataManager. The text field starts with the stored test URL, or with the app's default
 * website URL when none is stored. The live, staging and test buttons only fill the field with the
 * address for the first nation flag that matches, and the clear button only empties it. Nothing is
 * saved until the change button is pressed: it tidies the text, stores or clears the test URL,
 * shows the result and closes the screen.
 */
package net.sytador.common.activitys

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import net.sytador.common.AppInitializer
import net.sytador.common.databinding.CommActivityTestUrlChangeBinding
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

/**
 * Test or Real server change
 */
class TestUrlChangeActivity : Activity() {

    /**
     * Assigned at the top of onCreate, before any listener below can read it.
     */
    private lateinit var binding: CommActivityTestUrlChangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommActivityTestUrlChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // TextUtils.isEmpty counts null as empty too, so an unset or blank stored URL falls back
        // to the default website URL.
        val oldInputUrlText = if (!TextUtils.isEmpty(DefaultDataManager.getInstance(applicationContext).getCurrentTestUrl())) {
            DefaultDataManager.getInstance(applicationContext).getCurrentTestUrl()
        } else {
            AppInitializer.sApplicationInfo.getWebSiteUrl()
        }
        binding.testUrlEdit.setText(oldInputUrlText)

        // The when has no else and tests nations in a fixed order, so the first flag that
        // containsTargetNation accepts wins. If SG and US both matched, the SG address would be
        // used; if none match, the field is left as it was.
        binding.testRealBtn.setOnClickListener {
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.QB) -> binding.testUrlEdit.setText("https://m.market-one.example")
                ServiceNationType.containsTargetNation(ServiceNationType.SG) -> binding.testUrlEdit.setText("https://m.market-sg.example")
                ServiceNationType.containsTargetNation(ServiceNationType.US) -> binding.testUrlEdit.setText("https://m.market-us.example")
                ServiceNationType.containsTargetNation(ServiceNationType.MY) -> binding.testUrlEdit.setText("https://m.market-my.example")
                ServiceNationType.containsTargetNation(ServiceNationType.ID) -> binding.testUrlEdit.setText("https://m.market-id.example")
                ServiceNationType.containsTargetNation(ServiceNationType.CN) -> binding.testUrlEdit.setText("https://m.market-cn.example")
                ServiceNationType.containsTargetNation(ServiceNationType.M18) -> binding.testUrlEdit.setText("https://m.market-two.example")
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> binding.testUrlEdit.setText("https://global.market-in.example")
                ServiceNationType.containsTargetNation(ServiceNationType.QW) -> binding.testUrlEdit.setText("https://plus.market-three.example")
            }
        }

        // Same nation order as the live button, but these are staging hosts.
        binding.testStagingBtn.setOnClickListener {
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.QB) -> binding.testUrlEdit.setText("https://staging-www.market-one.example")
                ServiceNationType.containsTargetNation(ServiceNationType.SG) -> binding.testUrlEdit.setText("https://staging-www.market-sg.example")
                ServiceNationType.containsTargetNation(ServiceNationType.US) -> binding.testUrlEdit.setText("https://staging-www.market-us.example")
                ServiceNationType.containsTargetNation(ServiceNationType.MY) -> binding.testUrlEdit.setText("https://staging-www.market-my.example")
                ServiceNationType.containsTargetNation(ServiceNationType.ID) -> binding.testUrlEdit.setText("https://staging-www.market-id.example")
                ServiceNationType.containsTargetNation(ServiceNationType.CN) -> binding.testUrlEdit.setText("https://staging-www.market-cn.example")
                ServiceNationType.containsTargetNation(ServiceNationType.M18) -> binding.testUrlEdit.setText("https://staging-www.market-two.example")
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> binding.testUrlEdit.setText("https://staging-global.market-in.example")
                ServiceNationType.containsTargetNation(ServiceNationType.QW) -> binding.testUrlEdit.setText("https://staging-plus.market-three.example")
            }
        }

        // The scheme comes straight from each literal: most test hosts here use http, while IN and
        // QW use https.
        binding.testTestBtn.setOnClickListener {
            when {
                ServiceNationType.containsTargetNation(ServiceNationType.QB) -> binding.testUrlEdit.setText("http://test-www.market-one.example")
                ServiceNationType.containsTargetNation(ServiceNationType.SG) -> binding.testUrlEdit.setText("http://test-www.market-sg.example")
                ServiceNationType.containsTargetNation(ServiceNationType.US) -> binding.testUrlEdit.setText("http://test-www.market-us.example")
                ServiceNationType.containsTargetNation(ServiceNationType.MY) -> binding.testUrlEdit.setText("http://test-www.market-my.example")
                ServiceNationType.containsTargetNation(ServiceNationType.ID) -> binding.testUrlEdit.setText("http://test-www.market-id.example")
                ServiceNationType.containsTargetNation(ServiceNationType.CN) -> binding.testUrlEdit.setText("http://test-www.market-cn.example")
                ServiceNationType.containsTargetNation(ServiceNationType.M18) -> binding.testUrlEdit.setText("http://test-www.market-two.example")
                ServiceNationType.containsTargetNation(ServiceNationType.IN) -> binding.testUrlEdit.setText("https://test-global.market-in.example")
                ServiceNationType.containsTargetNation(ServiceNationType.QW) -> binding.testUrlEdit.setText("https://test-plus.market-three.example")
            }
        }

        // Clearing stores nothing on its own; pressing change afterwards takes the empty-input
        // path and resets the stored URL.
        binding.testClearBtn.setOnClickListener {
            binding.testUrlEdit.setText("")
        }

        binding.testChangeBtn.setOnClickListener {
            // The predicate strips leading and trailing characters at or below a space, which
            // includes control characters, so "  test.example\n" becomes "test.example".
            var inputUrl: String = binding.testUrlEdit.text.toString().trim { it <= ' ' }

            // Empty input stores "", so the next onCreate prefills the default website URL, which
            // is also what the toast shows.
            if (TextUtils.isEmpty(inputUrl)) {
                DefaultDataManager.getInstance(applicationContext).setCurrentTestUrl("")
                inputUrl = AppInitializer.sApplicationInfo.getWebSiteUrl()
            } else {
                if (!inputUrl.contains("http://") && !inputUrl.contains("https://")) {
                    inputUrl = "http://$inputUrl"
                }
                DefaultDataManager.getInstance(applicationContext).setCurrentTestUrl(inputUrl)
            }

            // Shows the address now in effect: either the one just saved or the default.
            Toast.makeText(applicationContext, inputUrl, Toast.LENGTH_LONG).show()

            // Only the QB flag rebuilds the web controller, so the new address can take effect
            // without restarting.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                CommWebViewHolder.initWebController(applicationContext, true)
            }
            // Closes without setResult, so a caller gets no data back.
            finish()
        }

        // The API key section is always hidden on this screen.
        binding.testApiKeyLayout.visibility = View.GONE
    }
}
