/*
 * Shows a fixed list of voice beans as items with a name, an image and a playing mark. Clicks are
 * wired once per holder in onCreateViewHolder and reported, with the item's current position, to a
 * single optional listener.
 */
package com.zm.king.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zm.king.bean.HWVoiceBean
import com.zm.module_hw.databinding.ItemVoiceHwBinding

class VoiceAdapter(private val list: List<HWVoiceBean>) : RecyclerView.Adapter<VoiceAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    class ViewHolder(val binding: ItemVoiceHwBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemVoiceHwBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at click time, so it follows moves; during a removal it can be
            // RecyclerView.NO_POSITION, which the listener receives as is.
            onItemClickListener?.onItemClick(it, holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Beans are read at bind time, so a change to one shows only after the adapter is notified
        // of that position.
        val bean = list[position]
        val context = holder.itemView.context
        holder.binding.voiceName.text = bean.name
        // The bean names its image among the app's drawables.
        holder.binding.voiceImg.setImageResource(
            context.resources.getIdentifier(bean.image, "drawable", context.packageName))
        // An open item shows its selected background and the playing mark.
        holder.binding.voiceBg.isSelected = bean.open == 1
        // INVISIBLE keeps the mark's space, so items do not shift when one starts or stops
        // playing.
        holder.binding.voice.visibility = if (bean.open == 1) View.VISIBLE else View.INVISIBLE
    }
}
