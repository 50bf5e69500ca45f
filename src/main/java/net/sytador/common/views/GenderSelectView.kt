/*
 * Shows a header with three gender tabs (all, female, male), highlights the selected one and
 * reports taps to subclasses through onTabSelected. setCurrentGender applies the selection and
 * attaches the click listener, but only when the service nation is SG, US or QB. For any other
 * nation, both the tab row and the current text are hidden and no tab gets a listener. The
 * companion converts between Type and the one-letter codes F, M and A.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

/**
 * Gender 타입(전체, 여성, 남성 제공) 선택 뷰
 *
 */
abstract class GenderSelectView : RelativeLayout {

	/**
	 * Filled on the first visible setGenderText call; its order must match the types array there,
	 * which is ALL, FEMALE, MALE.
	 */
	private var mGenderTextView: ArrayList<TextView>? = null

	private var mCurrentGender = Type.FEMALE
	private var mTabGenderLayout: LinearLayout? = null
	private var mTabCurrentText: TextView? = null

	constructor(context: Context) : super(context) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		init()
	}

	private fun init() {
		LayoutInflater.from(context).inflate(R.layout.shopping_view_best_seller_header_name, this, true)

		mTabGenderLayout = findViewById(R.id.tab_gender_linear)
		mTabCurrentText = findViewById(R.id.current_text)
	}

	fun setCurrentGender(currentGender: Type) {
		mCurrentGender = currentGender
		setGenderText()
	}

	private fun setGenderText() {
		val type = DefaultDataManager.getInstance(context).getServiceNationType(context)
		if (type != ServiceNationType.SG && type != ServiceNationType.US && type != ServiceNationType.QB) {
			mTabGenderLayout!!.visibility = View.GONE
			mTabCurrentText!!.visibility = View.GONE
		} else {
			val types = arrayOf(Type.ALL, Type.FEMALE, Type.MALE)

			if (mGenderTextView == null) {
				mGenderTextView = ArrayList()
				mGenderTextView!!.add(mTabGenderLayout!!.findViewById(R.id.all_text))
				mGenderTextView?.add(mTabGenderLayout!!.findViewById(R.id.woman_text))
				mGenderTextView?.add(mTabGenderLayout!!.findViewById(R.id.man_text))
			}

			// Each tab is compared with the type at the same index and then restyled; later calls
			// reuse the list and only restyle the tabs and reattach the listener.
			for (i in mGenderTextView!!.indices) {
				val textView = mGenderTextView!![i]
				if (mCurrentGender === types[i]) {
					textView.setTypeface(null, Typeface.BOLD)
					textView.setTextColor(Color.parseColor("#fd5962"))
				} else {
					textView.setTypeface(Typeface.DEFAULT)
					textView.setTextColor(Color.parseColor("#c0c0c0"))
				}
				textView.setOnClickListener(mGenderClickListener)
			}
		}
	}

	/**
	 * Maps the tapped view id to a Type, using ALL for any other id. It then resets every tab to
	 * the unselected style, highlights the tapped one and notifies the subclass.
	 */
	var mGenderClickListener = OnClickListener {
		var type = Type.ALL
		if (it.id == R.id.woman_text) {
			type = Type.FEMALE
		} else if (it.id == R.id.man_text) {
			type = Type.MALE
		}

		for (textView in mGenderTextView!!) {
			textView.setTypeface(Typeface.DEFAULT)
			textView.setTextColor(Color.parseColor("#c0c0c0"))
		}

		val textView = it as TextView
		textView.setTypeface(null, Typeface.BOLD)
		textView.setTextColor(Color.parseColor("#fd5962"))

		onTabSelected(type)
	}

	abstract fun onTabSelected(t: GenderSelectView.Type)


	enum class Type {
		ALL, MALE, FEMALE
	}

	companion object {

		/**
		 * The comparison ignores case; null, empty or any other code maps to ALL.
		 */
		fun getType(type: String?): Type {
			if ("F".equals(type, ignoreCase = true)) {
				return Type.FEMALE
			} else if ("M".equals(type, ignoreCase = true)) {
				return Type.MALE
			}
			return Type.ALL
		}

		/**
		 * ALL is written as A, which getType reads back as ALL, so these two functions convert
		 * back and forth without loss.
		 */
		fun getString(t: Type): String {
			return when (t) {
				Type.MALE -> "M"
				Type.FEMALE -> "F"
				else -> "A"
			}
		}
	}

}
