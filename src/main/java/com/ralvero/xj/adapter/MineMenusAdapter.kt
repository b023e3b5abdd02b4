/*
 * Shows profile menu entries as rows and reports taps. onCreateCustomerViewHolder inflates one
 * menu row per holder, and onBindCustomerViewHolder passes the item at that position to
 * setContent. setContent hands the whole menu bean to the layout's binding variable and installs a
 * click that gives the position and bean to the listener from setOnItemClickListener.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import com.norbevex.basal.model.bean.CommonMenuBean
import app.databinding.MenuItemBaseBinding

class MineMenusAdapter(ctx: Context?) :
    BaseRecyclerAdapter<CommonMenuBean>(ctx!!) {
    private var listener: OnItemClickListener? = null
    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        val itemBinding: MenuItemBaseBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.profile_menu_item,
            parent, false
        )
        return MenuViewHolder(itemBinding)
    }

    override fun onBindCustomerViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int
    ) {
        val menuHolder = holder as MenuViewHolder
        val data = getItem(position)!!
        menuHolder.setContent(position, data)
    }

    inner class MenuViewHolder(mItemBinding: MenuItemBaseBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: MenuItemBaseBinding = mItemBinding
        fun setContent(position: Int, data: CommonMenuBean) {
            // Pending binding work is flushed before the new menu item is assigned.
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            // The layout reads its text and icon from this variable, so no view is set by hand
            // here.
            mBinding.commonMenu = data
            // A listener must be set before rows are tapped, since it is unwrapped with !!.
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
        fun onItemClick(position: Int, data: CommonMenuBean)
    }
}
