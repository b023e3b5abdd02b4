/*
 * Lists plain strings as titled rows and reports taps. Each row is inflated once in
 * onCreateCustomerViewHolder, and onBindCustomerViewHolder hands the string at that position to
 * the holder's setContent. setContent sets the binding's title and installs a click handler that
 * passes the position and string to the listener given through setOnItemClickListener.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import app.databinding.TitleBaseBinding as ItemLoadingCodeBinding

class LoadingCodeAdapter(ctx: Context?) :
    BaseRecyclerAdapter<String>(ctx!!) {
    private var listener: OnItemClickListener? = null
    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        val itemBinding: ItemLoadingCodeBinding =
            DataBindingUtil.inflate(mInflater, R.layout.item_loading_code, parent, false)
        return CodeViewHolder(itemBinding)
    }

    override fun onBindCustomerViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int
    ) {
        val codeHolder = holder as CodeViewHolder
        val data = getItem(position)!!
        codeHolder.setContent(position, data)
    }

    inner class CodeViewHolder(mItemBinding: ItemLoadingCodeBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: ItemLoadingCodeBinding = mItemBinding
        fun setContent(position: Int, data: String) {
            // Any pending binding work is flushed before the new title is assigned.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            mBinding.title = data
            // The handler is replaced on every bind, so it always carries the latest position and
            // string; it needs a listener to have been set.
            mBinding.root.setOnClickListener {
                listener!!.onItemClick(
                    position,
                    data
                )
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: String)
    }
}
