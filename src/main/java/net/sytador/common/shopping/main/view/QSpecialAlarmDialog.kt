/*
 * Lets the user choose a date, an AM/PM half and one of twelve hour slots for a Q special
 * notification, then schedules it through QooAlarmManager. On construction it reads any stored
 * notification for data.id from AlarmPreference and seeds the shared calendar from it or from a
 * 10:00 default. Every picker writes into that one calendar; selectedHour and selectedTimeUnit
 * together make up its HOUR_OF_DAY. The set button fetches live Q special info through
 * CommWebViewHolder, parses it with Gson and hands it to setAlarm. setAlarm checks the use flag
 * and the end date before it stores data, and the delete button removes the stored entry and
 * flashes a short result dialog.
 */
package net.sytador.common.shopping.main.view

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import net.sytador.common.R
import net.sytador.common.databinding.ViewQspecialAlarmDialogBinding
import net.sytador.common.jsonentity.AlarmNotificationData
import net.sytador.common.jsonentity.QSpecialAlarmData
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.QooAlarmManager
import net.sytador.common.utils.database.AlarmPreference

/**
 * mContext supplies resources and inflation for this dialog and every nested one, and data is the
 * record whose msTime setAlarm overwrites before serializing the whole object.
 */
class QSpecialAlarmDialog(val mContext: Context, theme: Int, val data: AlarmNotificationData) : Dialog(mContext, theme) {
    /**
     * Order matters: the picker row index is mapped to a TimeUnit, so index 0 must stay the AM
     * label and index 1 the PM label.
     */
    private val unitList: ArrayList<String> by lazy {
        arrayListOf(mContext.resources.getString(R.string.qspecial_set_alarm_time_am), mContext.resources.getString(R.string.qspecial_set_alarm_time_pm))
    }
    /**
     * The index is the hour within the half day, so 00:00 combined with PM becomes 12 on the
     * 24-hour clock, and index 3 with PM becomes 15.
     */
    private val timeList: ArrayList<String> by lazy {
        arrayListOf("00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00")
    }

    /**
     * The picker fields are kept so that a click while a picker is already showing does nothing
     * instead of stacking a second copy.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: QSpecialTimePickerDialog? = null
    private var unitPickerDialog: QSpecialTimePickerDialog? = null

    /**
     * Ranges over 0..11 and always indexes timeList.
     */
    private var selectedHour = 0

    /**
     * Holds the single chosen instant; the pickers change its fields and setAlarm reads its epoch
     * milliseconds.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * The value taken from the current time is replaced by setSelectedDate during init.
     */
    private var mHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
    private var selectedTimeUnit = TimeUnit.AM
    /**
     * Epoch milliseconds of the Q special end; with no end date it is Long.MAX_VALUE, so a
     * later-than check against it cannot fail, and setAlarm may replace it with a fresher value.
     */
    private var qSpecialEndDate = when (data.endDate != null && data.endDate.isNotEmpty()) {
        true -> QDateUtil.getDateByDeviceDefaultTimeZone(data.endDate)
        false -> Long.MAX_VALUE
    }

    private lateinit var dateFormat: SimpleDateFormat

    private val alarmManager: QooAlarmManager
    /**
     * Read once at construction and null when nothing is stored for data.id; the delete button
     * relies on this snapshot.
     */
    private val alarm: AlarmNotificationData?
    private var binding: ViewQspecialAlarmDialogBinding

    private val mRootLayout: ConstraintLayout


