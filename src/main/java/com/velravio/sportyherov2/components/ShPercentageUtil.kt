/*
 * Declares compile-time string keys for sizes, spacings and text sizes of the bet card, amount
 * box, header and other views. Each value is the lowercase form of its constant's name. Code that
 * uses a constant sees only its string value, so renaming a constant is harmless while editing a
 * value changes the key itself. There is no logic, state or call order here.
 */
package com.velravio.sportyherov2.components

/**
 * Keys with the bet_card_ prefix are grouped first; height and width keys mostly come in pairs.
 */
const val BET_CARD_SPACE_HORIZONTAL = "bet_card_space_horizontal"
const val BET_CARD_SPACE_VERTICAL = "bet_card_space_vertical"
const val BET_CARD_SPACER_1 = "bet_card_spacer_1"
const val BET_CARD_SPACER_3 = "bet_card_spacer_3"
const val BET_CARD_BET_BTN_LAYOUT_WIDTH = "bet_card_bet_btn_layout_width"
const val BET_CARD_PLACE_BET_AREA = "bet_card_place_bet_area"
const val BET_CARD_TOGGLE_HEIGHT = "bet_card_toggle_height"
const val BET_CARD_TOGGLE_WIDTH = "bet_card_toggle_width"
const val BET_CARD_AUTO_CASHOUT_HEIGHT = "bet_card_auto_cashout_height"
const val BET_CARD_AUTO_CASHOUT_WIDTH = "bet_card_auto_cashout_width"
const val BET_CARD_AMOUNT_BOX_HEIGHT = "bet_card_amount_box_height"
const val BET_CARD_AMOUNT_BOX_WIDTH = "bet_card_amount_box_width"
const val BET_CARD_HEIGHT = "bet_card_height"
/**
 * This key has no bet_card_ prefix, so code that matches keys by prefix would not group it with
 * its neighbours.
 */
const val CLOSE_BTN = "close_btn"
const val BET_CARD_CROSS_HEIGHT = "bet_card_cross_height"
const val BET_CARD_MINUS_HEIGHT = "bet_card_minus_height"
const val BET_CARD_MINUS_WIDTH = "bet_card_minus_width"
const val BET_CARD_HINT_AMT_HEIGHT = "bet_card_hint_amt_height"
const val BET_CARD_HINT_AMT_WIDTH = "bet_card_hint_amt_width"
const val LAYOUT_AMOUNT_WIDTH = "layout_amount_width"
const val LAYOUT_AMOUNT_HEIGHT = "layout_amount_height"
const val AMT_SELECT_LAYOUT_WIDTH = "amt_select_layout_width"
const val AMT_SELECT_LAYOUT_HEIGHT = "amt_select_layout_height"
const val VERTICAL_SPACER = "vertical_spacer"
const val PLACEBET_UI_WIDTH = "placebet_ui_width"
const val TOP_BET_BTN_HEIGHT = "top_bet_btn_height"
const val PLACEBET_BTN_HEIGHT = "placebet_btn_height"
const val SIDE_BET_CARD_H_SPACER = "side_bet_card_h_spacer"
const val SIDE_BET_CARD_V_SPACER = "side_bet_card_v_spacer"
const val SIDE_BET_TAB_HEIGHT = "side_bet_tab_height"
const val BET_AMOUNT_TEXT = "bet_amount_text"
const val HERO_LAYOUT_HEIGHT = "hero_layout_height"
/**
 * The name is kept as it stands; its value copies the name exactly, including the wo part.
 */
const val OU_RANGE_HEIGHT_WO_TOURNAMENT = "ou_range_height_wo_tournament"
/**
 * The view keys are numbered inconsistently: view5_space has no underscore before the digit, but
 * view_6_space does, so each must be matched exactly.
 */
const val VIEW5_SPACE = "view5_space"
const val VIEW_6_SPACE = "view_6_space"
const val VIEW1_HEIGHT = "view1_height"
const val VIEW_BOTTOM_HEIGHT = "view_bottom_height"
const val VIEW2_SPACE = "view2_space"
const val VIEW3_SPACE = "view3_space"
const val BET_PLACE_TEXT = "bet_place_text"
const val BET_BUTTON_TEXT = "bet_button_text"
const val BET_CURRENCY_TEXT = "bet_currency_text"
const val MINUS_PLUS_TEXT_SIZE = "minus_plus_text_size"
const val SPACER_1_WIDTH = "spacer_1_width"
/**
 * The unit-like suffix 3sdp is part of the key text only and carries no value.
 */
const val MARGIN_3SDP = "margin_3sdp"
const val CENTER_TITLE_TEXT_SIZE = "center_title_text_size"
const val PLACED_BET_AMOUNT_SIZE = "placed_bet_amount_size"
const val PLACED_BET_TEXT_SIZE = "placed_bet_text_size"
const val CENTER_TITLE_TOP_MARGIN = "center_title_top_margin"
/**
 * Keys ending in _range pair with a base key of the same stem, such as layout_amount_width here
 * and min_bg_width below.
 */
const val LAYOUT_AMOUNT_WIDTH_RANGE = "layout_amount_width_range"
const val OVER_BTN_WIDTH = "over_btn_width"
const val MIN_BG_WIDTH = "min_bg_width"
const val MIN_BG_WIDTH_RANGE = "min_bg_width_range"
const val MIN_BG_HEIGHT = "min_bg_height"
const val MIN_BG_HEIGHT_RANGE = "min_bg_height_range"
const val MIN_MAX_TEXT_SIZE = "min_max_text_size"
/**
 * Header keys mostly come as height and width pairs per element.
 */
const val HEADER_BACK_ICON_HEIGHT = "header_back_icon_height"
const val HEADER_HEIGHT = "header_height"
const val HEADER_BACK_ICON_WIDTH = "header_back_icon_width"
const val HEADER_LOGO_WIDTH = "header_logo_width"
const val HEADER_LOGO_HEIGHT = "header_logo_height"
const val HEADER_WALLET_HEIGHT = "header_wallet_height"
const val HEADER_WALLET_WIDTH = "header_wallet_width"
const val HEADER_CHAT_HEIGHT = "header_chat_height"
const val HEADER_CHAT_WIDTH = "header_chat_width"
const val HEADER_HAM_HEIGHT = "header_ham_height"
const val HEADER_HAM_WIDTH = "header_ham_width"
const val FBG_ICON_HEIGHT = "fbg_icon_height"
const val FBG_ICON_PADDING = "fbg_icon_padding"
const val PREV_MULTIPLIER_HEIGHT = "prev_multiplier_height"
const val OVER_UNDER_TEXT1 = "over_under_text1"
const val POWERING_UP_FONT_SIZE = "powering_up_font_size"
const val PREV_MULTIPLIER_CARD_HEIGHT = "prev_multiplier_card_height"
const val PREV_MULTIPLIER_CARD_WIDTH = "prev_multiplier_card_width"
/**
 * The last key follows the same lowercase naming rule as every other key.
 */
const val CENTER_AMOUNT_SIZE = "center_amount_size"
