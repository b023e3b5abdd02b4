/*
 * Lets the user assemble a generation request from prompt text, an optional reference image, and
 * one choice each of scale, style and artist. Every choice is written straight into
 * mainVM.mTaskRequestBean, which is shared through the activity-scoped CreationViewModel. The
 * fragment observes three LiveData values: the uploaded image URL, the option lists
 * (configureResult) and the text examples. Selection lives both in each AIStyleBean.select flag
 * and in the three index fields, and every click handler keeps the two in step. Picking an image
 * runs through launcher, then uploadFile, then mainVM.uploadOssFile.
 */
package com.ralvero.xj.ui.creation

import android.annotation.SuppressLint
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.fragment.app.activityViewModels
import app.databinding.EditFormBinding
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.ralvero.xj.R
import com.ralvero.xj.adapter.PaintingStylesAdapter
import com.ralvero.xj.adapter.PaintingStylesDiffAdapter
import com.ralvero.xj.base.BaseFragment
import com.ralvero.xj.utils.getRandomIndex
import com.norbevex.basal.base.BaseViewModel
import com.norbevex.basal.model.bean.AIStyleBean
import com.norbevex.basal.model.bean.CategoryExampleBean
import com.norbevex.basal.model.bean.ConfigureListBean
import com.norbevex.basal.model.bean.FreeExampleBean
import com.norbevex.basal.utils.MyFileUtils
import com.norbevex.basal.utils.loge
import com.bumptech.glide.Glide

class ConfigureFragment : BaseFragment<BaseViewModel, EditFormBinding>() {
    /**
     * Scoped to the host activity, so the request bean and LiveData are shared with it and outlive
     * this fragment's view.
     */
    internal val mainVM: CreationViewModel by activityViewModels()
    override fun isImmersionBarEnabled(): Boolean
        = false

    private var configureList: ArrayList<ConfigureListBean> = arrayListOf()

    private var mParentExample: CategoryExampleBean? = null
    /**
     * Each index holds the position of the currently selected item in its adapter's list; the
     * click handlers read it to clear the old selection.
     */
    private var mScaleIndex: Int = 0
    private var mStyleIndex: Int = 0
    private var mArtistIndex: Int = 0

    private val scaleAdapter: PaintingStylesAdapter by lazy {
        PaintingStylesAdapter(mActivity, 0)
    }
    private val styleAdapter: PaintingStylesAdapter by lazy {
        PaintingStylesAdapter(mActivity, 1)
    }
    private val artistAdapter: PaintingStylesAdapter by lazy {
        PaintingStylesAdapter(mActivity, 1)
    }
    private val testAdapter: PaintingStylesDiffAdapter by lazy {
        PaintingStylesDiffAdapter(mActivity, 1)
    }

    override fun getLayoutId(): Int
        = R.layout.configure_fragment

