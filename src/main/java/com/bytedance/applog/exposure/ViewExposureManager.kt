package com.bytedance.applog.exposure

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bytedance.bdtracker.o0_2

import com.ralvero.xj.R

import java.util.Collections
import java.util.LinkedList
import java.util.WeakHashMap

import org.json.JSONArray
import org.json.JSONObject

import util.ViewUtils

import log.Logger

import tracker.ActivityNames
import tracker.DebugDrawable
import tracker.PageRecord
import tracker.PageStack
import tracker.Tracker
import tracker.ViewElementInfo
import tracker.ViewExposureInfo
import tracker.ViewGroupUtils
import tracker.ViewInfoUtils
import tracker.WindowUtils

internal class ViewExposureManager(val appLog: Tracker) {

    /**
     * Weak keys on both levels, so tracking never keeps an activity or a view alive, and entries
     * disappear once they are collected.
     */
    private val activitiesMap = WeakHashMap<Activity, WeakHashMap<View, ViewExposureInfo>>()
    private var viewTreeChangeObserver: o0_2
    private val globalConfig = defaultConfig
    private var enabled = false
    private val mainHandler: Handler
    private val checkTask: Runnable

    init {
        val application = appLog.application as Application
        viewTreeChangeObserver =
            o0_2(application)
        appLog.getInitConfig()
        mainHandler = Handler(Looper.getMainLooper())
        // Posted on the main looper, so the check runs on the UI thread where view geometry can be
        // read; if get() returns null the pass is skipped.
        checkTask = Runnable {
            viewTreeChangeObserver.a.get()?.let {
                checkActivityExposure(it)
            }
        }
        appLog.getInitConfig()
    }

