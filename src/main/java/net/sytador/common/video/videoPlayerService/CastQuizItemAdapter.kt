/*
 * Renders quiz answers as selectable RecyclerView rows and, once the answer is checked, redraws
 * them to show the right choice and whether the pick matched it. isAbleQuiz and selectedPosition
 * drive the choosing phase; isAnswerCheck, isCorrectAnswer and selectedPosition drive the result
 * phase. A row click reports its position to the CastQuizEventListener, stores it as
 * selectedPosition and rebinds every row. setSelectedAnsSeq sets selection and correctness from an
 * answer sequence, and getCurrentAnswerSeq maps the selection back to one.
 */
package net.sytador.common.video.videoPlayerService

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.videoPlayerService.data.SquareDynamicMessage

class CastQuizItemAdapter : RecyclerView.Adapter<CastQuizItemAdapter.CastQuizItemHolder> {
    var datas = ArrayList<SquareDynamicMessage.AnsContents>()
    var eventListener: CastQuizEventListener? = null
    /**
     * -1 means no answer chosen; otherwise it is an index into datas.
     */
    var selectedPosition: Int = -1
    /**
     * When true, rows show results and are disabled.
     */
    var isAnswerCheck: Boolean = false
    var isCorrectAnswer: Boolean = false
    /**
     * When false outside result mode, every row is greyed and disabled.
     */
    var isAbleQuiz = true

    constructor(datas: ArrayList<SquareDynamicMessage.AnsContents>) {
        this.datas = datas
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastQuizItemHolder {
        return CastQuizItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.cast_quiz_item, parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: CastQuizItemHolder, position: Int) {
        val data: SquareDynamicMessage.AnsContents = datas.get(position)

        // Holders are recycled, so the mark and text color are reset first; every branch below
        // also sets its own background.
        holder.answerMark.visibility = View.GONE
        holder.itemName.setTextColor(Color.parseColor("#333333"))

        if (isAnswerCheck) {
            holder.root.isEnabled = false

            // A right pick gives the correct row the stroked background and ok mark, and every
            // other row the unstroked ffeaee background.
            if (isCorrectAnswer) {
                if (LiveCastUtil.safeEqualYn(data.ansOk)) {
                    holder.itemName.setTextColor(ContextCompat.getColor(CommApplication.sAppContext, R.color.theme_color))
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_ffeaee_stroke_apptheme_red_5)
                    holder.answerMark.visibility = View.VISIBLE
                    holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                } else {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_ffeaee_rad_5)
                }
            } else {
                // With nothing chosen, only the correct answer is revealed with the ok mark.
                if (selectedPosition == -1) {
                    if (LiveCastUtil.safeEqualYn(data.ansOk)) {
                        holder.itemName.setTextColor(ContextCompat.getColor(CommApplication.sAppContext, R.color.theme_color))
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_ffeaee_rad_5)
                        holder.answerMark.visibility = View.VISIBLE
                        holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                    } else {
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_solid_eeeeee_rad_5)
                    }
                } else {
                    // A wrong pick gets the not-ok mark, while the correct row still gets the ok
                    // mark.
                    if (selectedPosition == position) {
                        holder.root.setBackgroundResource(R.drawable.rounded_rect_ffffff_stroke_2f2f2f_rad_5)
                        holder.answerMark.visibility = View.VISIBLE
                        holder.answerMark.setImageResource(R.drawable.icon_live_quiz_notok)
                    } else {
                        if (LiveCastUtil.safeEqualYn(data.ansOk)) {
                            holder.itemName.setTextColor(ContextCompat.getColor(CommApplication.sAppContext, R.color.theme_color))
                            holder.root.setBackgroundResource(R.drawable.rounded_rect_ffeaee_rad_5)
                            holder.answerMark.visibility = View.VISIBLE
                            holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                        } else {
                            holder.root.setBackgroundResource(R.drawable.rounded_rect_solid_eeeeee_rad_5)
                        }
                    }
                }
            }
        } else {
            if (isAbleQuiz == false) {
                holder.root.isEnabled = false
                holder.itemName.setTextColor(Color.parseColor("#a6a6a6"))
                holder.root.setBackgroundResource(R.drawable.rounded_rect_solid_eeeeee_rad_5)
            } else {
                holder.root.isEnabled = true
                // While choosing, the ok mark only flags the current pick, not correctness.
                if (selectedPosition == position) {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_ffeaee_stroke_apptheme_red_5)
                    holder.answerMark.visibility = View.VISIBLE
                    holder.answerMark.setImageResource(R.drawable.icon_live_quiz_ok)
                } else {
                    holder.root.setBackgroundResource(R.drawable.rounded_rect_solid_eeeeee_rad_5)

                }
            }
        }
        holder.itemName.setText(data.andDesc)

        holder.root.setOnClickListener(View.OnClickListener {
            // The listener runs before selectedPosition changes, so getCurrentAnswerSeq still
            // returns the previous pick there. notifyDataSetChanged then rebinds all rows, and the
            // old pick loses its highlight.
            eventListener?.selectItem(position)
            selectedPosition = position

            notifyDataSetChanged()
        })
    }

    /**
     * Returns true only when the first row matching ansSeq passes safeEqualYn. With no match,
     * selectedPosition keeps its old value and the result is false. Rows are not redrawn here.
     */
    fun setSelectedAnsSeq(ansSeq: String): Boolean {
        isCorrectAnswer = false
        for (i in 0 until datas.size) {
            // TextUtils.equals treats two nulls as equal, and the break means duplicate ansSeq
            // values resolve to the lower index.
            if (TextUtils.equals(datas.get(i).ansSeq, ansSeq)) {
                if (LiveCastUtil.safeEqualYn(datas.get(i).ansOk)) {
                    isCorrectAnswer = true
                }
                selectedPosition = i
                break
            }
        }

        return isCorrectAnswer
    }

    fun getCurrentAnswerSeq(): String? {
        if (selectedPosition >= 0 && selectedPosition < datas.size) {
            return datas.get(selectedPosition).ansSeq
        }
        // An empty string signals a selection outside datas, such as -1.
        return ""
    }

    inner class CastQuizItemHolder : RecyclerView.ViewHolder {
        val root: ConstraintLayout
        val itemName: TextView
        val answerMark: ImageView

        constructor(itemView: View) : super(itemView) {
            root = itemView.findViewById(R.id.root)
            itemName = itemView.findViewById(R.id.item_name)
            answerMark = itemView.findViewById(R.id.answer_mark_img)
        }
    }

    interface CastQuizEventListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        fun selectItem(position: Int)
    }
}