    override fun initData() {
        // Once a URL arrives, the preview is shown and the upload tile, not the no-image tile, is
        // marked as the active choice.
        mainVM.uploadImgUrl.observe(viewLifecycleOwner) {
            if (it != null) {
                // Load the uploaded image through the image loader's request manager for this fragment
                Glide.with(this).asDrawable().load(it).into(mBinding.uploadImage)
                mBinding.uploadImage.isSelected = true
                mBinding.noImage.isSelected = false
            }
        }
        mainVM.configureResult.observe(viewLifecycleOwner) {
            if (it != null) {

                // Assumes the host is CreationActivity; any other host throws ClassCastException
                // here. When the activity carries an example bean, its description prefills the
                // prompt.
                mParentExample = (mActivity as CreationActivity).mExampleBean
                mBinding.editText.setText(mParentExample?.description ?: "")

                if (mParentExample != null) {
                    // For each of the three lists, the item whose id matches the example's id is
                    // selected, its index is stored and its id goes into the request; every other
                    // item is cleared. For example, if the example's scaleId equals the id at
                    // position 2, then mScaleIndex becomes 2.
                    it.scales.forEachIndexed { index, aiStyleBean ->
                        if (aiStyleBean.id == mParentExample!!.scaleId) {
                            mScaleIndex = index
                            aiStyleBean.select = true
                            mainVM.mTaskRequestBean.scaleId = aiStyleBean.id
                        } else {
                            aiStyleBean.select = false
                        }
                    }
                    it.styles.forEachIndexed { index, aiStyleBean ->
                        if (aiStyleBean.id == mParentExample!!.styleId) {
                            mStyleIndex = index
                            aiStyleBean.select = true
                            mainVM.mTaskRequestBean.styleId = aiStyleBean.id
                        } else {
                            aiStyleBean.select = false
                        }
                    }
                    it.artists.forEachIndexed { index, aiStyleBean ->
                        if (aiStyleBean.id == mParentExample!!.artistId) {
                            mArtistIndex = index
                            aiStyleBean.select = true
                            mainVM.mTaskRequestBean.artistId = aiStyleBean.id
                        } else {
                            aiStyleBean.select = false
                        }
                    }
                } else {
                    //默认9:16
                    var defaultScale = "9:16"
                    // The scan keeps the last item titled "9:16". If no item matches, mScaleIndex
                    // keeps its earlier value, which is 0 on first load.
                    it.scales.forEachIndexed { index, aiStyleBean ->
                        if (aiStyleBean.title == defaultScale) {
                            mScaleIndex = index
                            mainVM.mTaskRequestBean.scaleId = aiStyleBean.id
                        }
                    }
                    //默认赋值
                    it.scales[mScaleIndex].select = true
                    //默认赋值
                    it.styles[0].select = true
                    mainVM.mTaskRequestBean.styleId = it.styles[0].id
                    //默认赋值
                    it.artists[0].select = true
                    mainVM.mTaskRequestBean.artistId = it.artists[0].id
                }

                // The lists are handed over only after their select flags are set, so the first
                // draw already shows the selection.
                scaleAdapter.refreshList(it.scales)
                styleAdapter.refreshList(it.styles)
                artistAdapter.refreshList(it.artists)
            }
        }
        mainVM.txtExampleResult.observe(viewLifecycleOwner) {
            mBinding.textExampleList.models = it
        }
    }

