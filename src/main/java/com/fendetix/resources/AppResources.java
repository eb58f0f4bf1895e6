/*
 * Holds integer identifiers for layouts and views, grouped into two nested holder classes. The
 * classes have no methods: callers read the static int fields directly. Most fields are
 * compile-time constants, and javac copies their values into any class that uses them. Fields
 * declared without an initializer are blank finals, assigned once in their class's static block.
 * They are read at run time and initialize the holder class on first access.
 */
package com.fendetix.resources;

/**
 * Application resources id names.
 */
public final class AppResources {

    /**
     * Resources id names for layouts.
     */
    public static final class LayoutIds {

        /**
         * Blank final, assigned in the static block below. Because it has no initializer, it is
         * not a compile-time constant. Other classes read it at run time instead of inlining it,
         * and it cannot be used as a switch case label.
         */
        public static final int activity_main;
        /**
         * A compile-time constant. Callers compiled against this class keep their own copy of the
         * number, so changing it here has no effect on them until they are recompiled.
         */
        public static final int activity_list = 2131427355;
        /**
         * Another blank final. Leaving it unassigned in the static block, or assigning it twice,
         * is a compile error, which keeps each of these fields set exactly once.
         */
        public static final int fragment_base_list;
        public static final int view_snack_bar = 2131427431;
        public static final int view_search_list = 2131427430;
        public static final int row_spinner;
        public static final int view_toolbar = 2131427432;
        public static final int layout_drawer = 2131427384;

        /**
         * From here to the end of the class, each field is an ordinary constant initializer with
         * its own literal. Nothing in this class checks these numbers against each other or
         * against the layouts they name, so a wrong value only shows up where it is used.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        /**
         * The design_menu_item_action_area name in this group also exists in ViewIds with a
         * different value. Code that statically imports both holders must qualify that name to
         * choose one.
         */
        public static final int design_bottom_navigation_item = 2131427358;
        public static final int design_bottom_sheet_dialog = 2131427359;
        public static final int design_layout_snackbar = 2131427360;
        public static final int design_layout_snackbar_include = 2131427361;
        public static final int design_layout_tab_icon = 2131427362;
        public static final int design_layout_tab_text = 2131427363;
        public static final int design_menu_item_action_area = 2131427364;
        public static final int design_navigation_item = 2131427365;
        public static final int design_navigation_item_header = 2131427366;
        public static final int design_navigation_item_separator = 2131427367;
        public static final int design_navigation_item_subheader = 2131427368;
        public static final int design_navigation_menu = 2131427369;
        public static final int design_navigation_menu_item = 2131427370;
        public static final int design_text_input_password_icon = 2131427371;
        /**
         * Fields here can be reordered freely. Their declaration order does not affect their
         * values, because each one carries its own literal.
         */
        public static final int notification_action = 2131427386;
        public static final int notification_action_tombstone = 2131427387;
        public static final int notification_media_action = 2131427388;
        public static final int notification_media_cancel_action = 2131427389;
        public static final int notification_template_big_media = 2131427390;
        public static final int notification_template_big_media_custom = 2131427391;
        public static final int notification_template_big_media_narrow = 2131427392;
        public static final int notification_template_big_media_narrow_custom = 2131427393;
        public static final int notification_template_custom_big = 2131427394;
        public static final int notification_template_icon_group = 2131427395;
        public static final int notification_template_lines_media = 2131427396;
        public static final int notification_template_media = 2131427397;
        public static final int notification_template_media_custom = 2131427398;
        public static final int notification_template_part_chronometer = 2131427399;
        public static final int notification_template_part_time = 2131427400;
        public static final int select_dialog_item_material = 2131427423;
        public static final int select_dialog_multichoice_material = 2131427424;
        public static final int select_dialog_singlechoice_material = 2131427425;
        public static final int support_simple_spinner_dropdown_item = 2131427426;

        static {
            // This block runs once, when LayoutIds is first initialized, before any of these three
            // fields can be read. Every blank final in the class must be assigned here, once each,
            // or the class will not compile.
            activity_main = 2131427356;
            fragment_base_list = 2131427373;
            row_spinner = 2131427421;
        }
    }

    /**
     * Resource id names for views.
     */
    public static final class ViewIds {

