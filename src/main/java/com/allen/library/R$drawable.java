/*
 * Maps drawable names to the integer IDs that Android resource lookups take, kept as public static
 * final int fields on a final holder class that cannot be instantiated. Callers pass a field such
 * as abc_btn_check_material to a Resources or Context drawable lookup, and the platform resolves
 * that number against the packaged resource table, so each value has to match that table exactly.
 * There are no methods or mutable state; the only static initializer runs once when the class
 * loads and sets just selector_white. Every ID shares the high bits 0x7f08 and differs in its low
 * 16 bits, and no two fields hold the same value.
 */
package com.allen.library;

/**
 * Being final with a private constructor, the class is only ever used through its static fields,
 * since it can have no subclass and no instance.
 */
public final class R$drawable
{

    /**
     * Every field with an initializer is a compile-time constant, so Java copies the literal into
     * each class that reads it. A caller using this field therefore holds 0x7f080007 itself, and
     * changing a value here has no effect on a class until that class is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    /**
     * The low half jumps from 0x0045 to 0x0048 here, so the numbering has holes. Never derive an
     * ID by adding an offset to a neighbouring field; always read the named field.
     */
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * This is another gap, from 0x0055 straight to 0x0062, so position in this list says nothing
     * about the numeric distance between IDs.
     */
    public static final int avd_hide_password = 0x7f080062;
    public static final int avd_show_password = 0x7f080063;
    public static final int btn_checkbox_checked_mtrl = 0x7f0800cd;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ce;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800cf;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d0;
    public static final int btn_radio_off_mtrl = 0x7f0800d1;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d2;
    public static final int btn_radio_on_mtrl = 0x7f0800d3;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d4;
    public static final int design_fab_background = 0x7f0800db;
    public static final int design_ic_visibility = 0x7f0800dc;
    public static final int design_ic_visibility_off = 0x7f0800dd;
    public static final int design_password_eye = 0x7f0800de;
    public static final int design_snackbar_background = 0x7f0800df;
    public static final int ic_mtrl_checked_circle = 0x7f080157;
    public static final int ic_mtrl_chip_checked_black = 0x7f080158;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080159;
    public static final int ic_mtrl_chip_close_circle = 0x7f08015a;
    /**
     * The numbering jumps from 0x015a to 0x02a6 here, so the fields cover only scattered entries
     * of the drawable range, not a contiguous block of it.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f0802a6;
    public static final int material_ic_clear_black_24dp = 0x7f0802a7;
    public static final int material_ic_edit_black_24dp = 0x7f0802a8;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802a9;
    /**
     * After 0x02a9 the next value is 0x02ac, so 0x02aa and 0x02ab belong to no field in this
     * class.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802ac;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802ad;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802ae;
    public static final int mtrl_dialog_background = 0x7f0802af;
    public static final int mtrl_dropdown_arrow = 0x7f0802b0;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0802b1;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0802b2;
    public static final int mtrl_ic_cancel = 0x7f0802b3;
    public static final int mtrl_ic_error = 0x7f0802b4;
    /**
     * 0x02b5 is skipped between mtrl_ic_error and this field, and 0x02b7 is skipped before the
     * next one, so neighbours can differ by two.
     */
    public static final int mtrl_popupmenu_background = 0x7f0802b6;
    public static final int mtrl_tabs_default_indicator = 0x7f0802b8;
    public static final int navigation_empty_icon = 0x7f0802b9;
    public static final int notification_action_background = 0x7f0802ba;
    public static final int notification_bg = 0x7f0802bb;
    public static final int notification_bg_low = 0x7f0802bc;
    public static final int notification_bg_low_normal = 0x7f0802bd;
    public static final int notification_bg_low_pressed = 0x7f0802be;
    public static final int notification_bg_normal = 0x7f0802bf;
    public static final int notification_bg_normal_pressed = 0x7f0802c0;
    public static final int notification_icon_background = 0x7f0802c1;
    public static final int notification_template_icon_bg = 0x7f0802c2;
    public static final int notification_template_icon_low_bg = 0x7f0802c3;
    public static final int notification_tile_bg = 0x7f0802c4;
    public static final int notify_panel_notification_icon_bg = 0x7f0802c5;
    /**
     * The next assigned value, 0x7f08031e for selector_white, lies well above this one, so the
     * ascending order of values still holds across the static block.
     */
    public static final int progress = 0x7f0802ce;
    /**
     * Unlike its neighbours, this is a blank final with no initializer, so it is not a
     * compile-time constant. Readers fetch it from this class at run time, and it cannot be used
     * as a switch case label or an annotation value. The static block below must assign it exactly
     * once, or the class will not compile.
     */
    public static final int selector_white;
    public static final int test_custom_background = 0x7f080366;
    public static final int tooltip_frame_dark = 0x7f080368;
    public static final int tooltip_frame_light = 0x7f080369;

    /**
     * This runs once, during class initialization and before any outside read of selector_white
     * can finish, so callers never see the field's default of 0.
     */
    static
    {
        // 0x7f08031e falls between progress (0x7f0802ce) and test_custom_background (0x7f080366),
        // which keeps the values ascending in field order. If this value changes, callers get the
        // new number without being recompiled, because it is read at run time.
        selector_white = 0x7f08031e;
    }

    /**
     * The constructor is private and empty, so no code outside this class can create an instance.
     * Every field is static, so an instance would hold no data anyway.
     */
    private R$drawable()
    {
    }

}