    /**
     * Any Throwable is logged and swallowed, so a failure in one check or report never reaches the
     * caller or the main looper.
     */
    private fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (t: Throwable) {
            appLog.logger.error(
                7,
                "Run task failed",
                t
            )
        }
    }

    @JvmOverloads
    fun observeViewExposure(view: View, exposureData: ViewExposureData? = null) {
        runSafely {
            appLog.getInitConfig()
            appLog.logger.warn(
                7,

                "[ViewExposure] observe failed: InitConfig.exposureEnabled is not true."
            )
        }
    }

    /**
     * Only a view still in its activity's map is touched; with no activity or no entry this does
     * nothing. In visualDiagnosis mode any DebugDrawable on the image or background is replaced by
     * the drawable held in a.
     */
    fun disposeViewExposure(view: View) {
        runSafely {
            ViewUtils.findActivity(view.context)?.apply {
                activitiesMap[this]?.apply {
                    remove(view)?.apply {
                        if (data.config?.visualDiagnosis == true) {
                            if (view is ImageView) {
                                view.drawable?.apply {
                                    if (this is DebugDrawable) {
                                        view.setImageDrawable(a)
                                    }
                                }
                            }
                            view.background?.apply {
                                if (this is DebugDrawable) {
                                    view.background = a
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fires a report only on the change from not visible to visible; the change back just clears
     * the flag, so the next appearance reports again.
     */
    private fun checkActivityExposure(activity: Activity) {
        runSafely {
            activitiesMap[activity]?.apply {
                entries.forEach { (view, exposureInfo) ->
                    val exposureData = exposureInfo.data
                    val areaRatio = exposureData.config?.areaRatio
                    var viewVisible = ViewUtils.isVisible(view)
                    if (viewVisible) {
                        // 向上检查父 View：遇到不可见的父 View 或脱离视图树时视为不可见
                        var parentView = view.parent
                        // A parent that is a ViewParent but not a View ends the walk with the view
                        // still visible. A null parent (detached) or any hidden ancestor makes it
                        // invisible.
                        while (true) {
                            if (parentView != null) {
                                if (parentView !is View) {
                                    break
                                }
                                if (ViewUtils.isVisible(parentView)) {
                                    parentView = parentView.parent
                                    continue
                                }
                            }
                            viewVisible = false
                            break
                        }
                    }
                    val changed: Boolean
                    changed = if (viewVisible) {
                        val rect = Rect()
                        val localVisible = view.getLocalVisibleRect(rect)
                        if (localVisible) {
                            // Int area compared with a float share of the measured area, e.g.
                            // 100x200 with areaRatio 0.5 needs at least 10000 visible pixels; a
                            // null ratio becomes 0, so any locally visible rect passes.
                            val visibleArea = rect.height() * rect.width()
                            val totalArea = view.measuredWidth * view.measuredHeight
                            visibleArea >= totalArea * (areaRatio ?: 0f)
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    // The flag is set even if reportExposure fails, because runSafely swallows the
                    // error there.
                    if (exposureInfo.visible != changed) {
                        if (!exposureInfo.visible) {
                            reportExposure(view, exposureData)
                            exposureInfo.visible = true
                        } else {
                            exposureInfo.visible = false
                        }
                        if (exposureData.config?.visualDiagnosis == true) {
                            // Red marks a view now counted as exposed, yellow one that is not.
                            val color =
                                if (exposureInfo.visible) Color.RED else Color.YELLOW
                            if (view is ImageView) {
                                view.drawable?.apply {
                                    if (this is DebugDrawable) {
                                        b.color = color
                                    }
                                }
                            }
                            view.background?.apply {
                                if (this is DebugDrawable) {
                                    b.color = color
                                }
                            }
                            view.invalidate()
                        }
                        appLog.logger.debug(
                            7,
                            "[ViewExposure] visible change to " + exposureInfo.visible + ", config=" + exposureData.config + " view=" + view
                        )
                    }
                }
            }
        }
    }

    private fun reportExposure(view: View, exposureData: ViewExposureData?) {
        runSafely {
            // Used when there is no exposureData or its eventName is null.
            val eventName = exposureData?.eventName ?: "\$bav2b_exposure"
            val activity = ViewUtils.findActivity(view.context)
            var hasFindViewIdsTag = false
            val elementInfo: ViewElementInfo? = if (activity != null || !ViewInfoUtils.isMainDisplay(
                    view.context, view.display?.displayId ?: 0
                )
            ) {
                val tag = view.getTag(R.id.applog_tag_ignore)
                if (tag == null) {
                    val viewRef = view
                    // Index 0 is the view itself and the last index is its outermost ViewGroup
                    // ancestor; the path is later built from the root down.
                    val viewList: MutableList<View> = ArrayList(8)
                    var viewParent = view.parent
                    viewList.add(viewRef)
                    while (viewParent is ViewGroup) {
                        viewList.add(viewParent)
                        viewParent = viewParent.parent
                    }
                    val rootIndex = viewList.size - 1
                    val viewRef2 = viewList[rootIndex]
                    WindowUtils.init()
                    val layoutParams = viewRef2.layoutParams
                    // Types follow WindowManager.LayoutParams ranges: 1 is the base application
                    // window, below 99 application windows, below 1999 sub-windows, below 2999
                    // system windows. Without a WindowManager type the root class decides.
                    val windowType = if (layoutParams is WindowManager.LayoutParams) layoutParams.type else null
                    // 先按窗口类型判断，无法判断时按根 View 的类判断
                    var elementPath =
                        if (windowType == 1) {
                            "/MainWindow"
                        } else if (windowType != null && windowType < 99 && viewRef2.javaClass == WindowUtils.decorViewClass) {
                            "/DialogWindow"
                        } else if (windowType != null && windowType < 1999 && viewRef2.javaClass == WindowUtils.popupDecorViewClass) {
                            "/PopupWindow"
                        } else if (windowType != null && windowType < 2999) {
                            "/CustomWindow"
                        } else if (viewRef2.javaClass == WindowUtils.decorViewClass) {
                            "/MainWindow"
                        } else if (viewRef2.javaClass == WindowUtils.popupDecorViewClass) {
                            "/PopupWindow"
                        } else {
                            "/CustomWindow"
                        }
                    // A root that is not a decor view and sits directly under a non-View parent
                    // adds its class name and, if it has one, its id.
                    if (!WindowUtils.isDecorView(viewRef2) && viewRef2.parent !is View) {
                        elementPath = elementPath + "/" + ViewInfoUtils.getSimpleClassName(viewRef2.javaClass)
                        val windowId = ViewInfoUtils.getViewId(viewRef2, false)
                        if (windowId != null) {
                            if (viewRef2.getTag(R.id.applog_tag_internal_find_view_ids) != null) {
                                // Once set, this stays true and is passed to getViewId for every
                                // descendant on the path.
                                hasFindViewIdsTag = true
                            }
                            elementPath = "$elementPath#$windowId"
                        }
                    }

                    var listPosition: String? = null
                    var positions: ArrayList<String>? = null
                    if (viewRef2 is ViewGroup) {
                        var viewRef3: ViewGroup = viewRef2
                        var debugPath = elementPath
                        // Walks from just below the root down to the view; viewRef3 is always the
                        // parent of view2.
                        for (i in rootIndex - 1 downTo 0) {
                            val view2 = viewList[i]
                            val exposureTag = view2.getTag(R.id.applog_tag_view_name)
                            if (exposureTag != null) {
                                debugPath = "/$exposureTag"
                                elementPath += "/$exposureTag"
                            } else {
                                val viewGroup = viewRef3
                                val type = ViewInfoUtils.getSimpleClassName(view2.javaClass)
                                val indexOfChild = viewGroup.indexOfChild(view2)
                                var adapterPosition: Int
                                if (ViewGroupUtils.hasViewPager && viewGroup is ViewPager) {
                                    // 仅取当前角标，一定不为 -1
                                    adapterPosition = viewGroup.currentItem
                                } else if (ViewGroupUtils.hasLegacyViewPager && viewGroup is ViewPager) {
                                    adapterPosition = viewGroup.currentItem
                                } else if (viewGroup is AdapterView<*>) {
                                    // Adapter position is the first visible position plus the
                                    // child index, e.g. 10 + 2 = 12.
                                    adapterPosition = viewGroup.firstVisiblePosition + indexOfChild
                                } else if (ViewGroupUtils.isRecyclerView(viewGroup) || ViewGroupUtils.isLegacyRecyclerView(viewGroup) ||
                                    (ViewGroupUtils.hasCustomRecyclerView && ViewGroupUtils.customRecyclerViewClass.isAssignableFrom(viewGroup.javaClass))
                                ) {
                                    adapterPosition = if (ViewGroupUtils.isRecyclerView(viewGroup)) {
                                        (viewGroup as RecyclerView).getChildAdapterPosition(view2)
                                    } else if (ViewGroupUtils.isLegacyRecyclerView(viewGroup)) {
                                        try {
                                            (viewGroup as RecyclerView).getChildAdapterPosition(view2)
                                        } catch (t: Throwable) {
                                            (viewGroup as RecyclerView).getChildPosition(view2)
                                        }
                                    } else if (ViewGroupUtils.hasCustomRecyclerView) {
                                        try {
                                            if (viewGroup.javaClass == ViewGroupUtils.customRecyclerViewClass) {
                                                ViewGroupUtils.customGetChildAdapterPosition.invoke(viewGroup, view2) as Int
                                            } else {
                                                -1
                                            }
                                        } catch (t: Throwable) {
                                            Logger.global().logError(
                                                "invokeCRVGetChildAdapterPositionMethod failed",
                                                t
                                            )
                                            -1
                                        }
                                    } else {
                                        -1
                                    }
                                    // A negative adapter position (no position available) falls
                                    // back to the plain child index.
                                    if (adapterPosition < 0) {
                                        adapterPosition = indexOfChild
                                    }
                                } else {
                                    adapterPosition = indexOfChild
                                }
                                if (viewGroup is ExpandableListView) {
                                    val packedPosition = viewGroup.getExpandableListPosition(adapterPosition)
                                    if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                                        if (adapterPosition < viewGroup.headerViewsCount) {
                                            debugPath += "/ELH[$adapterPosition]/$type[0]"
                                            elementPath += "/ELH[$adapterPosition]/$type[0]"
                                        } else {
                                            // Footer positions are counted from the first footer,
                                            // e.g. count 20 with 2 footers turns position 19 into
                                            // 1.
                                            adapterPosition -= viewGroup.count - viewGroup.footerViewsCount
                                            debugPath += "/ELF[$adapterPosition]/$type[0]"
                                            elementPath += "/ELF[$adapterPosition]/$type[0]"
                                        }
                                    } else {
                                        val group = ExpandableListView.getPackedPositionGroup(packedPosition)
                                        val child = ExpandableListView.getPackedPositionChild(packedPosition)
                                        if (child != -1) {
                                            if (positions == null) {
                                                positions = ArrayList(4)
                                            }
                                            positions!!.add(group.toString())
                                            positions!!.add(child.toString())
                                            // elementPath writes [-] so every row of a list shares
                                            // one path; the real group and child go into positions
                                            // and debugPath.
                                            elementPath += "/ELVG[-]/ELVC[-]/$type[0]"
                                            debugPath += "/ELVG[$group]/ELVC[$child]/$type[0]"
                                        } else {
                                            if (positions == null) {
                                                positions = ArrayList(4)
                                            }
                                            positions!!.add(group.toString())
                                            elementPath += ("/ELVG[-]/$type[0]")
                                            debugPath += "/ELVG[$group]/$type[0]"
                                        }
                                    }
                                } else if (viewGroup is AdapterView<*> || ViewGroupUtils.isRecyclerView(viewGroup) || ViewGroupUtils.hasViewPager && viewGroup is ViewPager || ViewGroupUtils.isLegacyRecyclerView(viewGroup) || ViewGroupUtils.hasLegacyViewPager && viewGroup is ViewPager) {
                                    val positionSuffix = viewGroup.getTag(R.id.applog_tag_view_list_position_suffix)
                                    if (positionSuffix is List<*>) {
                                        if (positionSuffix.size > 0) {
                                            // Wraps the position into the suffix list, e.g. 5
                                            // suffixes and position 7 use index 2; entries must be
                                            // String or null, or the cast throws.
                                            adapterPosition %= positionSuffix.size
                                            listPosition = ViewInfoUtils.parsePositionSuffix(positionSuffix[adapterPosition] as String?)
                                        }
                                    }
                                    if (positions == null) {
                                        positions = ArrayList(4)
                                    }
                                    positions!!.add(adapterPosition.toString())
                                    elementPath += ("/$type[-]")
                                    debugPath += "/$type[$adapterPosition]"
                                } else {
                                    // Children of a SwipeRefreshLayout always get [0] whatever
                                    // their index.
                                    val notSwipeRefresh = !ViewGroupUtils.hasSwipeRefreshLayout || viewGroup !is SwipeRefreshLayout
                                    val notLegacySwipeRefresh = !(ViewGroupUtils.hasLegacySwipeRefreshLayout && viewGroup is SwipeRefreshLayout)
                                    if (notSwipeRefresh && notLegacySwipeRefresh) {
                                        debugPath += "/$type[$adapterPosition]"
                                        elementPath += ("/$type[$adapterPosition]")
                                    } else {
                                        debugPath += "/$type[0]"
                                        elementPath += ("/$type[0]")
                                    }
                                }
                                val viewId = ViewInfoUtils.getViewId(view2, hasFindViewIdsTag)
                                if (viewId != null) {
                                    if (view2.getTag(R.id.applog_tag_internal_find_view_ids) != null) {
                                        hasFindViewIdsTag = true
                                    }
                                    debugPath += "#".plus(viewId)
                                    elementPath += ("#".plus(viewId))
                                }
                            }
                            // Only index 0 can be a non-ViewGroup, since every other entry was
                            // added as a ViewGroup.
                            if (view2 !is ViewGroup) {
                                break
                            }
                            viewRef3 = view2
                        }
                    }
                    val displayId = view.display?.displayId ?: 0
                    var elementType: String? = ""
                    var pageKey: String?
                    if (ViewInfoUtils.isMainDisplay(view.context, displayId)) {
                        val page = PageStack.getCurrentPage()
                        pageKey = if (page != null) page.pageKey else ""
                        if (TextUtils.isEmpty(pageKey)) {
                            // When the page stack gives no key, the activity class name is the
                            // page key.
                            pageKey = activity!!.javaClass.name
                        }
                    } else {
                        val pagesByDisplay = PageStack.pagesByDisplay
                        // Off the main display, the key is the last page recorded for that display
                        // id, or empty when none is recorded.
                        pageKey = if (pagesByDisplay.containsKey(displayId)) {
                            val pages = pagesByDisplay[displayId] as LinkedList<PageRecord>?
                            if (pages != null && !pages.isEmpty()) pages.last.pageKey else ""
                        } else {
                            ""
                        }
                    }
                    val width = view.width
                    val height = view.height
                    val pageTitle = ActivityNames.getTitle(activity)
                    val idTag = view.getTag(R.id.applog_tag_view_id)
                    // The tag must be a String or null; anything else makes the cast throw and the
                    // whole report is dropped by runSafely.
                    var elementId = idTag as String?
                    if (idTag == null || TextUtils.isEmpty(elementId)) {
                        elementId = if (view.id != View.NO_ID) {
                            try {
                                // A missing resource entry gives an empty id instead of failing
                                // the report.
                                view.resources.getResourceEntryName(view.id)
                            } catch (e: Resources.NotFoundException) {
                                ""
                            } catch (t: Throwable) {
                                Logger.global().logTaggedError(Collections.singletonList("WidgetUtils"), "Get view id failed", t)
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    // Order matters: CheckBox, RadioButton and ToggleButton are CompoundButtons,
                    // and those, Button and CheckedTextView are all TextViews, so subclasses are
                    // tested first. A CompoundButton that is neither Switch nor SwitchCompat keeps
                    // the empty type.
                    if (view is CheckBox) {
                        elementType = "CheckBox"
                    } else if (view is RadioButton) {
                        elementType = "RadioButton"
                    } else if (view is ToggleButton) {
                        elementType = "ToggleButton"
                    } else if (view is CompoundButton) {
                        if (ViewUtils.isInstanceOf(view, "android.widget.Switch")) {
                            elementType = "Switch"
                        } else if (ViewUtils.isInstanceOf(
                                view, "androidx.appcompat.widget.SwitchCompat",
                                "androidx.appcompat.widget.SwitchCompat"
                            )
                        ) {
                            elementType = "SwitchCompat"
                        }
                    } else if (view is Button) {
                        elementType = "Button"
                    } else if (view is CheckedTextView) {
                        elementType = "CheckedTextView"
                    } else if (view is TextView) {
                        elementType = "TextView"
                    } else if (view is ImageView) {
                        elementType = "ImageView"
                    } else if (view is RatingBar) {
                        elementType = "RatingBar"
                    } else if (view is SeekBar) {
                        elementType = "SeekBar"
                    } else if (view is Spinner) {
                        elementType = "Spinner"
                    } else {
                        // Looked up by name so the check works when the material library is
                        // absent; a lookup failure counts as not a tab view.
                        val isTabView = try {
                            val tabViewClass = ViewUtils.findClass(
                                "com.google.android.material.tabs.TabLayout\$TabView",
                                "com.google.android.material.tabs.TabLayout\$TabView"
                            )
                            tabViewClass != null && tabViewClass.isAssignableFrom(view.javaClass)
                        } catch (t: Throwable) {
                            Logger.global().logTaggedError(Collections.singletonList("WidgetUtils"), "Check isTabView failed", t)
                            false
                        }
                        if (isTabView) {
                            elementType = "TabLayout"
                        } else if (ViewUtils.isInstanceOf(
                                view, "com.google.android.material.navigation.NavigationView",
                                "com.google.android.material.navigation.NavigationView"
                            )
                        ) {
                            elementType = "NavigationView"
                        } else if (view is ViewGroup && ViewUtils.isInstanceOf(
                                view, "androidx.cardview.widget.CardView",
                                "androidx.cardview.widget.CardView"
                            )
                        ) {
                            elementType = "CardView"
                        } else if (view is ViewGroup && ViewUtils.isInstanceOf(
                                view, "com.google.android.material.navigation.NavigationView",
                                "com.google.android.material.navigation.NavigationView"
                            )
                        ) {
                            elementType = "NavigationView"
                        } else {
                            try {
                                // canonicalName is null for anonymous and local classes, so
                                // elementType can end up null.
                                elementType = view.javaClass.canonicalName
                            } catch (t: Throwable) {
                                Logger.global().logTaggedError(Collections.singletonList("WidgetUtils"), "getCanonicalName failed", t)
                            }
                        }
                    }
                    // Integer halves in view-local coordinates, e.g. a width of 101 gives 50.
                    val centerX = width / 2
                    val centerY = height / 2
                    val texts = ViewInfoUtils.getViewTexts(view, listPosition)
                    ViewElementInfo(
                        pageKey, pageTitle, elementPath, elementId, elementType,
                        width, height, centerX, centerY, texts, positions
                    )
                } else {
                    null
                }
            } else {
                null
            }
            val json = JSONObject()
            try {
                elementInfo!!.apply {
                    json.put("page_key", pageKey)
                    json.put("page_title", pageTitle)
                    json.put("element_path", elementPath)
                    json.put("element_width", width)
                    json.put("element_height", height)
                    json.put("element_id", elementId)
                    json.put("element_type", elementType)
                    // positions and texts are only written when non-empty.
                    if (!positions.isNullOrEmpty()) {
                        json.put("positions", JSONArray(positions))
                    }
                    if (texts != null && texts.isNotEmpty()) {
                        json.put("texts", JSONArray(texts))
                    }
                }
                // Custom properties are merged after the element fields are written.
                if (exposureData != null) {
                    exposureData.properties?.apply {
                        ViewUtils.mergeJson(this, json)
                    }
                }
            } catch (e: Exception) {
                appLog.logger.error(7, "JSON handle failed", e)
            }
            // Sent even when building the JSON failed, with whatever fields were put before the
            // failure.
            appLog.onEvent(eventName, json, 0)
        }
    }

    companion object {
        val defaultConfig = ViewExposureConfig(1f)
    }
}
