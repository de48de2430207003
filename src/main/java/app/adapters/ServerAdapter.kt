/*
 * Lists server profiles with a flag, a name and a search filter. profiles keeps the list given at
 * construction, and filtered holds the rows shown, starting as a copy of all of them.
 * ServerFilter's performFiltering collects the servers whose name, info or icon contains the
 * search text; publishResults swaps them into filtered and redraws every row. The row whose uid
 * equals selectedUid shows a check view and green name text. context is captured in
 * onCreateViewHolder, which must run before binding reads it.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServerItemBinding
import com.telrizo.custom24clan.R
import com.telrizo.custom24clan.model.listentity.VpnServerProfileList
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

class ServerAdapter(listVpn: List<VpnServerProfileList>, private val selectedUid: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Assigned in onCreateViewHolder; read in onBindViewHolder for the unselected text colour.
     */
    private lateinit var context: Context
    /**
     * Source list for filtering; nothing here modifies it.
     */
    private val profiles: List<VpnServerProfileList> = listVpn
    /**
     * Rows on screen; list positions index into this list.
     */
    @JvmField val filtered: ArrayList<VpnServerProfileList> = ArrayList()

    init {
        filtered.addAll(listVpn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        context = parent.context
        val binding = ServerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ServerViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ServerViewHolder

        val serverData = filtered[position]
        holder.binding.tvName.text = serverData.name

        // Flag icons are bundled as assets under flags/<name>.ico
        val flagView = holder.binding.ivFlag
        try {
            // The icon name is lowercased for the asset path, e.g. icon "US" opens "flags/us.ico".
            val stream = flagView.context.assets.open(
                "flags/" + serverData.icon.lowercase(Locale.getDefault()) + ".ico"
            )
            flagView.setImageDrawable(Drawable.createFromStream(stream, null))
            // Closed once the drawable has been built from it; if open throws, there is no stream
            // to close.
            stream.close()
        } catch (_: IOException) {
            // A missing asset clears the image a recycled row may still show.
            flagView.setImageDrawable(null)
        }

        // Both branches reset visibility and colour, because viewHolder are recycled.
        if (selectedUid == serverData.uid) {
            holder.binding.ivSelected.visibility = View.VISIBLE
            holder.binding.tvName.setTextColor(Color.parseColor("#4CAF50"))
        } else {
            // INVISIBLE keeps the view's space, so the name does not shift between rows.
            holder.binding.ivSelected.visibility = View.INVISIBLE
            holder.binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context, R.color.textColor))
        }
    }

    override fun getItemCount(): Int {
        return filtered.size
    }

    override fun getFilter(): Filter {
        // A new filter on each call, working on this adapter's profiles and filtered.
        return ServerFilter()
    }

    inner class ServerViewHolder(val binding: ServerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ServerFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes the text "null" here and is searched like any other text.
            val text = constraint.toString()

            val matches: MutableList<VpnServerProfileList?> =
                ArrayList()
            // Empty text matches every server.
            if (text.isEmpty()) {
                matches.addAll(profiles)
            } else {
                // Trimming happens after the emptiness check, so whitespace-only text becomes ""
                // and every server matches. A match is a case-insensitive substring of name, info
                // or icon; " Fr " searches "fr".
                val search = text.lowercase().trim()
                for (server in profiles) {
                    if (!server.name.lowercase()
                            .contains(search) &&
                        !server.info.lowercase()
                            .contains(search) &&
                        !server.icon.lowercase()
                            .contains(search)
                    ) continue
                    matches.add(server)
                }
            }


            val filterResults = FilterResults()
            filterResults.values = matches
            return filterResults

        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Android runs performFiltering on a worker thread and publishResults on the UI
            // thread, so filtered changes only on the UI thread.
            filtered.clear()
            @Suppress("UNCHECKED_CAST")
            filtered.addAll(results?.values as MutableList<VpnServerProfileList>)
            // Refreshes the whole list, since any number of rows may have changed.
            notifyDataSetChanged()
        }
    }
}
