/*
 * Shows log messages in a RecyclerView. The full log is kept in logs, and the rows come from
 * visibleLogs, which holds the entries whose level maps to 3 or lower. Messages from AppLog arrive
 * through onLogReceived and are posted to handler. handleMessage then appends and trims them,
 * refreshes the list through the recorded observers and scrolls to the end. The adapter adds
 * itself to AppLog.listeners at construction and on attach, and removes itself on detach, holding
 * the AppLog class lock each time.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vpn.status.AppLog
import app.logging.LogLevels
import app.model.LogMessage
import app.util.AppUtil
import com.telrizo.custom24clan.R
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Vector

class LogAdapter(@JvmField val layoutManager: LinearLayoutManager, @JvmField val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AppLog.LogReceiver, Handler.Callback, View.OnTouchListener {
    /**
     * Full copy of the log. When it is trimmed it is replaced by a new Vector, so anyone holding
     * the old reference stops seeing new messages.
     */
    @JvmField
    var logs = Vector<LogMessage?>()
    /**
     * Backs the rows: list positions index into this list, and filterLogs rebuilds it.
     */
    private val visibleLogs = Vector<LogMessage?>()
    /**
     * Mirrors the observers registered with super, so handleMessage can call onChanged on them
     * directly.
     */
    private val observers = Vector<RecyclerView.AdapterDataObserver>()
    @JvmField
    var handler: Handler? = null
    private val preferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Loads the current log before the adapter registers as a listener, so the list starts
     * populated.
     */
    init {
        reloadLogs()

        if (handler == null) {
            // Handler(Callback) binds to the Looper of the constructing thread, so handleMessage
            // runs there whichever thread calls onLogReceived.
            handler = Handler(this)
        }
        synchronized(AppLog::class.java) { AppLog.listeners.add(this) }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(message: LogMessage?, type: Int): String {
        if (type == 0)
            return ""

        val date = Date(message!!.timestamp)
        val dateFormat = when (type) {
            1 -> SimpleDateFormat("HH:mm")
            2 -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            else -> android.text.format.DateFormat.getTimeFormat(context)
        }

        return dateFormat.format(date)
    }

    /**
     * Keeps the order of logs. It does not notify anyone, so callers refresh the observers
     * afterwards.
     */
    fun filterLogs() {
        visibleLogs.clear()
        for (msg in logs)
            if (LogLevels.toInt(msg!!.level) <= 3)
                visibleLogs.add(msg)
    }

    /**
     * Codes: 0 appends a new message, 1 reloads from AppLog, 2 only refreshes, and 3 refilters and
     * then refreshes. Returning true marks every message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        var refresh = false

        when (msg.what) {
            0 -> {
                val logMessage = msg.data.getParcelable<LogMessage>("logmessage")
                logs.add(logMessage)


                // Drops the oldest 50 entries once the log passes 1000. For example, 1001 entries
                // copy indices 50..1000, leaving 951, and visibleLogs is rebuilt, which also
                // covers the new message.
                if (logs.size > 1000) {
                    val oldLogs = logs
                    logs = Vector(logs.size) // Allocate a new vector
                    for (i in 50 until oldLogs.size) logs.add(oldLogs.elementAt(i))
                    refresh = true
                    filterLogs()
                } else if (LogLevels.toInt(logMessage!!.level) <= 3) {
                    refresh = true
                    visibleLogs.add(logMessage)
                }

                if (refresh) {
                    for (l in observers) l.onChanged()
                    layoutManager.scrollToPosition(layoutManager.getItemCount() - 1)
                }
            }
            1 -> {
                // Reloaded before the observers are notified, so this refresh shows the new
                // contents.
                reloadLogs()
                for (l in observers) l.onChanged()
            }
            2 -> {
                for (l in observers) l.onChanged()
            }
            3 -> {
                filterLogs()
                for (l in observers) l.onChanged()
            }
        }
        return true
    }

    /**
     * Returning false leaves the touch unconsumed, so row click and long-click handlers still
     * fire.
     */
    override fun onTouch(v: View?, e: MotionEvent?): Boolean {
        return false
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.item_list_log, parent, false
        )

        root.setOnTouchListener(this)


        return LogViewHolder(root)
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as LogViewHolder
        val line: String
        try {
            val message = visibleLogs[position]!!
            val msg: String = message.text(context)

            val time = formatTime(message, -100)
            // For example, time "14:05" and text "Connected" give "[14:05] Connected".
            line = (if (time.isNotEmpty()) String.format("[%s] ", time) else "") + msg

            holder.logText.text = AppUtil.fromHtml(line)
        } catch (_: Exception) {
            return
        }

        // Each listener gets the adapter, the row position and the composed line.
        holder.logText.setOnClickListener(LogClickListener(this, position, line))
        holder.logText.setOnLongClickListener(LogLongClickListener(this, position, line))
    }

    override fun getItemCount(): Int = visibleLogs.size

    override fun getItemId(position: Int): Long {
        // Derived from the message's hashCode; a null entry yields 0.
        return visibleLogs[position].hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Listens again (with a fresh copy of the log) when a new view takes this adapter.
        synchronized(AppLog::class.java) {
            if (!AppLog.listeners.contains(this)) {
                reloadLogs()
                AppLog.listeners.add(this)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The list's view is gone: stop listening to AppLog.
        synchronized(AppLog::class.java) { AppLog.listeners.remove(this) }
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)

        observers.remove(observer)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)

        observers.add(observer)
    }

    /**
     * Replaces logs with the AppLog.getLogs snapshot and refilters, without notifying observers.
     */
    fun reloadLogs() {
        logs.clear()
        Collections.addAll(logs, *AppLog.getLogs())
        filterLogs()
    }

    class LogViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        var logText: TextView = root.findViewById<View>(R.id.tv_logs) as TextView
    }

    @JvmField
    var listener: LogListener? = null

    interface LogListener {
        fun onLogsCleared()
        fun onLogsChanged()
    }

    /**
     * Wraps the message under "logmessage", the key handleMessage reads, and posts it with what 0.
     * handler must already be set.
     */
    override fun onLogReceived(logMessage: LogMessage?) {
        val msg = Message.obtain()
        msg.what = 0
        val bundle = Bundle()
        bundle.putParcelable("logmessage", logMessage)

        msg.data = bundle

        handler!!.sendMessage(msg)
    }
}
