/*
 * Shows one row per AppTag and marks the row held in selected with a radio image. The button sends
 * the login url to the chosen package, stores the tag name and closes. The selection lives only in
 * the activity field, and nothing is read from savedInstanceState, so after recreation the stored
 * last-login app comes back instead of the tapped row.
 */
package net.sytador.common.shopping.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.ActivitySelectAppBinding
import net.sytador.common.databinding.ViewSelectAppItemBinding
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.HeaderNavigationView

/**
 * Started by the web login (extra "url") when both related shop apps are installed: the user picks
 * the app to log in with, the login url is sent to it, and the choice is remembered as the last
 * login app, the way a direct launch remembers it.
 */
class SelectAppActivity : AppCompatActivity() {

    /** The apps a login can be handed to; the name is what the last-login preference stores. */
    enum class AppTag(val packageName: String) {
        Qoo10("net.sytador.shopping.sg"),
        M18("com.m18.mobile.android")
    }

    private lateinit var binding: ActivitySelectAppBinding
    /**
     * Stays on the first tag when no stored last-login app matches a tag name.
     */
    private var selected: AppTag = AppTag.values()[0]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives an empty url, which is still sent to the chosen app.
        val loginUrl = intent.getStringExtra("url") ?: ""
        // The last app used is offered first.
        val lastLoginApp = PreferenceManager.getInstance(this).lastLoginApp
        // Matched against the enum name, so a stored "M18" selects M18, and an unknown or null
        // value leaves the default.
        AppTag.values().firstOrNull { it.toString() == lastLoginApp }?.let { selected = it }

        binding.selectAppHeader.setButtonType(HeaderNavigationView.LeftButtonTypes.None, HeaderNavigationView.RightButtonTypes.AppSelect)
        binding.selectAppHeader.setTitleText(R.string.select_app_title)
        // The safe call means a header without a close button simply gets no handler.
        binding.selectAppHeader.closeButton?.setOnClickListener { finish() }

        binding.selectAppRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.selectAppRecyclerView.adapter = AppAdapter()

        binding.selectAppButton.setOnClickListener {
            AppUtils.sendExecuteScheme(applicationContext, selected.packageName, loginUrl)
            // Stores toString(), the enum name, which is exactly what onCreate compares against on
            // the next visit.
            PreferenceManager.getInstance(this).setLastLoginApp(selected.toString())
            finish()
        }
    }

    private inner class AppAdapter : RecyclerView.Adapter<AppViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            return AppViewHolder(ViewSelectAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            // Row position equals enum ordinal, so reordering AppTag reorders the rows and changes
            // which tag is the default.
            holder.bind(AppTag.values()[position])
        }

        override fun getItemCount(): Int = AppTag.values().size
    }

    private inner class AppViewHolder(private val itemBinding: ViewSelectAppItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(tag: AppTag) {
            try {
                // Flag 0 requests no extra metadata; a package that is not installed throws
                // NameNotFoundException.
                val info = packageManager.getApplicationInfo(tag.packageName, 0)
                itemBinding.selectAppIcon.setImageDrawable(packageManager.getApplicationIcon(info))
                itemBinding.selectAppName.text = packageManager.getApplicationLabel(info)
            } catch (e: PackageManager.NameNotFoundException) {
                // Without the package the row shows the enum name in place of the app label.
                itemBinding.selectAppName.text = tag.toString()
            }
            itemBinding.selectAppDescription.setText(R.string.select_app_description)
            itemBinding.selectAppCheck.setImageResource(if (tag == selected) R.drawable.basic_radio_on else R.drawable.basic_radio_off)
            itemView.setOnClickListener {
                selected = tag
                // Rebinding every row is what moves the radio from the old choice to the new one.
                // bindingAdapter is null once the holder is no longer bound, and then the tap
                // changes selected without redrawing.
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }
}