    /**
     * The binding must exist before setContentView, and the calendar must be seeded before
     * setSelectedDate and the text labels read it.
     */
    init {
        dateFormat = SimpleDateFormat(mContext.getString(R.string.recent_purchase_date_format), Locale.ENGLISH)

        alarmManager = QooAlarmManager(mContext)
        alarm = AlarmPreference.getInstance(mContext).getNotification(data.id)

        binding = ViewQspecialAlarmDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        mRootLayout = binding.alarmRootLayout

        if (alarm != null) {
            // A stored time before the end date is reused as is. Otherwise the field-initialised
            // calendar, which still holds now, is set to today at 10:00:00 and the stale
            // notification is deleted.
            if (qSpecialEndDate > alarm.msTime) {
                // 저장한 텍스트 알람 정보가 있고 발송시간이 Q스페셜 종료시간 값보다 작으면
                calendar.time = Date(alarm.msTime)
                binding.alarmDeleteBtn.visibility = View.VISIBLE
            } else {
                // 저장한 텍스트 알람 정보가 있어도 발송시간이 Q스페셜 종료시간 값보다 크면 무조건 오전10시로 등록한다
                calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 10, 0] = 0
                // 알람 삭제
                alarmManager.deleteNotification(data)
                binding.alarmDeleteBtn.visibility = View.GONE
            }
        } else {
            // 저장한 텍스트 알람 정보가 없으면: 현재 날짜를 받아온후 +1일한 날짜로 시간을 오전10시로 기본 설정한다
            calendar = Calendar.getInstance()
            calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                    if (qSpecialEndDate > calendar.time.time) calendar[Calendar.DAY_OF_MONTH] + 1 else calendar[Calendar.DAY_OF_MONTH], 10, 0] = 0

