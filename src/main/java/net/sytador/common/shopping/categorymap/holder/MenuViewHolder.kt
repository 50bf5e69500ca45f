/*
 * Binds a category-group menu button and gives it a pair of icons, one for the normal look and one
 * for the highlighted look. Bind sets the group and activity on the binding, picks the two image
 * paths from the group data, then hands them to a local image task. When the task delivers both
 * bitmaps, each is scaled to a fixed 40 dp square and combined into a state drawable placed above
 * the button text.
 */
package net.sytador.common.shopping.categorymap.holder

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.databinding.BtnCategoryGroupBinding
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.utils.ServiceNationType

class MenuViewHolder(val binding: BtnCategoryGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Icon edge length in dp, used for both width and height of both icons.
     */
    internal val categoryGroupBtnImageDpSize = 40

    fun bind(data: ContentsMainCategoryDataList.GroupData?, act: CategoryActivity?, context: Context, filePath: String?) {
        // With no group or no activity, nothing is bound and the button keeps its previous
        // content.
        if (data == null || act == null)
            return

        binding.group = data
        binding.act = act

        val groupImgPathN: String = data.grImage3
        // Uses grImage4 when it is non-empty and otherwise falls back to grImage3, so the
        // highlighted icon matches the normal one.
        val groupImgPathH: String
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            if (!TextUtils.isEmpty(data.grImage4)) {
                groupImgPathH = data.grImage4
            } else {
                groupImgPathH = data.grImage3
            }
        } else {
            if (!TextUtils.isEmpty(data.grImage4)) {
                groupImgPathH = data.grImage4
            } else {
                groupImgPathH = data.grImage3
            }
        }

        loadImage(context, filePath, groupImgPathN, groupImgPathH)
    }


    private fun loadImage(context: Context, filePath: String?, pathN: String, pathH: String) {
        val localImageLoader = object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap>) {
                super.onResultDelivery(bitmaps)
                // Index 0 is the normal icon and index 1 is the highlighted one, matching the
                // order of the paths passed to getBitmaps.
                val groupButtonBitmap = bitmaps[0]
                val width = dpToPixel(categoryGroupBtnImageDpSize, context)
                val height = dpToPixel(categoryGroupBtnImageDpSize, context)
                val btnDrawable = AppUtils.getSizedDrawable(context, groupButtonBitmap, width, height)

                val groupButtonOverBitmap = bitmaps[1]

                val width2 = dpToPixel(categoryGroupBtnImageDpSize, context)
                val height2 = dpToPixel(categoryGroupBtnImageDpSize, context)
                val btnDrawable2 = AppUtils.getSizedDrawable(context, groupButtonOverBitmap, width2, height2)


                // The highlighted drawable fills both of the last two selector arguments; the icon
                // sits in the top slot, above the label.
                binding.groupIcon.setCompoundDrawablesWithIntrinsicBounds(null, AppUtils.getDrawableSelecter(btnDrawable, btnDrawable2, btnDrawable2), null, null)
            }
        }
        // Each path is the directory prefix joined directly to the file name, so filePath must
        // already end with its separator.
        localImageLoader.getBitmaps(filePath + pathN, filePath + pathH)
        // Set here regardless of when the bitmaps arrive, giving 2 dp between icon and text.
        binding.groupIcon.compoundDrawablePadding = AppUtils.dipToPx(context, 2f)
    }


    /**
     * Truncates toward zero; for example, 40 dp at a density of 2.625 gives 105 px.
     */
    internal fun dpToPixel(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }
}
