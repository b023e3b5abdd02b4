/*
 * Lists membership packages as selectable cards. Every row is inflated from the same card layout
 * and bound through PackageViewHolder.setContent, which gives the binding the package and mirrors
 * its select flag onto the root view's selected state. Taps forward the position and package to
 * the listener from setOnItemClickListener; the adapter does not change select itself, so the
 * caller updates the items and refreshes the list to move the highlight.
 */
package com.ralvero.xj.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralvero.xj.R
import com.norbevex.basal.base.BaseRecyclerAdapter
import com.norbevex.basal.base.BaseRecyclerViewHolder
import com.norbevex.basal.model.bean.MemberPackageBean
import app.databinding.MemberPackageCardBinding
import app.databinding.MemberPackageItemBinding

class MemberPrivilegeAdapter(ctx: Context?) :
    BaseRecyclerAdapter<MemberPackageBean>(ctx!!) {
    private var listener: OnItemClickListener? = null
    override fun onCreateCustomerViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder {
        val itemBinding: MemberPackageCardBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.vip_package_recycler_view,
            parent, false
        )
        return PackageViewHolder(itemBinding)
    }

    /**
     * Rows whose desc equals one fixed text get type 0 and all others type 1. Because
     * onCreateCustomerViewHolder ignores viewType, both types use the same card layout and differ
     * only in which recycled holders they reuse.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getList()!![position].desc == "永久会员") 0 else 1
    }

    override fun onBindCustomerViewHolder(
        holder: BaseRecyclerViewHolder,
        position: Int
    ) {
        val packageHolder = holder as PackageViewHolder
        // getItem's result is unwrapped with !!, so every bound position must have an item.
        val data = getItem(position)!!
        packageHolder.setContent(position, data)
    }

    inner class PackageViewHolder(mItemBinding: MemberPackageCardBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: MemberPackageCardBinding = mItemBinding
        fun setContent(position: Int, data: MemberPackageBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            mBinding.memberPackage = data
            // Setting isSelected lets selector drawables in the layout show which package is
            // chosen.
            mBinding.root.isSelected = data.select
            // The click captures this bind's position and package, and it expects a listener to
            // have been set.
            mBinding.root.setOnClickListener {
                listener!!.onItemClick(
                    position,
                    data
                )
            }
        }
    }

    inner class FlatPackageViewHolder(mItemBinding: MemberPackageItemBinding) :
        BaseRecyclerViewHolder(mItemBinding.root) {
        private var mBinding: MemberPackageItemBinding = mItemBinding

        fun setContent(position: Int, data: MemberPackageBean) {
            if (mBinding.hasPendingBindings()) {
                mBinding.executePendingBindings()
            }
            mBinding.memberPackage = data
            mBinding.root.isSelected = data.select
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
        fun onItemClick(position: Int, data: MemberPackageBean)
    }
}