    override fun initView() {
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length against 5000; for example, 120 characters
                // displays "120/5000". The request description is refreshed on every change,
                // including changes made by setText from the example buttons.
                mBinding.textCountText.text = "${mBinding.editText.text.toString().length}/5000"
                mainVM.mTaskRequestBean.description = "${mBinding.editText.text}"
            }
        });
        // Stops the scrolling parent from stealing the gesture, so a long prompt can scroll inside
        // the field. Returning false lets the EditText still handle the touch normally.
        mBinding.editText.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                // While dragging, the field stops being focusable so scrolling its text does not
                // move focus or raise the keyboard.
                MotionEvent.ACTION_MOVE -> mBinding.editText.isFocusable = false
                // On release, focus is restored and the parent may intercept touches again.
                MotionEvent.ACTION_UP -> {
                    mBinding.editText.isFocusable = true
                    mBinding.editText.isFocusableInTouchMode = true
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Tapping an example's title copies its description into the field, and the text watcher
        // then updates the request.
        mBinding.textExampleList.setup {
            addType<FreeExampleBean>(R.layout.item_free_example)
            onClick(R.id.tv_item_title) {
                mBinding.editText.setText(getModel<FreeExampleBean>().description)
            }
        }
        mBinding.reloadExamplesText.setOnClickListener {
            mainVM.getTxtExamples()
        }
        // The request id is always set to the tapped item. Only when that item is not yet selected
        // does the code select it, rebind both rows with the "styleState" payload and deselect the
        // previous index. For example, if 1 is selected and 3 is tapped, 3 becomes true, 1 becomes
        // false and mScaleIndex becomes 3.
        scaleAdapter.setOnItemClickListener(object : PaintingStylesAdapter.OnItemClickListener {
            override fun onItemClick(childPosition: Int, childData: AIStyleBean) {
                loge("scale=${childPosition}--${childData.title}")

                mainVM.mTaskRequestBean.scaleId = childData.id
                if (!childData.select) {
                    childData.select = true
                    scaleAdapter.notifyItemChanged(childPosition, "styleState")
                    //取消点击选择
                    if (mScaleIndex > -1) {
                        // Relies on the list passed to refreshList being non-null and still
                        // holding mScaleIndex.
                        scaleAdapter.list!![mScaleIndex].select = false
                        scaleAdapter.notifyItemChanged(mScaleIndex, "styleState")
                    }
                    mScaleIndex = childPosition
                }
            }
        })
        mBinding.scaleList.setAdapter(scaleAdapter)
        styleAdapter.setOnItemClickListener(object : PaintingStylesAdapter.OnItemClickListener {
            override fun onItemClick(childPosition: Int, childData: AIStyleBean) {
                loge("style=${childPosition}--${childData.title}")

                mainVM.mTaskRequestBean.styleId = childData.id

                if (!childData.select) {
                    childData.select = true
                    styleAdapter.notifyItemChanged(childPosition, "styleState")
                    //取消点击选择
                    if (mStyleIndex > -1) {
                        styleAdapter.list!![mStyleIndex].select = false
                        styleAdapter.notifyItemChanged(mStyleIndex, "styleState")
                    }
                    mStyleIndex = childPosition
                }

            }
        })
        mBinding.styleList.setAdapter(styleAdapter)
        // Same selection logic as scale and style, except that the request's artistId is written
        // after the selection update.
        artistAdapter.setOnItemClickListener(object : PaintingStylesAdapter.OnItemClickListener {
            override fun onItemClick(childPosition: Int, childData: AIStyleBean) {
                loge("artis=${childPosition}--${childData.title}")

                if (!childData.select) {
                    childData.select = true
                    artistAdapter.notifyItemChanged(childPosition, "styleState")
                    //取消点击选择
                    if (mArtistIndex > -1) {
                        artistAdapter.list!![mArtistIndex].select = false
                        artistAdapter.notifyItemChanged(mArtistIndex, "styleState")
                    }
                    mArtistIndex = childPosition
                }

                mainVM.mTaskRequestBean.artistId = childData.id

            }
        })
        mBinding.artistList.setAdapter(artistAdapter)
        mBinding.clearText.setOnClickListener {
            mBinding.editText.text?.clear()
        }
        mBinding.randomText.setOnClickListener {
            // Does nothing until examples have loaded, so the index below is never drawn from an
            // empty list.
            if (mBinding.textExampleList.models
                    .isNullOrEmpty()
            ) return@setOnClickListener
            var index = mBinding.getRandomIndex(
                mBinding.textExampleList.models?.size ?: 0
            )

            mBinding.editText.setText((mBinding.textExampleList.models!![index] as FreeExampleBean).description)

        }
        // Choosing no image clears the request's image but keeps the uploaded URL, so the upload
        // tile can select it again.
        mBinding.noImage.setOnClickListener {
            mBinding.noImage.isSelected = true
            mBinding.uploadImage.isSelected = false
            mainVM.mTaskRequestBean.uImage = ""
        }
        // With no upload yet, or with the upload tile already selected, the picker opens to choose
        // a new image. Otherwise the existing uploaded URL is put back into the request without
        // uploading again.
        mBinding.uploadImage.setOnClickListener {
            if (mainVM.uploadImgUrl.value.isNullOrEmpty()) {
                launcher.launch("image/*")
            } else {
                if (mBinding.uploadImage.isSelected) {
                    launcher.launch("image/*")
                } else {
                    mBinding.uploadImage.isSelected = true
                    mBinding.noImage.isSelected = false
                    mainVM.mTaskRequestBean.uImage = mainVM.uploadImgUrl.value ?: ""
                }
            }

        }
    }

    /**
     * Registered in a property initializer so the registration happens while the fragment is being
     * created, which the Activity Result API requires. GetContent returns null when the user
     * cancels, and nothing is uploaded in that case.
     */
    private val launcher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                uploadFile(it)
            }
        }

    /**
     * Passes the picked URI, the kind "image" and a local path built from the URI with a ".png"
     * suffix. The preview changes only when uploadImgUrl later changes and the observer in
     * initData reacts.
     */
    fun uploadFile(uri: Uri) {
        mainVM.uploadOssFile(
            uri, "image", MyFileUtils.getMyFormatPath(mActivity, uri, ".png")
        )
    }

}
