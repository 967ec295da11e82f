/*
 * Displays the sleep-timer choices as label cells in a RecyclerView and marks the chosen one with
 * the accent colour and a check mark. Each entry of sleepTimes is read as an integer number of
 * minutes. A tap stores that value and passes it to the listener, while onClickTime sets the
 * selection from outside and redraws every row. The entry 0 shows as the disable-timer option once
 * a time is selected, and is hidden before that.
 */
package com.talvafen.panther.sdk.feature.sleeptimer.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.R
import com.talvafen.commons.extensions.listen
import com.talvafen.commons.utils.BALDensityUtils
import com.talvafen.panther.sdk.commons.ui.widget.BALCellLabelView

/**
 * Sleep timer adapter which includes timer values
 */
class SleepTimerAdapter(context: Context, sleepTimes: Array<String>, listener: OnSleepTimerClicked)
    : RecyclerView.Adapter<SleepTimerAdapter.SleepTimerAdapterViewHolder>() {
    private val context: Context = context
    private val sleepTimes: Array<String>
    private val listener: OnSleepTimerClicked
    private val layoutParams: LinearLayout.LayoutParams
    /**
     * The value -1 means no time is selected, which keeps the 0 entry hidden in onBindViewHolder.
     */
    private var selectedTime: Int = -1

    class SleepTimerAdapterViewHolder(v: BALCellLabelView) : RecyclerView.ViewHolder(v)

    init {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        /**
         * Adds a 12 dp top margin, and this one shared instance is given to every row after the
         * first.
         */
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + BALDensityUtils.dpToPx(12), layoutParams.rightMargin, layoutParams.bottomMargin);
        this.sleepTimes = sleepTimes
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return sleepTimes.size
    }

    fun onClickTime(time: Int) {
        selectedTime = time
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerAdapterViewHolder {
        val sleepTimeCell = BALCellLabelView(context)
        sleepTimeCell.selectable()
        // pos indexes sleepTimes, so each entry must be a numeric string or toInt throws
        // NumberFormatException.
        return SleepTimerAdapterViewHolder(sleepTimeCell).listen { pos, type ->
            val entry = sleepTimes[pos].toInt()
            selectedTime = entry
            listener.onClickSleepTimer(entry)
        }
    }

    override fun onBindViewHolder(holder: SleepTimerAdapterViewHolder, position: Int) {
        val data = sleepTimes[position].toInt()
        val sleepTimeCell: BALCellLabelView = holder.itemView as BALCellLabelView
        // The first row keeps its default params, so no gap appears above it.
        if (position > 0) {
            sleepTimeCell.layoutParams = layoutParams
        }
        // For example, with selectedTime 15 the row "0" shows the disable-timer text, and with -1
        // it falls to the last branch and is GONE.
        if (selectedTime != -1 && data == 0) {
            sleepTimeCell.setTextColor(com.talvafen.panther.sdk.R.color.balTextColor)
            sleepTimeCell.removeRightView()
            sleepTimeCell.visibility = View.VISIBLE
            sleepTimeCell.setText(context.getString(R.string.timer_disableTimer))
        } else if (data != 0) {
            if (selectedTime == data) {
                sleepTimeCell.setTextColor(com.talvafen.panther.sdk.R.color.balAccent)
                sleepTimeCell.setRightView(com.talvafen.panther.sdk.R.drawable.ic_check)
            } else {
                sleepTimeCell.setTextColor(com.talvafen.panther.sdk.R.color.balTextColor)
                sleepTimeCell.removeRightView()
            }
            sleepTimeCell.visibility = View.VISIBLE
            // For example, the entry "30" puts 30 wherever {time} appears in the minutes template.
            sleepTimeCell.setText(context.getString(R.string.time_minutes).replace("{time}", data.toString()))
        } else {
            sleepTimeCell.visibility = View.GONE
        }
    }
}
