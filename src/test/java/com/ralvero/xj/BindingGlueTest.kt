/*
 * Checks the data-binding glue for one set of layouts under Robolectric with the app's theme. Each
 * layout must inflate to the expected generated binding class, and its root tag must map back to
 * the layout id. Included and named views must sit in the right binding fields, and bound values
 * must reach their views. The binding class names often differ from the layout names, so the
 * expected class for each layout is written out rather than derived.
 */
package com.ralvero.xj

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.*
import com.norbevex.basal.model.bean.AIStyleBean
import com.norbevex.basal.model.bean.FreeExampleBean
import com.norbevex.basal.model.bean.TaskDetailsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Layouts of the first half of the mapper, inflated through DataBindingUtil with their binding classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingGlueTest {
    /**
     * The themed wrapper lets theme attributes used in the layouts resolve during inflation.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<T>(inflater, layout, null, false).also { it.executePendingBindings() }

    @Test
    fun everyLayoutInflatesWithItsBindingClass() {
        mapOf(
            R.layout.about_activity to LightningTitleBinding::class.java,
            R.layout.configure_fragment to ConfigureFragmentBinding::class.java,
            R.layout.creation_result_activity to CreationResultActivityBinding::class.java,
            R.layout.free_example_fragment to FreeExamplesBinding::class.java,
            R.layout.home_examples_fragment to ExamplesFragmentBinding::class.java,
            R.layout.home_fragment to HomeFragmentBinding::class.java,
            R.layout.html_activity to CourseActivityBinding::class.java,
            R.layout.include_lightning_title to TitleBarShareBinding::class.java,
            R.layout.include_lightning_title_transparent to TitleBarOperationBinding::class.java,
            R.layout.item_creation_configure to ConfigureItemBinding::class.java,
            R.layout.item_creation_configure_styles_grid to ItemCreationConfigureStylesGridBinding::class.java,
            R.layout.item_creation_configure_styles_linear to AIStyleItemBinding::class.java,
            R.layout.item_free_example to ItemFreeExampleBinding::class.java,
            R.layout.item_home_category to CategoryItemViewBinding::class.java,
            R.layout.item_home_example_grid to ItemHomeExampleGridBinding::class.java,
            R.layout.item_home_example_linear to ItemHomeExampleLinearBinding::class.java,
            R.layout.item_home_example_title to ExampleItemBinding::class.java,
            R.layout.item_loading_code to TitleItemBinding::class.java,
        ).forEach { (layout, type) ->
            val binding = inflate<ViewDataBinding>(layout)
            // assertSame on the runtime class demands the exact generated class, not just a
            // compatible type.
            assertSame(type, binding.javaClass)
            // A root tag alone leads back to its layout, as DataBindingUtil.bind(view) needs.
            val name = RuntimeEnvironment.getApplication().resources.getResourceEntryName(layout)
            // For about_activity the tag looked up is layout/about_activity_0, which must give
            // back R.layout.about_activity.
            assertEquals(layout, DataBinderMapperImpl().getLayoutId("layout/${name}_0"))
        }
    }

    @Test
    fun screenFieldsHoldTheirViews() {
        // The instance is the LightningTitleBinding asserted above, read here through its
        // ContentBinding type; titleLayout is the included title bar's own binding.
        val about = inflate<ContentBinding>(R.layout.about_activity)
        assertEquals(R.id.iv_title_back, about.titleLayout.backIcon.id)
        assertEquals(R.id.tv_app_name, about.titleView.id)
        val examples = inflate<ExamplesBaseBinding>(R.layout.home_examples_fragment)
        assertEquals(R.id.rv_examples, examples.examplesList.id)
        assertEquals(R.id.rv_examples_linear, examples.linearList.id)
        val configure = inflate<EditFormBinding>(R.layout.configure_fragment)
        assertEquals(R.id.rv_scales, configure.scaleList.id)
        assertEquals(R.id.tv_text_count, configure.textCountText.id)
    }

    @Test
    fun boundValuesReachTheirViews() {
        // A title bar keeps the title the screen set; a bound title replaces it.
        val about = inflate<LightningTitleBinding>(R.layout.about_activity)
        about.titleLayout.titleText.text = "关于我们"
        // invalidateAll makes every expression run again, so a binding that wrote a title of its
        // own would overwrite the text set above.
        about.invalidateAll()
        about.executePendingBindings()
        assertEquals("关于我们", about.titleLayout.titleText.text.toString())
        // setVariable goes to the included binding directly, not through the outer one.
        about.titleLayout.setVariable(4, "设置")
        about.executePendingBindings()
        assertEquals("设置", about.titleLayout.titleText.text.toString())

        val style = inflate<AIStyleBaseBinding>(R.layout.item_creation_configure_styles_linear)
        style.style = AIStyleBean(1, "水彩", "", "", true)
        style.executePendingBindings()
        assertEquals("水彩", style.titleView.text.toString())
        // The fifth AIStyleBean argument, true here, shows up as the cover being selected.
        assertTrue(style.coverView.isSelected)

        val scale = inflate<AiStyleBaseBinding>(R.layout.item_creation_configure_styles_grid)
        scale.style = AIStyleBean(2, "9:16", "", "", true)
        scale.executePendingBindings()
        // The grid item marks its image as selected from the same flag.
        assertTrue(scale.imageView.isSelected)

        val code = inflate<TitleBaseBinding>(R.layout.item_loading_code)
        code.title = "Smart AI starts painting"
        code.executePendingBindings()
        // titleText is read through the concrete TitleItemBinding class.
        assertEquals("Smart AI starts painting", (code as TitleItemBinding).titleText.text.toString())

        val example = inflate<FreeExampleBinding>(R.layout.item_free_example)
        // The example is bound by variable id through setVariable rather than through a typed
        // setter.
        example.setVariable(3, FreeExampleBean(1, "雪山下的湖", "", "", 1, 1, 1, false))
        example.executePendingBindings()
        assertEquals("雪山下的湖", example.titleView.text.toString())

        val result = inflate<CreationResultBinding>(R.layout.creation_result_activity)
        val anyStyle = AIStyleBean(1, "", "", "", false)
        result.taskDetails = TaskDetailsBean("T1", "海边的小镇", anyStyle, anyStyle, anyStyle, 2, "", "")
        result.executePendingBindings()
        assertEquals("海边的小镇", result.descriptionText.text.toString())
        // The task's second argument fills both the description and the subtitle.
        assertEquals("海边的小镇", result.subtitleText.text.toString())
    }
}
