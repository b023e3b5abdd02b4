/*
 * Shows example cards in a multi-column list, each with a cover image sized to its column. The
 * base adapter calls onCreateCustomerViewHolder to inflate a card, then onBindCustomerViewHolder
 * fetches the item and passes it to the holder's setContent. setContent sizes the cover, loads it,
 * fills the text and wires a click that forwards the position and item to the listener stored by
 * setOnItemClickListener.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.utils.ScreenUtils
import com.norbevex.basal.utils.loge
import app.databinding.InfoCardBinding

/**
 * 瀑布流多列表
 */
class HomeExamplesAdapter(ctx: Context?) :
    BaseRecyclerAdapter<CategoryExampleBean>(ctx!!) {
    private var listener: OnItemClickListener? = null
    private var itemWidth = 0
    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        val itemBinding: InfoCardBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.item_home_example_grid,
            parent, false
        )
        return ExampleGridViewHolder(itemBinding)
    }

    override fun onBindCustomerViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int
    ) {
        val exampleHolder = holder as ExampleGridViewHolder
        val data = getItem(position)!!
        exampleHolder.setContent(position, data)
    }

    inner class ExampleGridViewHolder(mItemBinding: InfoCardBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: InfoCardBinding = mItemBinding
        fun setContent(position: Int, data: CategoryExampleBean) {
            // Runs any pending data-binding updates now, so they cannot run later and overwrite
            // the text and sizes set by hand below.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            mBinding.nameView.text = position.toString()
            val layoutParams = mBinding.avatarView.layoutParams
            val context: Context = mBinding.avatarView.context
            val screenWidth = ScreenUtils.getScreenWidth(context)
            // Column width is half the screen width after 18dp of spacing; e.g. a 1080px screen at
            // density 3 gives (1080 - 54) / 2 = 513px.
            layoutParams.width =
                (screenWidth - ScreenUtils.dip2px(mBinding.avatarView.context, 18f)) / 2
            // scale the cover height to keep the image's aspect ratio at the column width
            val rate = (layoutParams.width + 0f) / data.width
            val height = data.height * rate
            layoutParams.height = height.toInt()
            mBinding.avatarView.layoutParams = layoutParams
            loge("index=" + position + " lp w=" + layoutParams.width + "  h=" + layoutParams.height)
            // override asks Glide for the same size as the view, so the loaded image matches the
            // computed slot.
            Glide.with(mBinding.avatarView.context)
                .load(data.cover)
                .placeholder(R.drawable.icon_example_placeholder)
                .override(layoutParams.width, layoutParams.height)
                .into(mBinding.avatarView)
            mBinding.descView.text = data.description
            // The click captures the position and item from this bind, and it expects a listener
            // to have been set.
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
        fun onItemClick(position: Int, data: CategoryExampleBean)
    }
}
