/*
 * Row holder for a category group title, driven through data binding. The factory inflates the row
 * and the constructor hands the holder to the binding, so the layout can call back into it, such
 * as to open the group screen. The companion also carries a binding adapter that loads a premium
 * banner image and wires its click to the banner's action URL.
 */
package net.sytador.common.shopping.categorymap.holder

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.databinding.ItemGroupTitleBinding
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.activity.GroupCategoryActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class GroupHolder private constructor(private val mBinding: ItemGroupTitleBinding)
    : BaseViewHolder<ContentsMainCategoryDataList.GroupData?>(mBinding.root) {

    init {
        // Exposes the holder to layout expressions, so it must run before any bind.
        mBinding.holder = this
    }

    override fun bindData(data: ContentsMainCategoryDataList.GroupData?) {
        // A null group skips binding entirely, so a recycled row keeps whatever it showed before.
        if (data == null) {
            return
        }

        mBinding.item = data
        // Applies the new item now instead of on the next frame, so a recycled row never draws the
        // previous group's data.
        mBinding.executePendingBindings()
    }


    /**
     * The target screen reads the title and the group position from the extras "title" and
     * "groupPosition".
     */
    fun startGroupActivity(multiLangName: String, groupPosition: String) {
        val intentGroup = Intent(itemView.context, GroupCategoryActivity::class.java)
        intentGroup.putExtra("title", multiLangName)
        intentGroup.putExtra("groupPosition", groupPosition)
        itemView.context.startActivity(intentGroup)
    }


    companion object {

        @JvmStatic
        fun newInstance(parent: ViewGroup, viewType: Int): GroupHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewBinding = ItemGroupTitleBinding.inflate(inflater, parent, false)
            return GroupHolder(viewBinding)
        }

        @JvmStatic
        @BindingAdapter("android:src")
        fun displayImage(imageView: ImageView, item: ContentsMainCategoryDataList.PremiumShopBanner?) {
            if (item != null) {
                val context = imageView.context
                Qoo10GlideImageLoader.displayImage(context, item.imgUrl, imageView, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
                imageView.setOnClickListener {
                    // An empty action URL makes the click do nothing, even though the image is
                    // still shown.
                    if (!TextUtils.isEmpty(item.actionUrl)) {
                        AppUtils.startActivityWithUrl(imageView.context, item.actionUrl)
                    }
                }
            }
        }
    }
}
