/*
 * Turns a layout resource id plus an inflated root view into the generated binding object paired
 * with that layout, and answers the other lookups the data binding runtime asks of a mapper. A
 * static table gives each of the 42 handled layouts a small index from 1 to 42. getDataBinder
 * looks that index up, checks that the root view's tag is exactly "layout/<name>_0" for that
 * layout, and constructs the binding class paired with it. getLayoutId goes the other way,
 * resolving a tag to a layout id by reflection on R.layout and keeping it only when the same table
 * holds it. collectDependencies supplies three further mappers, and convertBrIdToString turns a
 * variable index into its name; the table is filled once in a static initializer and the methods
 * here only read it.
 */
package com.ralvero.xj;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AIStyleItemBinding;
import app.databinding.UserCommentItemBinding;
import app.databinding.SplashBinding;
import app.databinding.LightningTitleBinding;
import app.databinding.ItemFreeExampleBinding;
import app.databinding.LoginActivityBinding;
import app.databinding.MemberPackageDetailBinding;
import app.databinding.ConfigureFragmentBinding;
import app.databinding.CategoryItemViewBinding;
import app.databinding.LogoutPopupBinding;
import app.databinding.VipPackageRecyclerViewBinding;
import app.databinding.CreationActivityBinding;
import app.databinding.ItemHomeExampleGridBinding;
import app.databinding.MainActivityBinding;
import app.databinding.VipRetentionDialogBinding;
import app.databinding.CreationResultActivityBinding;
import app.databinding.ItemHomeExampleLinearBinding;
import app.databinding.MemberActivityBinding;
import app.databinding.TitleItemBinding;
import app.databinding.FreeExamplesBinding;
import app.databinding.ExampleItemBinding;
import app.databinding.MessageFragmentBinding;
import app.databinding.ExamplesFragmentBinding;
import app.databinding.MineFragmentBindingImpl;
import app.databinding.HomeFragmentBinding;
import app.databinding.TaskItemBinding;
import app.databinding.PaintingDetailsActivityBinding;
import app.databinding.CourseActivityBinding;
import app.databinding.ItemMineDoingRecordBinding;
import app.databinding.MenuItemBinding;
import app.databinding.TaskImageBinding;
import app.databinding.TaskListBinding;
import app.databinding.TitleBarShareBinding;
import app.databinding.ItemMineFinishedRecordBinding;
import app.databinding.SettingActivityBinding;
import app.databinding.TitleBarOperationBinding;
import app.databinding.ItemMineMessageBinding;
import app.databinding.ShowPrivacyDialogBinding;
import app.databinding.ConfigureItemBinding;
import app.databinding.TaskCardBinding;
import app.databinding.ShowPrivacyOutDialogBinding;
import app.databinding.ItemCreationConfigureStylesGridBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for this module's layouts; each handled layout needs both an entry in LAYOUT_IDS and a
 * matching case in getDataBinder, and the two must use the same index.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal indices used by the switch below
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(42);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
        // has to stay free to mean "not a layout of this mapper"; every caller below tests for a
        // value above 0.
        LAYOUT_IDS.put(R.layout.about_activity, 1);
        LAYOUT_IDS.put(R.layout.configure_fragment, 2);
        LAYOUT_IDS.put(R.layout.creation_activity, 3);
        LAYOUT_IDS.put(R.layout.creation_result_activity, 4);
        LAYOUT_IDS.put(R.layout.free_example_fragment, 5);
        LAYOUT_IDS.put(R.layout.home_examples_fragment, 6);
        LAYOUT_IDS.put(R.layout.home_fragment, 7);
        LAYOUT_IDS.put(R.layout.html_activity, 8);
        LAYOUT_IDS.put(R.layout.include_lightning_title, 9);
        LAYOUT_IDS.put(R.layout.include_lightning_title_transparent, 10);
        LAYOUT_IDS.put(R.layout.item_creation_configure, 11);
        LAYOUT_IDS.put(R.layout.item_creation_configure_styles_grid, 12);
        LAYOUT_IDS.put(R.layout.item_creation_configure_styles_linear, 13);
        LAYOUT_IDS.put(R.layout.item_free_example, 14);
        LAYOUT_IDS.put(R.layout.item_home_category, 15);
        LAYOUT_IDS.put(R.layout.item_home_example_grid, 16);
        LAYOUT_IDS.put(R.layout.item_home_example_linear, 17);
        LAYOUT_IDS.put(R.layout.item_home_example_title, 18);
        LAYOUT_IDS.put(R.layout.item_loading_code, 19);
        LAYOUT_IDS.put(R.layout.item_mine_bigger_finished_painting, 20);
        LAYOUT_IDS.put(R.layout.item_mine_doing_record, 21);
        LAYOUT_IDS.put(R.layout.item_mine_finished_painting, 22);
        LAYOUT_IDS.put(R.layout.item_mine_finished_record, 23);
        LAYOUT_IDS.put(R.layout.item_mine_message, 24);
        LAYOUT_IDS.put(R.layout.item_mine_painting_doing_painting, 25);
        LAYOUT_IDS.put(R.layout.item_user_comment, 26);
        LAYOUT_IDS.put(R.layout.login_activity, 27);
        LAYOUT_IDS.put(R.layout.logout_popup, 28);
        LAYOUT_IDS.put(R.layout.main_activity, 29);
        LAYOUT_IDS.put(R.layout.member_activity, 30);
        LAYOUT_IDS.put(R.layout.message_activity, 31);
        LAYOUT_IDS.put(R.layout.mine_fragment, 32);
        LAYOUT_IDS.put(R.layout.painting_details_activity, 33);
        LAYOUT_IDS.put(R.layout.profile_menu_item, 34);
        LAYOUT_IDS.put(R.layout.record_activity, 35);
        LAYOUT_IDS.put(R.layout.setting_activity, 36);
        LAYOUT_IDS.put(R.layout.show_privacy_dialog, 37);
        LAYOUT_IDS.put(R.layout.show_privacy_out_dialog, 38);
        LAYOUT_IDS.put(R.layout.splash_activity, 39);
        LAYOUT_IDS.put(R.layout.vip_package_flat_recycler_item, 40);
        LAYOUT_IDS.put(R.layout.vip_package_recycler_view, 41);
        // The last index, 42, equals the capacity passed to the SparseIntArray, so the table is
        // filled without growing; a new layout would take index 43 and needs a case 43 in
        // getDataBinder, or the lookup finds it but the switch falls through to the null return.
        LAYOUT_IDS.put(R.layout.vip_retention_dialog, 42);
    }

    /**
     * Returns the mappers whose layouts are handled outside this class, so a lookup this class
     * answers with null or 0 can be tried against them instead.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list with new mapper instances is built on every call, sized for exactly the three
        // entries added below; the first one comes from the data binding library's own base
        // adapters.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        result.add(new com.norbevex.basal.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. Example: layoutId R.layout.home_fragment maps
     * to index 7, the tag must equal "layout/home_fragment_0", and a HomeFragmentBinding is
     * returned; a layoutId missing from the table maps to 0 and the method returns null without
     * touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Missing keys read as 0, which the next test treats as a layout this class does not
        // handle.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only once the layout is known to be handled, so views of other
            // layouts can have any tag or none.
            final Object tag = view.getTag();
            // A handled layout without a root tag cannot be matched to a binding at all, so this
            // fails with a RuntimeException before any case is chosen.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The expected string is the receiver of equals, so a tag that is not a
                    // String, or a String with any other text such as a different suffix or a
                    // resource qualifier in the folder part, never matches; the exception then
                    // shows what the view carried through the tag's string form.
                    if(!"layout/about_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
                    } else {
                        // The binding's constructor gets the same component and root view that
                        // were passed in; what each binding class does with them is up to that
                        // class.
                        return new LightningTitleBinding(bindingComponent, view);
                    }
                case 2:
                    if(!"layout/configure_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for configure_fragment is invalid. Received: " + tag);
                    } else {
                        return new ConfigureFragmentBinding(bindingComponent, view);
                    }
                case 3:
                    if(!"layout/creation_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for creation_activity is invalid. Received: " + tag);
                    }else {
                        return new CreationActivityBinding(bindingComponent, view);
                    }
                case 4:
                    if(!"layout/creation_result_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for creation_result_activity is invalid. Received: " + tag);
                    }else {
                        return new CreationResultActivityBinding(bindingComponent,view);
                    }
                case 5:
                    if(!"layout/free_example_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for free_example_fragment is invalid. Received: " + tag);
                    }else{
                        return new FreeExamplesBinding(bindingComponent,view);
                    }
                case 6:
                    if(!"layout/home_examples_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for home_examples_fragment is invalid. Received: " + tag);
                    }else{
                        // Each case follows the same pattern: an exact tag check for that layout,
                        // then a binding built from the same two arguments, so a mismatch for one
                        // layout never falls through to another case.
                        return new ExamplesFragmentBinding(bindingComponent, view);
                    }
                case 7:
                    if(!"layout/home_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
                    }else{
                        return new HomeFragmentBinding(bindingComponent,view);
                    }
                case 8:
                    if(!"layout/html_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for html_activity is invalid. Received: " + tag);
                    }else{
                        return new CourseActivityBinding(bindingComponent,view);
                    }
                case 9:
                    if(!"layout/include_lightning_title_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for include_lightning_title is invalid. Received: " + tag);
                    }else{
                        return new TitleBarShareBinding(bindingComponent,view);
                    }
                case 10:
                    if(!"layout/include_lightning_title_transparent_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for include_lightning_title_transparent is invalid. Received: " + tag);
                    }else{
                        return new TitleBarOperationBinding(bindingComponent,view);
                    }
                case 11:
                    if(!"layout/item_creation_configure_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_creation_configure is invalid. Received: " + tag);
                    }else{
                        return new ConfigureItemBinding(bindingComponent,view);
                    }
                case 12:
                    if(!"layout/item_creation_configure_styles_grid_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_creation_configure_styles_grid is invalid. Received: " + tag);
                    }else{
                        return new ItemCreationConfigureStylesGridBinding(bindingComponent,view);
                    }
                case 13:
                    if(!"layout/item_creation_configure_styles_linear_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_creation_configure_styles_linear is invalid. Received: " + tag);
                    }else{
                        return new AIStyleItemBinding(bindingComponent,view);
                    }
                case 14:
                    if(!"layout/item_free_example_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_free_example is invalid. Received: " + tag);
                    }else{
                        return new ItemFreeExampleBinding(bindingComponent,view);
                    }
                case 15:
                    if(!"layout/item_home_category_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_home_category is invalid. Received: " + tag);
                    }else{
                        return new CategoryItemViewBinding(bindingComponent,view);
                    }
                case 16:
                    if(!"layout/item_home_example_grid_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_home_example_grid is invalid. Received: " + tag);
                    }else{
                        return new ItemHomeExampleGridBinding(bindingComponent,view);
                    }
                case 17:
                    if(!"layout/item_home_example_linear_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_home_example_linear is invalid. Received: " + tag);
                    }else{
                        return new ItemHomeExampleLinearBinding(bindingComponent,view);
                    }
                case 18:
                    if(!"layout/item_home_example_title_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_home_example_title is invalid. Received: " + tag);
                    }else{
                        return new ExampleItemBinding(bindingComponent,view);
                    }
                case 19:
                    if(!"layout/item_loading_code_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_loading_code is invalid. Received: " + tag);
                    }else{
                        return new TitleItemBinding(bindingComponent,view);
                    }
                case 20:
                    if(!"layout/item_mine_bigger_finished_painting_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_mine_bigger_finished_painting is invalid. Received: " + tag);
                    }else{
                        return new TaskItemBinding(bindingComponent,view);
                    }
                case 21:
                    if(!"layout/item_mine_doing_record_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_mine_doing_record is invalid. Received: " + tag);
                    }else{
                        return new ItemMineDoingRecordBinding(bindingComponent,view);
                    }
                case 22:
                    if(!"layout/item_mine_finished_painting_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_mine_finished_painting is invalid. Received: " + tag);
                    }else{
                        return new TaskImageBinding(bindingComponent,view);
                    }
                case 23:
                    if(!"layout/item_mine_finished_record_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_mine_finished_record is invalid. Received: " + tag);
                    }else{
                        return new ItemMineFinishedRecordBinding(bindingComponent,view);
                    }
                case 24:
                    if(!"layout/item_mine_message_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_mine_message is invalid. Received: " + tag);
                    }else{
                        return new ItemMineMessageBinding(bindingComponent,view);
                    }
                case 25:
                    if(!"layout/item_mine_painting_doing_painting_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_mine_painting_doing_painting is invalid. Received: " + tag);
                    }else{
                        return new TaskCardBinding(bindingComponent,view);
                    }
                case 26:
                    if(!"layout/item_user_comment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for item_user_comment is invalid. Received: " + tag);
                    }else{
                        return new UserCommentItemBinding(bindingComponent,view);
                    }
                case 27:
                    if(!"layout/login_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                    }else{
                        return new LoginActivityBinding(bindingComponent,view);
                    }
                case 28:
                    if(!"layout/logout_popup_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for logout_popup is invalid. Received: " + tag);
                    }else{
                        return new LogoutPopupBinding(bindingComponent,view);
                    }
                case 29:
                    if(!"layout/main_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                    }else{
                        return new MainActivityBinding(bindingComponent,view);
                    }
                case 30:
                    if(!"layout/member_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for member_activity is invalid. Received: " + tag);
                    }else{
                        return new MemberActivityBinding(bindingComponent,view);
                    }
                case 31:
                    if(!"layout/message_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for message_activity is invalid. Received: " + tag);
                    }else{
                        return new MessageFragmentBinding(bindingComponent,view);
                    }
                case 32:
                    if(!"layout/mine_fragment_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
                    }else{
                        // This case constructs a class whose name ends in Impl, while the other
                        // cases use the plain binding class names, so a rename of this layout's
                        // binding class has to be matched here.
                        return new MineFragmentBindingImpl(bindingComponent,view);
                    }
                case 33:
                    if(!"layout/painting_details_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for painting_details_activity is invalid. Received: " + tag);
                    }else{
                        return new PaintingDetailsActivityBinding(bindingComponent,view);
                    }
                case 34:
                    if(!"layout/profile_menu_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for profile_menu_item is invalid. Received: " + tag);
                    }else{
                        return new MenuItemBinding(bindingComponent,view);
                    }
                case 35:
                    if(!"layout/record_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for record_activity is invalid. Received: " + tag);
                    }else{
                        return new TaskListBinding(bindingComponent,view);
                    }
                case 36:
                    if(!"layout/setting_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
                    }else{
                        return new SettingActivityBinding(bindingComponent,view);
                    }
                case 37:
                    if(!"layout/show_privacy_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for show_privacy_dialog is invalid. Received: " + tag);
                    }else{
                        return new ShowPrivacyDialogBinding(bindingComponent,view);
                    }
                case 38:
                    if(!"layout/show_privacy_out_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for show_privacy_out_dialog is invalid. Received: " + tag);
                    }else{
                        return new ShowPrivacyOutDialogBinding(bindingComponent,view);
                    }
                case 39:
                    if(!"layout/splash_activity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                    }else{
                        return new SplashBinding(bindingComponent,view);
                    }
                case 40:
                    if(!"layout/vip_package_flat_recycler_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for vip_package_flat_recycler_item is invalid. Received: " + tag);
                    }else{
                        return new MemberPackageDetailBinding(bindingComponent,view);
                    }
                case 41:
                    if(!"layout/vip_package_recycler_view_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for vip_package_recycler_view is invalid. Received: " + tag);
                    }else{
                        return new VipPackageRecyclerViewBinding(bindingComponent,view);
                    }
                // Highest index in the table; a new case added after it must use the index its
                // layout was given in the static initializer.
                case 42:
                    if(!"layout/vip_retention_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for vip_retention_dialog is invalid. Received: " + tag);
                    }else{
                        return new VipRetentionDialogBinding(bindingComponent,view);
                    }
            }
        }
        // Reached when the layout id is not in the table, or when an index in the table has no
        // case in the switch; either way this mapper offers no binding.
        return null;
    }

    /**
     * Variant for a layout whose root is several views. It returns null for a null or empty array,
     * and for a handled layout it throws only when the first view has no tag; in every other case
     * it returns null, and only views[0] is ever read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first so that views[0] below is always a valid index.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only the first view's tag is tested, and only for layouts in the table; ids not in the
        // table skip the check.
        if(localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Returns the layout id for a root tag "layout/<layout name>_0", or 0 when the tag names no
     * layout of this mapper. DataBindingUtil.bind(view) finds the binding class through it.
     */
    @Override
    public int getLayoutId(String tag) {
        // The three tests guarantee a prefix of seven characters ("layout/") and a suffix of two
        // ("_0"), which the substring below cuts off; the prefix ends in "/" and the suffix starts
        // with "_", so they cannot overlap and the shortest accepted tag, "layout/_0", has length
        // 9.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // A name with no field in R.layout, including the empty name left by "layout/_0", throws
        // NoSuchFieldException, which the catch turns into 0.
        try {
            // Example: "layout/home_fragment_0" gives substring(7, 20) = "home_fragment", whose
            // static int field R.layout.home_fragment is read with getInt(null) because no
            // instance is needed for a static field.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A real R.layout field is still rejected when that layout has no entry in LAYOUT_IDS,
            // so tags of layouts handled by other mappers return 0 here rather than an id this
            // class cannot bind.
            return LAYOUT_IDS.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    // Names of the variable ids the binding classes use: 1 click handler, 2 task details, 3 item
    // model, 4 title text and 5 view model.
    private static final String[] BR_NAMES = {"_all", "clickProxy", "taskDetails", "model", "title", "viewModel"};

    /**
     * Translates a variable index into its name by direct lookup in BR_NAMES, with no table
     * search.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Only indices 0 to 5 are valid, with 0 giving "_all" and 3 giving "model"; a negative
        // index or one of 6 or more returns null rather than throwing
        // ArrayIndexOutOfBoundsException.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
