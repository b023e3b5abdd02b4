/*
 * Lists painting styles either as a grid or as a linear row, decided once per adapter by
 * parentIndex. Every row's view type is parentIndex, so 0 creates and binds GridViewHolder and any
 * other value uses LinearViewHolder. A full bind sets the style, selected state and click handler,
 * while a bind with payloads only refreshes the selected state through setPartContent. Callers can
 * therefore change an item's select flag and notify that item with a payload to move the highlight
 * without reloading the row.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import com.norbevex.basal.model.bean.AIStyleBean
import app.databinding.AiStyleBaseBinding
import app.databinding.AIStyleBaseBinding as ItemCreationConfigureStylesLinearBinding

/**
 * parentIndex selects the layout for every row; 0 means grid, anything else means linear.
 */
class PaintingStylesAdapter(ctx: Context?, val parentIndex: Int) :
    BaseRecyclerAdapter<AIStyleBean>(ctx!!) {
    private var listener: OnItemClickListener? = null
    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {

        // viewType here always equals parentIndex, because getItemViewType returns it for each
        // position.
        return if (viewType == 0) {
            GridViewHolder(
                DataBindingUtil.inflate<AiStyleBaseBinding>(
                    mInflater,
                    R.layout.item_creation_configure_styles_grid,
                    parent, false
                )
            )
        } else {
            LinearViewHolder(
                DataBindingUtil.inflate<ItemCreationConfigureStylesLinearBinding>(
                    mInflater,
                    R.layout.item_creation_configure_styles_linear,
                    parent, false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return parentIndex
    }

    override fun onBindCustomerViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int
    ) {
        // The same type check as in creation guarantees that each cast matches the holder that was
        // created.
        if (getItemViewType(position) == 0) {
            val gridHolder = holder as GridViewHolder
            val data = getItem(position)!!
            gridHolder.setContent(position, data)
        } else {
            val linearHolder = holder as LinearViewHolder
            val data = getItem(position)!!
            linearHolder.setContent(position, data)
        }
    }

    inner class LinearViewHolder(mItemBinding: ItemCreationConfigureStylesLinearBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: ItemCreationConfigureStylesLinearBinding = mItemBinding
        fun setContent(position: Int, data: AIStyleBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            mBinding.style = data
            mBinding.rootLayout.isSelected = data.select
            // The first style is centered without scaling while all others are cropped to fill,
            // e.g. position 0 keeps its image at its own size.
            mBinding.coverView.setScaleType(if (position == 0) ImageView.ScaleType.CENTER else ImageView.ScaleType.CENTER_CROP)
            mBinding.rootLayout.setOnClickListener {
                // Taps are ignored when no listener is set.
                if (listener != null) {
                    listener!!.onItemClick(position, data)
                }
            }
        }

        /**
         * Only the selected state is refreshed, leaving the bound style and image untouched.
         */
        fun setPartContent(position: Int, data: AIStyleBean) {
            mBinding.rootLayout.isSelected = data.select
        }
    }

    inner class GridViewHolder(mItemBinding: AiStyleBaseBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: AiStyleBaseBinding = mItemBinding
        fun setContent(position: Int, data: AIStyleBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            mBinding.style = data
            mBinding.rootLayout.isSelected = data.select
            mBinding.rootLayout.setOnClickListener {
                if (listener != null) {
                    listener!!.onItemClick(position, data)
                }
            }
        }

        /**
         * Grid rows use the same partial update as linear rows.
         */
        fun setPartContent(position: Int, data: AIStyleBean) {
            mBinding.rootLayout.isSelected = data.select
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: AIStyleBean)
    }

    /**
     * Empty payloads mean a full rebind; any payload only updates the selected state of the row.
     */
    override fun onBindViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindCustomerViewHolder(holder, position)
        } else {
            val item = getItem(position)
            // A position with no item is skipped rather than updated.
            if (item != null) {
                if (getItemViewType(position) == 0) {
                    val gridHolder = holder as GridViewHolder
                    gridHolder.setPartContent(position, item)
                } else {
                    val linearHolder = holder as LinearViewHolder
                    linearHolder.setPartContent(position, item)
                }
            }
        }
    }

}
