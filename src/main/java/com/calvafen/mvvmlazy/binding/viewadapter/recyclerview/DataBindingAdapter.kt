/*
 * Inflates each row through DataBindingUtil, so the layout must be one the registered mappers
 * know. Binding sets the item under variableId and applies it at once. setList replaces the whole
 * list and redraws every row.
 */
package com.calvafen.mvvmlazy.binding.viewadapter.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose items are views of layoutId, each bound to its item under variableId.
 */
class DataBindingAdapter<T, B : ViewDataBinding>(private val layoutId: Int, private val variableId: Int) :
    RecyclerView.Adapter<DataBindingAdapter.Holder<B>>() {
    class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()
    private var onItemClick: ((adapter: DataBindingAdapter<T, B>, view: View, position: Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (adapter: DataBindingAdapter<T, B>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    fun getItem(position: Int) = items[position]

    fun setList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder<B>(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) {
        holder.binding.setVariable(variableId, items[position])
        // Applied immediately, so a recycled row never shows its previous item for a frame.
        holder.binding.executePendingBindings()
        // The position is read at tap time, not at bind time, so the click reports the row's
        // current place; it is RecyclerView.NO_POSITION if the row has been removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.bindingAdapterPosition) }
    }
}
