/*
 * Shows a list of banners in a bottom sheet dialog fragment. onCreateView inflates the binding.
 * onActivityCreated then attaches a BannerRecyclerAdapter built from the constructor's list, adds
 * a vertical LinearLayoutManager and wires the close button, so the binding must already exist at
 * that point. onCreateDialog supplies a styled BottomSheetDialog that opens fully expanded and
 * cannot be dragged. The sheet also closes itself whenever the fragment pauses.
 */
package net.sytador.common.shopping.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import net.sytador.common.R
import net.sytador.common.databinding.BannerBottomSheetDialogBinding
import net.sytador.common.jsonentity.BannerInfo

class BannerBottomSheetDialog(private var bannerInfoList: List<BannerInfo>) : BottomSheetDialogFragment() {

    private lateinit var mAdapter: BannerRecyclerAdapter
    private lateinit var binding: BannerBottomSheetDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BannerBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mAdapter = BannerRecyclerAdapter(context, bannerInfoList)
        binding.bannerContainer.adapter = mAdapter
        binding.bannerContainer.layoutManager = LinearLayoutManager(context)
        binding.closeBannerBtn.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.transparent_bottom_sheet_dialog)
        val behavior = bottomSheetDialog.behavior
        // With skipCollapsed set, hiding goes straight from expanded to hidden. With
        // isFitToContents false, the expanded sheet sits expandedOffset pixels (250) below the top
        // of its parent.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isDraggable = false
        behavior.isFitToContents = false
        behavior.expandedOffset = 250
        return bottomSheetDialog
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }
}