            binding.alarmDeleteBtn.visibility = View.GONE
        }

        // Derives selectedHour and selectedTimeUnit from the seeded hour, which keeps
        // timeList[selectedHour] within 0..11.
        setSelectedDate(calendar)
        // 설정한 날짜 표시
        binding.alarmDatePickerText.text = dateFormat.format(calendar.time)
        // 설정한 시간 오전/오후 단위 표시
        binding.alarmTimeUnitPickerText.text = when (calendar[Calendar.HOUR_OF_DAY] < 12) {
            true -> unitList[0]
            false -> unitList[1]
        }
        // 설정한 시간 표시
        binding.alarmTimePickerText.text = timeList[selectedHour]

        binding.alarmClose.setOnClickListener { dismiss() }

        binding.alarmDatePicker.setOnClickListener {
            // From Android N the platform DatePickerDialog is used; older releases get the
            // Holo-themed inner dialog instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (datePickerDialog != null && datePickerDialog!!.isShowing) {

                } else {
                    val currentYear = calendar.get(Calendar.YEAR)
                    val currentMonth = calendar.get(Calendar.MONTH)
                    val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
                    // The callback changes only year, month and day, so the hour chosen elsewhere
                    // survives a date change.
                    datePickerDialog = DatePickerDialog(mContext, { _, yy, mm, dd ->
                        calendar[yy, mm] = dd
                        binding.alarmDatePickerText.text = dateFormat.format(calendar.time)
                    }, currentYear, currentMonth, currentDay)

                    val datePicker = datePickerDialog!!.datePicker
                    // The range blocks days before now and days after the Q special end date.
                    datePicker.minDate = Date().time
                    datePicker.maxDate = qSpecialEndDate

                    datePickerDialog!!.show()
                }
            } else {
                DatePickerDialogUnderVersion(ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light_Dialog), R.style.QSpecialDatePickerDialog, binding.alarmDatePickerText).show()
            }
        }

        binding.alarmTimeUnitPicker.setOnClickListener {
            if (unitPickerDialog != null && unitPickerDialog!!.isShowing) {

            } else {
                // The tag is the row position set in getView; a missing tag falls back to the
                // first entry.
                unitPickerDialog = QSpecialTimePickerDialog(mContext, R.style.QSpecialDatePickerDialog, unitList) { v ->
                    val tag = v.tag as Int?
                    val index = tag ?: 0

                    // 피커에서 클릭된 오전/오후 정보 저장
                    selectedTimeUnit = when (index) {
                        0 -> TimeUnit.AM
                        else -> TimeUnit.PM
                    }

                    // The hour slot is kept and only the half changes, so slot 9 with PM gives
                    // HOUR_OF_DAY 21.
                    mHourOfDay = selectedHour + when (selectedTimeUnit) {
                        TimeUnit.AM -> 0
                        TimeUnit.PM -> 12
                    }
                    // 시간 변경해서 적용
                    calendar[Calendar.HOUR_OF_DAY] = mHourOfDay
                    // 선택한 오전/오후 텍스트 적용
                    binding.alarmTimeUnitPickerText.text = unitList[index]

                    unitPickerDialog!!.dismiss()
                }
                unitPickerDialog!!.show()
            }
        }

        binding.alarmTimePicker.setOnClickListener {
            if (timePickerDialog != null && timePickerDialog!!.isShowing) {

            } else {
                // The half is kept and only the slot changes, so index 2 while AM is selected
                // gives HOUR_OF_DAY 2.
                timePickerDialog = QSpecialTimePickerDialog(mContext, R.style.QSpecialDatePickerDialog, timeList) { v ->
                    val tag = v.tag as Int?
                    val index = tag ?: 0

                    // 피커에서 클릭된 시간 정보 저장
                    selectedHour = index

                    mHourOfDay = index + when (selectedTimeUnit) {
                        TimeUnit.AM -> 0
                        TimeUnit.PM -> 12
                    }
                    // 시간 변경해서 적용
                    calendar[Calendar.HOUR_OF_DAY] = mHourOfDay
                    // 선택한 시간 텍스트 적용
                    binding.alarmTimePickerText.text = timeList[index]

                    timePickerDialog!!.dismiss()
                }
                timePickerDialog!!.show()
            }
        }

        // The stored entry is removed only if one existed at construction, but the deleted result
        // dialog appears either way.
        binding.alarmDeleteBtn.setOnClickListener {
            if (alarm != null) {
                alarmManager.deleteNotification(alarm)
            }
            showAlarmToast(false)
            this@QSpecialAlarmDialog.dismiss()
        }

        // 알람 세팅
        binding.alarmSetBtn.setOnClickListener {
            // The callback receives a JSON string; when Gson yields null nothing is scheduled and
            // this dialog stays open.
            CommWebViewHolder.getQspecialAlarmInfo(mContext, data.id) {
                val alarmData = Gson().fromJson(it, QSpecialAlarmData::class.java)
                if (alarmData != null)
                    setAlarm(alarmData)
            }
        }
    }

    /**
     * Schedules data only if the Q special is flagged "Y", has not ended, and the chosen time lies
     * strictly between now and the end date.
     */
    fun setAlarm(realTimeAlarmData: QSpecialAlarmData) {
        // Q스페셜 종료일 셋팅
        if (realTimeAlarmData.specialEndDate != null && realTimeAlarmData.specialEndDate!!.isNotEmpty())
            // A server-supplied end date replaces the constructor value; if it is missing or
            // empty, the earlier value is kept.
            qSpecialEndDate = QDateUtil.getDateByDeviceDefaultTimeZone(realTimeAlarmData.specialEndDate)

        if ("Y".equals(realTimeAlarmData.specialUseYN, ignoreCase = true) && qSpecialEndDate >= System.currentTimeMillis()) {

            val time = calendar.time.time
            // The bounds are exclusive: a time exactly equal to the end date, or one already past,
            // opens the error dialog and leaves the schedule unchanged.
            if (time > System.currentTimeMillis() && time < qSpecialEndDate) {
                // The chosen time is stored into data, and the whole record is serialized to JSON
                // for QooAlarmManager.
                data.msTime = time
                val qooAlarmManager = QooAlarmManager(mContext)
                val alarmNotificationString = Gson().toJson(data)
                qooAlarmManager.setNotification(alarmNotificationString)
                showAlarmToast(isAdd = true) // success
                dismiss()
            } else {
                showErrorAlertDialog() // invalid qspecial date
            }
        } else {
            // An unused or ended Q special also removes any existing schedule for data.
            showInvalidQSpecialAlertDialog() // invalid qspecial
            // 유효하지 않은 Q스페셜이면 알람 스케줄 삭제
            alarmManager.deleteNotification(data)
        }
    }

    // 기존 알람 정보에 있는 날짜값으로 초기화
    private fun setSelectedDate(c: Calendar) {
        // 15 gives PM with slot 3, 0 gives AM with slot 0, and 12 gives PM with slot 0.
        mHourOfDay = c[Calendar.HOUR_OF_DAY]
        selectedTimeUnit = when {
            mHourOfDay <= 11 -> TimeUnit.AM
            else -> TimeUnit.PM
        }
        selectedHour = if (mHourOfDay > 11) mHourOfDay - 12 else mHourOfDay
    }

    /**
     * Shows a transient added or deleted result view in an AlertDialog, toast-style.
     */
    private fun showAlarmToast(isAdd: Boolean) {
        val toastBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), R.layout.view_alarm_result_dialog, null, false)

        val circleView = toastBinding.root.findViewById<ImageView>(R.id.circle)
        val textView = toastBinding.root.findViewById<TextView>(R.id.text)

        when (isAdd) {
            true -> {
                circleView.setImageResource(R.drawable.img_alarm_a)
                textView.setText(R.string.qspecial_alarm_added)
            }
            false -> {
                circleView.setImageResource(R.drawable.img_alarm_d)
                textView.setText(R.string.qspecial_alarm_deleted)
            }
        }

        val alertDialog = AlertDialog.Builder(mContext, R.style.QSpecialAlarmResultDialog).setView(toastBinding.root).create()
        alertDialog.show()
        // Closes the result dialog after 1000 ms on the main looper, whatever thread posted it.
        Handler(Looper.getMainLooper()).postDelayed(Runnable() {
            alertDialog.apply {
                cancel()
                dismiss()
            }
        }, 1000)
    }

    /**
     * Shown when the chosen time is outside the window between now and the end date.
     */
    private fun showErrorAlertDialog() {
        AlertDialog.Builder(mContext).setMessage(mContext.resources.getText(R.string.qspecial_alarm_error))
                .setPositiveButton(android.R.string.ok, null).create().show()
    }

    /**
     * Shown when the Q special is not flagged for use or has already ended.
     */
    private fun showInvalidQSpecialAlertDialog() {
        AlertDialog.Builder(mContext).setMessage(mContext.resources.getText(R.string.qspecial_alarm_invalid_qspecial))
                .setPositiveButton(android.R.string.ok, null).create().show()
    }

    enum class TimeUnit { AM, PM }

    /**
     * Shows list as one-line rows, and every row shares listener; the clicked row view carries its
     * position in its tag.
     */
    inner class QSpecialTimePickerDialog(context: Context, theme: Int, val list: ArrayList<String>, val listener: View.OnClickListener) : Dialog(context, theme) {
        private val mListView: ListView

        init {
            setContentView(R.layout.view_qspecial_time_picker_dialog)
            setCanceledOnTouchOutside(true)
            mListView = findViewById<View>(R.id.time_picker_list_view) as ListView
            mListView.adapter = QSpecialListViewAdapter()
        }

        private inner class QSpecialListViewAdapter : BaseAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Any {
                return list[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            /**
             * Rows are recycled, so the tag and text are rebound on every call; otherwise a reused
             * row would report the position it had before.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemView = convertView as? ItemView ?: ItemView(mContext)
                itemView.tag = position
                itemView.mTextView.text = getItem(position) as? String ?: ""
                itemView.setOnClickListener(listener)
                return itemView
            }
        }

        /**
         * Inflates the picker row layout into itself and keeps its TextView for rebinding.
         */
        private inner class ItemView : RelativeLayout {
            lateinit var mTextView: TextView

            constructor(context: Context) : super(context) {
                LayoutInflater.from(context).inflate(R.layout.qspecial_time_picker_item, this, true)
                mTextView = findViewById<TextView>(R.id.text_view)
            }

            constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
                LayoutInflater.from(context).inflate(R.layout.qspecial_time_picker_item, this, true)
                mTextView = findViewById<TextView>(R.id.text_view)
            }
        }
    }

    /**
     * A date picker for older platforms that writes straight into the outer calendar and the given
     * label, and closes on the first date change.
     */
    inner class DatePickerDialogUnderVersion(context: Context, theme: Int, val textView: TextView) : Dialog(context, theme), DatePicker.OnDateChangedListener {
        val mDatePicker: DatePicker

        init {
            setContentView(R.layout.view_qspecial_date_picker_dialog_under_v23)
            setCanceledOnTouchOutside(true)
            mDatePicker = findViewById<View>(R.id.date_picker) as DatePicker
            // Starts at the calendar's current date, with this dialog receiving every change.
            mDatePicker.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], this)
            mDatePicker.minDate = Date().time
            mDatePicker.maxDate = qSpecialEndDate
        }

        override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // Reads the picker's own fields instead of the callback arguments; only year, month
            // and day change, and the hour is left alone.
            calendar[mDatePicker.year, mDatePicker.month] = mDatePicker.dayOfMonth
            textView.text = dateFormat.format(calendar.time)
            dismiss()
        }
    }
}
