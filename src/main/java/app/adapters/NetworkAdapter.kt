/*
 * Lists network profiles and filters them by search text. profiles keeps the list given at
 * construction, and filtered holds the rows shown, starting as a copy of all of them.
 * NetworkFilter's performFiltering collects the matching profiles, and publishResults swaps them
 * into filtered and redraws every row. The row whose id equals selectedId shows a check view and
 * green text. context is captured in onCreateViewHolder, so binding depends on a holder having
 * been created first.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryNames
import app.engine.NetworkItemBinding
import com.telrizo.custom24clan.R
import com.telrizo.custom24clan.model.listentity.VpnNetworkProfileList
import java.util.ArrayList

class NetworkAdapter(listVpn: List<VpnNetworkProfileList>, private val selectedId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Set from the parent in onCreateViewHolder; reading it before any holder exists throws.
     */
    lateinit var context: Context
    /**
     * Source list for filtering; nothing here modifies it.
     */
    private val profiles: List<VpnNetworkProfileList> = listVpn
    /**
     * Rows on screen; list positions index into this list.
     */
    @JvmField val filtered: ArrayList<VpnNetworkProfileList> = ArrayList()

    init {
        filtered.addAll(listVpn)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NetworkViewHolder {
        context = viewGroup.context
        val binding = NetworkItemBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return NetworkViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as NetworkViewHolder

        val item = filtered[position]
        // The country label is wrapped in brackets, e.g. "[" + label + "]".
        holder.binding.tvCountry.text = "[" + CountryNames.label(item.country) + "]"
        holder.binding.tvName.text = item.name
        holder.binding.tvInfo.text = item.info
        // Every row gets the same mobile-network icon.
        holder.binding.ivFlag.setImageResource(R.drawable.ic_mobile_network)

        // Both branches set visibility and all three colours, because a reused holder may carry
        // the other state.
        if (selectedId == item.id) {
            holder.binding.ivSelected.visibility = View.VISIBLE
            holder.binding.tvCountry.setTextColor(Color.parseColor("#4CAF50"))
            holder.binding.tvName.setTextColor(Color.parseColor("#4CAF50"))
            holder.binding.tvInfo.setTextColor(Color.parseColor("#4CAF50"))
        } else {
            // INVISIBLE keeps the view's space, so row text does not shift between selected and
            // unselected.
            holder.binding.ivSelected.visibility = View.INVISIBLE
            holder.binding.tvCountry.setTextColor(
                ContextCompat.getColor(
                    context, R.color.textColor
                )
            )
            holder.binding.tvName.setTextColor(
                ContextCompat.getColor(
                    context, R.color.textColor
                )
            )
            holder.binding.tvInfo.setTextColor(
                ContextCompat.getColor(
                    context, R.color.textColor
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return filtered.size
    }

    override fun getFilter(): Filter {
        // A new filter on each call, working on this adapter's profiles and filtered.
        return NetworkFilter()
    }

    inner class NetworkViewHolder(val binding: NetworkItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class NetworkFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes the text "null" here and is searched like any other text.
            val text = constraint.toString()

            val matches: MutableList<VpnNetworkProfileList?> =
                ArrayList()
            // Empty text matches every profile.
            if (text.isEmpty()) {
                matches.addAll(profiles)
            } else {
                // Trimming happens after the emptiness check, so "  " becomes "", which every name
                // contains, and every profile matches. A match is a case-insensitive substring of
                // name, info or country; " DE " searches "de".
                val search = text.lowercase().trim()
                for (profile in profiles) {
                    if (!profile.name.lowercase()
                            .contains(search) && !profile.info.lowercase()
                            .contains(search) && !profile.country.lowercase()
                            .contains(search)
                    ) continue
                    matches.add(profile)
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
            filtered.addAll(results?.values as MutableList<VpnNetworkProfileList>)
            // Refreshes the whole list, since any number of rows may have changed.
            notifyDataSetChanged()
        }
    }
}
