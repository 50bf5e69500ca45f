/*
 * A dialog that shows a block of diagnostic text and lets the user report it, email it or copy it
 * to the clipboard. setInfoText stores the message that the send, mail and copy handlers all read,
 * so it must run before those buttons are pressed, or they act on an empty string. loadCookieInfo
 * turns the same dialog into a cookie viewer: it hides mail and copy, shrinks the height and
 * replaces the send handler. The window is sized and dimmed once in init.
 */
package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import net.sytador.common.databinding.DevelopeModeSendLoginInfoBinding
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.utils.AppUtils
import net.sytador.qlibrary.Log.Logger
import net.sytador.qlibrary.utils.QUtils

class SendContentsInfoDialog(private val mContext: Context) : Dialog(mContext) {
    private val binding: DevelopeModeSendLoginInfoBinding

    /**
     * Shared by the send, mail and copy handlers. It stays empty until setInfoText receives a
     * non-empty string.
     */
    private var message = ""

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires requestWindowFeature to run before setContentView adds content, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DevelopeModeSendLoginInfoBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.root)
        binding.contentsInfoText.isVerticalScrollBarEnabled = true
        // ScrollingMovementMethod lets long text scroll inside the text view rather than being cut
        // off.
        binding.contentsInfoText.movementMethod = ScrollingMovementMethod()

        binding.contentsCancelBtn.setOnClickListener(View.OnClickListener { dismiss() })

        binding.contentsSendBtn.setOnClickListener {
            Logger.getInstance().reportWithAllLogFile(message)

            val toast = Toast.makeText(mContext, "서버에 전송 되었습니다.", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        binding.contentsMailBtn.setOnClickListener {
            // The dialog is dismissed before the email request is made, and the toast is shown
            // afterwards.
            dismiss()

            val emails = arrayOf("devteam@mail.example")
            QUtils.sendEmail(mContext, null, emails, "현재 로그인 정보 및 컨텐츠 버전의 정보", message)

            val toast = Toast.makeText(mContext, "메일로 전송 되었습니다.", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        binding.contentsCopyBtn.setOnClickListener {
            AppUtils.copyClipboard(mContext, message)

            val toast = Toast.makeText(mContext, "복사 되었습니다.", Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        val lp = window?.attributes
        val wm = mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Width and height are 80% of the default display. For example, a 1080x2400 display gives
        // 864x1920. The window behind is dimmed to half through FLAG_DIM_BEHIND.
        lp?.width = (wm.defaultDisplay.width * 0.8).toInt()
        lp?.height = (wm.defaultDisplay.height * 0.8).toInt()
        lp?.dimAmount = 0.5f
        window?.attributes = lp
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setInfoText(message: String) {
        // An empty argument is ignored, so both the stored message and the shown text keep their
        // earlier value.
        if (message.isNotEmpty()) {
            this.message = message

            binding.contentsInfoText.setText(message)
        }
    }

    fun loadCookieInfo() {
        binding.contentsInfoDialogTitle.text = "Cookie Info"
        binding.contentsCopyBtn.visibility = View.GONE
        binding.contentsMailBtn.visibility = View.GONE
        CommWebViewHolder.loadAppViewTodayUrl(context)

        val lp = window?.attributes
        val wm = mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Only the height changes, to 22% of the display, for example 528px on a 2400px display.
        // The width stays at the 80% set in init.
        lp?.height = (wm.defaultDisplay.height * 0.22).toInt()
        window?.attributes = lp

        // A null result leaves the text view unchanged. A non-null one replaces the whole text,
        // with a label line in front.
        CommWebViewHolder.getJaehuIdCookie { result ->
            result?.let { binding.contentsInfoText.setText("Jaehu Id Cookie > \n$it") }
        }

        // This replaces the listener set in init, so send now reports the document cookie instead
        // of message. A null cookie sends nothing and shows no toast.
        binding.contentsSendBtn.setOnClickListener {
            CommWebViewHolder.getDocumentCookie { result ->
                result?.let { cookie ->
                    Logger.getInstance().reportWithAllLogFile(cookie)

                    Toast.makeText(mContext, "서버에 전송 되었습니다.", Toast.LENGTH_LONG).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                }
            }
        }
    }
}
