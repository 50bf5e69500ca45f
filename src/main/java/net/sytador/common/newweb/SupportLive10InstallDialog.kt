/*
 * Shows a title-less dialog built from a view binding, with every listener wired once in the
 * constructor: the close button dismisses it and the download button opens the market listing for
 * the fixed package "net.sytador.qpost".
 */
package net.sytador.common.newweb

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import net.sytador.common.databinding.SupportLive10InstallDialogBinding
import net.sytador.common.utils.AppUtils

/**
 * Dialog that offers a download of the "net.sytador.qpost" app; resId is stored but not read in
 * this class.
 */
class SupportLive10InstallDialog(private val mContext: Context, private val resId: Int) : Dialog(mContext){

    private lateinit var binding: SupportLive10InstallDialogBinding

    init {
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Must run before setContentView on the next lines, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SupportLive10InstallDialogBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)

        binding.live10SupportDialogClose.setOnClickListener {
            this.dismiss()
        }

        binding.live10Download.setOnClickListener {
            AppUtils.moveToMarketForAppDownload(mContext, "net.sytador.qpost")
        }
    }
}
