/*
 * Shows category items with the same full and partial binding scheme. A full bind fills a row from
 * a data-binding layout and wires the click. A bind with payloads only refreshes the title's
 * selected state from CategoryBean.select.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.CategoryItemBinding
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import com.norbevex.basal.model.bean.CategoryBean

class HomeCategoryAdapter(ctx: Context?) : BaseRecyclerAdapter<CategoryBean>(ctx!!) {
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * A full bind asserts the item is non-null, so the adapter's list must cover every bound
     * position.
     */
    override fun onBindCustomerViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        (holder as CategoryViewHolder).setContent(position, getItem(position)!!)
    }

    override fun onCreateCustomerViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val binding = DataBindingUtil.inflate<CategoryItemBinding>(mInflater, R.layout.item_home_category, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            // An empty payload list means a plain notify, so the whole row is rebound.
            onBindCustomerViewHolder(holder, position)
        } else {
            getItem(position)?.also { item ->
                (holder as CategoryViewHolder).setPartContent(position, item)
            }
        }
    }


    inner class CategoryViewHolder(mItemBinding: CategoryItemBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {

        private var mBinding: CategoryItemBinding

        init {
            mBinding = mItemBinding
        }

        fun setContent(position: Int, data: CategoryBean) {
            mBinding.apply {

                //在使用 DataBinding 时，可以通过 ViewDataBinding 类的 executePendingBindings() 方法立即执行绑定。主要用于处理那些特殊情况下无法及时执行绑定的情况，比如数据源在后台线程中更新。可以使用 executePendingBindings() 方法来手动触发 UI 更新。
                if (hasPendingBindings()) {//是否有等待执行的绑定请求,不论何时绑定，初创还是更新，都可以导致pendingBinding
                    executePendingBindings()//执行绑定
                }

                setCategory(data)
                titleView.isSelected = data.select
                // Position and item are captured when the row is bound. A click before
                // setOnItemClickListener has set a non-null listener throws.
                root.setOnClickListener { listener!!.onItemClick(position, data) }
            }
        }

        /**
         * Leaves the bound data and the click listener from the last full bind in place, and that
         * listener still carries that bind's position.
         */
        fun setPartContent(position: Int, data: CategoryBean) {
            mBinding.apply {
                titleView.isSelected = data.select
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: CategoryBean)
    }
}