        /**
         * The first five fields are blank finals, as are content_frame and progress_container
         * further down. All seven get their values in this class's static block, so they behave as
         * run-time reads, not inlined constants.
         */
        public static final int list;
        public static final int progress;
        public static final int progress_label;
        public static final int swipe_to_refresh;
        public static final int toolbar;

        /**
         * Constant initializers like this one are inlined into callers at compile time. The blank
         * finals above are not, so the two kinds differ in how a changed value reaches
         * already-compiled code.
         */
        public static final int action0 = 2131296268;
        public static final int action_bar = 2131296269;
        public static final int action_bar_activity_content = 2131296270;
        public static final int action_bar_container = 2131296271;
        public static final int action_bar_root = 2131296272;
        public static final int action_bar_spinner = 2131296273;
        public static final int action_bar_subtitle = 2131296274;
        public static final int action_bar_title = 2131296275;
        public static final int action_container = 2131296277;
        public static final int action_context_bar = 2131296278;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_menu_divider = 2131296282;
        public static final int action_menu_presenter = 2131296283;
        public static final int action_mode_bar = 2131296284;
        public static final int action_mode_bar_stub = 2131296285;
        public static final int action_mode_close_button = 2131296286;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int activity_chooser_view_content = 2131296293;
        public static final int add = 2131296294;
        public static final int alertTitle = 2131296298;
        public static final int all = 2131296299;
        public static final int always = 2131296300;
        public static final int auto = 2131296304;
        public static final int beginning = 2131296307;
        public static final int bottom = 2131296310;
        public static final int buttonPanel = 2131296322;
        public static final int cancel_action = 2131296323;
        public static final int center = 2131296324;
        public static final int center_horizontal = 2131296325;
        public static final int center_vertical = 2131296326;
        public static final int checkbox = 2131296329;
        public static final int chronometer = 2131296330;
        public static final int clip_horizontal = 2131296331;
        public static final int clip_vertical = 2131296332;
        public static final int collapseActionView = 2131296333;
        public static final int contentPanel = 2131296341;
        public static final int contentView = 2131296342;
        /**
         * Declared among the constants but left blank. Its value comes from the static block at
         * the end of ViewIds.
         */
        public static final int content_frame;
        public static final int custom = 2131296346;
        public static final int customPanel = 2131296347;
        public static final int decor_content_parent = 2131296349;
        public static final int default_activity_button = 2131296350;
        public static final int design_bottom_sheet = 2131296352;
        public static final int design_menu_item_action_area = 2131296353;
        public static final int design_menu_item_action_area_stub = 2131296354;
        public static final int design_menu_item_text = 2131296355;
        public static final int design_navigation_view = 2131296356;
        public static final int disableHome = 2131296365;
        public static final int drawer_container = 2131296367;
        public static final int drawer_layout = 2131296368;
        public static final int edit_query = 2131296369;
        public static final int end = 2131296370;
        public static final int end_padder = 2131296371;
        public static final int enterAlways = 2131296372;
        public static final int enterAlwaysCollapsed = 2131296373;
        public static final int errorView = 2131296374;
        public static final int exitUntilCollapsed = 2131296375;
        public static final int expand_activities_button = 2131296376;
        public static final int expanded_menu = 2131296378;
        public static final int fill = 2131296380;
        public static final int fill_horizontal = 2131296381;
        public static final int fill_vertical = 2131296382;
        public static final int fixed = 2131296383;
        /**
         * The field names match the identifiers exactly, mixing camelCase and snake_case, so
         * lookups must use them as written.
         */
        public static final int home = 2131296386;
        public static final int homeAsUp = 2131296387;
        public static final int icon = 2131296388;
        public static final int icon_group = 2131296389;
        public static final int ifRoom = 2131296390;
        public static final int image = 2131296391;
        public static final int info = 2131296393;
        public static final int item_touch_helper_previous_elevation = 2131296395;
        public static final int largeLabel = 2131296396;
        public static final int left = 2131296397;
        public static final int line1 = 2131296398;
        public static final int line3 = 2131296399;
        public static final int listMode = 2131296401;
        public static final int list_item = 2131296402;
        public static final int loadingView = 2131296403;
        public static final int loading_container = 2131296404;
        public static final int loading_progress = 2131296405;
        public static final int loading_text = 2131296406;
        public static final int masked = 2131296414;
        public static final int media_actions = 2131296416;
        public static final int middle = 2131296419;
        public static final int mini = 2131296420;
        public static final int multiply = 2131296422;
        public static final int nav_list = 2131296427;
        public static final int navigation_header_container = 2131296428;
        public static final int never = 2131296429;
        public static final int none = 2131296431;
        public static final int normal = 2131296432;
        public static final int notification_background = 2131296433;
        public static final int notification_main_column = 2131296434;
        public static final int notification_main_column_container = 2131296435;
        public static final int parallax = 2131296439;
        public static final int parentPanel = 2131296440;
        public static final int pin = 2131296442;
        /**
         * Blank final, like content_frame; it is assigned in the static block below together with
         * progress and progress_label.
         */
        public static final int progress_container;
        public static final int progress_circular = 2131296445;
        public static final int progress_horizontal = 2131296447;
        public static final int radio = 2131296450;
        public static final int right = 2131296455;
        public static final int right_icon = 2131296456;
        public static final int right_side = 2131296457;
        public static final int screen = 2131296462;
        public static final int scroll = 2131296463;
        public static final int scrollIndicatorDown = 2131296464;
        public static final int scrollIndicatorUp = 2131296465;
        public static final int scrollView = 2131296466;
        public static final int scrollable = 2131296467;
        public static final int search_badge = 2131296469;
        public static final int search_bar = 2131296470;
        public static final int search_button = 2131296471;
        public static final int search_close_btn = 2131296472;
        public static final int search_edit_frame = 2131296473;
        public static final int search_go_btn = 2131296474;
        public static final int search_mag_icon = 2131296475;
        public static final int search_plate = 2131296476;
        public static final int search_src_text = 2131296477;
        public static final int search_voice_btn = 2131296478;
        public static final int select_dialog_listview = 2131296479;
        public static final int shortcut = 2131296481;
        public static final int showCustom = 2131296482;
        public static final int showHome = 2131296483;
        public static final int showTitle = 2131296484;
        public static final int smallLabel = 2131296486;
        /**
         * These three snack_bar fields are not declared in ascending value order, so the position
         * of a field says nothing about its value.
         */
        public static final int snack_bar_text = 2131296490;
        public static final int snack_bar_enable = 2131296488;
        public static final int snack_bar_ignore = 2131296489;
        public static final int snackbar_action = 2131296491;
        public static final int snackbar_text = 2131296492;
        public static final int snap = 2131296493;
        public static final int spacer = 2131296494;
        public static final int split_action_bar = 2131296495;
        public static final int src_atop = 2131296496;
        public static final int src_in = 2131296497;
        public static final int src_over = 2131296498;
        public static final int start = 2131296499;
        public static final int status_bar_latest_event_content = 2131296500;
        public static final int submenuarrow = 2131296504;
        public static final int submit_area = 2131296505;
        public static final int tabMode = 2131296507;
        public static final int text = 2131296509;
        /**
         * Each ViewIds field is independent of the LayoutIds fields. Names in the two holders
         * never refer to each other, even when they look alike.
         */
        public static final int text2 = 2131296510;
        public static final int textSpacerNoButtons = 2131296511;
        public static final int textSpacerNoTitle = 2131296512;
        public static final int text_input_password_toggle = 2131296514;
        public static final int textinput_counter = 2131296515;
        public static final int textinput_error = 2131296516;
        public static final int time = 2131296517;
        public static final int title = 2131296518;
        public static final int titleDividerNoCustom = 2131296519;
        public static final int title_template = 2131296520;
        public static final int top = 2131296525;
        public static final int topPanel = 2131296526;
        public static final int touch_outside = 2131296527;
        public static final int transition_current_scene = 2131296528;
        public static final int transition_scene_layoutid_cache = 2131296531;
        public static final int up = 2131296536;
        public static final int useLogo = 2131296537;
        public static final int view_offset_helper = 2131296539;
        public static final int visible = 2131296542;
        public static final int withText = 2131296543;
        public static final int wrap_content = 2131296544;

        static {
            // This runs once, when ViewIds is first initialized. Reading any of the seven blank
            // finals from another class triggers that initialization, and each must be assigned
            // exactly once here for the class to compile. Reading only the inlined constants from
            // other classes does not initialize ViewIds at all.
            content_frame = 2131296343;
            list = 2131296400;
            progress = 2131296444;
            progress_container = 2131296446;
            progress_label = 2131296448;
            swipe_to_refresh = 2131296506;
            toolbar = 2131296524;
        }
    }
}
