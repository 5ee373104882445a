/*
 * Maps seventy layout names to int constants in one unbroken run: the names are declared in
 * alphabetical order, and each value is one above the previous, from 2130903040 to 2130903109.
 * Each field is static final and set to a literal, so Java treats it as a compile-time constant
 * and copies its value into any class that uses it; a changed value only reaches those classes
 * once they are recompiled. Because the values are distinct, the names can also serve as switch
 * case labels.
 */
package sparking.photo.blender.withoverlay.lions.editor;

/**
 * Declares no constructor, so Java supplies a default public one; there is no instance state, and
 * the fields are reached through the class name.
 */
public final class LayoutIds {
    /**
     * The abc_ group fills the first twenty-five values, 2130903040 through 2130903064.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * The activity_ entries start here: activity_creation is 25 above the base, one past the last
     * abc_ value.
     */
    public static final int activity_creation = 2130903065;
    public static final int activity_display_final_image = 2130903066;
    public static final int activity_edit_effect = 2130903067;
    public static final int activity_share_image = 2130903068;
    /**
     * A worked check of the run: adjust_blender is the thirtieth entry, so its value is 2130903040
     * + 29 = 2130903069.
     */
    public static final int adjust_blender = 2130903069;
    public static final int background_image = 2130903070;
    public static final int crop_image_view = 2130903071;
    public static final int crop_view = 2130903072;
    /**
     * The eleven design_ entries take 2130903073 through 2130903083.
     */
    public static final int design_layout_snackbar = 2130903073;
    public static final int design_layout_snackbar_include = 2130903074;
    public static final int design_layout_tab_icon = 2130903075;
    public static final int design_layout_tab_text = 2130903076;
    public static final int design_menu_item_action_area = 2130903077;
    public static final int design_navigation_item = 2130903078;
    public static final int design_navigation_item_header = 2130903079;
    public static final int design_navigation_item_separator = 2130903080;
    public static final int design_navigation_item_subheader = 2130903081;
    public static final int design_navigation_menu = 2130903082;
    public static final int design_navigation_menu_item = 2130903083;
    public static final int main_activity = 2130903084;
    public static final int main_rowimage_listadapter = 2130903085;
    public static final int nice_activity = 2130903086;
    public static final int nice_list_appstore = 2130903087;
    /**
     * The eight notification_ entries take 2130903088 through 2130903095.
     */
    public static final int notification_media_action = 2130903088;
    public static final int notification_media_cancel_action = 2130903089;
    public static final int notification_template_big_media = 2130903090;
    public static final int notification_template_big_media_narrow = 2130903091;
    public static final int notification_template_lines = 2130903092;
    public static final int notification_template_media = 2130903093;
    public static final int notification_template_part_chronometer = 2130903094;
    public static final int notification_template_part_time = 2130903095;
    public static final int overlaycamera = 2130903096;
    public static final int photoblendercamera = 2130903097;
    /**
     * The four place_autocomplete_ entries take 2130903098 through 2130903101.
     */
    public static final int place_autocomplete_fragment = 2130903098;
    public static final int place_autocomplete_item_powered_by_google = 2130903099;
    public static final int place_autocomplete_item_prediction = 2130903100;
    public static final int place_autocomplete_progress = 2130903101;
    public static final int seekbar_view = 2130903102;
    /**
     * Alphabetical order puts select_dialog_item before select_dialog_multichoice and
     * select_image_dialog after all three select_dialog_ entries, and the values follow that same
     * order.
     */
    public static final int select_dialog_item_material = 2130903103;
    public static final int select_dialog_multichoice_material = 2130903104;
    public static final int select_dialog_singlechoice_material = 2130903105;
    public static final int select_image_dialog = 2130903106;
    public static final int sparking_activity_splash = 2130903107;
    public static final int support_simple_spinner_dropdown_item = 2130903108;
    /**
     * The last entry closes the run at 2130903109, 69 above the first. Inserting a name in order
     * above it while keeping the run unbroken would shift every later value by one.
     */
    public static final int test_image_view_with_delete = 2130903109;
}
