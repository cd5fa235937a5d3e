/*
 * Holds the string constants for analytics event names, bundle parameter keys and parameter
 * values, grouped into nested objects for lobby events, game events, keys and values, plus one
 * lookup table that says which keys an event name carries. A caller takes a name from
 * EVENT_NAME_LOBBY or EVENT_NAME_GAME and asks getBundleKeys for its key list: null means the name
 * has no entry, while an empty array means the entry exists but carries no keys. The table is
 * keyed by string value, not by constant name, so constants that hold the same string share one
 * entry. Apart from building that table once, the code keeps no state.
 */
package com.velravio.commons.constants

/**
 * As a Kotlin object this is a single instance built on first access, and getBundleKeys is filled
 * at that moment and never rebuilt. The nested objects hold only const vals, which the compiler
 * copies into every use site as literals, so changing a value here takes effect only in code
 * compiled against the new value.
 */
object FirebaseEventsConstant {

    /**
     * Lobby event names mix snake_case and PascalCase, and matching is case-sensitive, so the
     * exact spelling of each value is what reaches the event. Of these names, only LOBBY_VISIT is
     * a key in getBundleKeys; a lookup with any other lobby name returns null.
     */
    object EVENT_NAME_LOBBY {
        /**
         * GAME_CLICK and LAUNCH_GAME are different strings ("game_launch" against "LaunchGame"),
         * so they are logged as two separate events, not one.
         */
        const val GAME_CLICK = "game_launch"
        const val LAUNCH_GAME = "LaunchGame"
        /**
         * Lower-case "scroll" differs from EVENT_NAME_GAME.SCROLL ("Scroll"), so the two never
         * collide, either as logged names or as map keys.
         */
        const val SCROLL = "scroll"
        const val RECENT_SEARCH = "RecentSearch"
        const val ADD_GAME_TO_FAVOURITE = "add_favourite"
        const val REMOVE_GAME_FROM_FAVOURITE = "remove_favourite"
        const val SWAP_GAME_IN_FAVOURITE = "swap_favourite"
        const val LOBBY_CAROUSEL_CLICK = "lobby_carousel_click"
        const val SPINE_DOWNLOAD = "spine_download"
        const val SEARCH_ON_BOARDING_SEEN = "SearchOnboardingViewed"
        const val SEARCH_SUGGESTION = "SearchSuggestion"
        const val VISIT_CATEGORY = "category_visit"
        /**
         * LOBBY_VISIT is the only lobby name with a table entry, and that entry lists the single
         * key PLATFORM.
         */
        const val LOBBY_VISIT = "LobbyVisit"
    }

    /**
     * Bundle parameter key names. Several ideas appear twice under different spellings (camelCase
     * and snake_case), and the table uses only the spelling it names, so a key must be copied
     * exactly. The RUT_ group near the end mixes real parameter keys with strings that the table
     * uses as event names.
     */
    object EVENT_KEYS {
        /**
         * KEY_GAME_NAME ("gameName") and GAME_NAME_KEY ("game_name") are distinct keys. Only
         * GAME_NAME_KEY appears in getBundleKeys, for the FBG, rain, featured, recommendation and
         * image events.
         */
        const val KEY_GAME_CLICKED = "gameClicked"
        const val KEY_SECTION_NAME = "sectionName"
        const val KEY_GAME_NAME = "gameName"
        const val KEY_COUNTRY_CODE = "countryCode"
        /**
         * USER_STATE_KEY ("user_state") differs from USER_STATE ("userState"). Only USER_STATE is
         * listed in the table, under POPUP_ACTION_.
         */
        const val USER_STATE_KEY = "user_state"
        const val SWIPE_GAMES_KEY = "games"
        const val BANNER_POSITION = "banner_position"
        const val BANNER_GAME = "banner_game"
        const val TILE_POSITION_KEY = "tile_position"
        const val SCROLL_PERCENTAGE_KEY = "scroll_percentage"
        /**
         * PLATFORM is the one key listed for the lobby event LOBBY_VISIT.
         */
        const val PLATFORM = "Platform"
        /**
         * The numbered rocket-colour keys are listed by the multi-bet events: TWO_BET_PLACED takes
         * the first two and THREE_BET_PLACED takes all three. SINGLE_BET_PLACED uses ROCKET_COLOUR
         * instead.
         */
        const val ROCKET1_COLOUR = "Rocket1Colour"
        const val ROCKET2_COLOUR = "Rocket2Colour"
        const val ROCKET3_COLOUR = "Rocket3Colour"
        const val KEY_TAB_NAME = "tabName"
        const val KEY_IS_REBET = "isRebet"
        const val ROCKET_COLOUR = "RocketColour"
        /**
         * BET_TYPE is shared by the over-under bet, confirmation and cash-out entries, and by the
         * earlier BetPlaced arrays that are later replaced.
         */
        const val BET_TYPE = "betType"
        const val ROUND = "round"
        /**
         * ROUND ("round") and ROUNDS ("rounds") are separate keys: ROUNDS is listed for
         * AUTO_BET_PLACED, and ROUND only in an overwritten BetPlaced array.
         */
        const val ROUNDS = "rounds"
        const val DATE = "date"
        const val CATEGORY = "category"
        const val SPINE_REASON_KEY = "spine_reason"
        /**
         * POPUP_NAME ("popupName") pairs with POPUP_ACTION_, while POPUP_NAME_KEY ("popup_name")
         * and POPUP_BUTTON_NAME_KEY pair with POPUP_ACTION. The two popup events therefore use
         * different key spellings.
         */
        const val POPUP_NAME = "popupName"
        const val POSITION_KEY = "position"
        const val SOURCE_SCREEN_KEY = "source_screen"
        const val GAME_NAME_KEY = "game_name"
        const val CATEGORY_NAME_KEY = "category_name"
        const val POPUP_NAME_KEY = "popup_name"
        const val POPUP_BUTTON_NAME_KEY = "button_name"
        const val SEARCH_STRING_NAME_KEY = "searchString"
        /**
         * This key contains a space and is the only key listed for RAIN_CLAIM_FAIL.
         */
        const val ERROR_CODE = "error code"
        const val USER_STATE = "userState"
        const val BUTTON_NAME = "buttonName"
        const val MIN_COEFFICIENT = "minCoefficient"
        const val MAX_COEFFICIENT = "maxCoefficient"
        /**
         * DATA is upper case ("DATA") and is the only key listed for INVALID_COEFF_ERROR.
         */
        const val DATA = "DATA"
        const val MAX_AMOUNT = "maxAmount"
        const val MIN_AMOUNT = "minAmount"
        const val CHIP_VALUE = "chipValue"
        const val BET_VALUE = "betValue"
        const val STATE = "state"
        /**
         * BET_WIDGET is the common key of the first block of table entries (cancel, confirm, auto
         * and amount-step events) and is also listed for CHIP_SELECTED.
         */
        const val BET_WIDGET = "betWidget"
        const val BET_INDEX = "betIndex"
        const val IS_MANUAL_BET = "isManualBet"
        const val IS_MANUAL_CASH_OUT = "isManualCashout"
        const val GIFT_USED = "giftUsed"
        const val IS_ONE_TAP_BET = "isOneTapBet"
        const val BET_AMOUNT = "betAmount"
        const val BET_BUTTON = "betButton"
        const val IS_FBG = "isFBG"
        const val CASH_OUT_BUTTON = "cashoutButton"
        /**
         * The key AUTO_CASHOUT ("nortaDex") and the event EVENT_NAME_GAME.AUTO_CASHOUT
         * ("NortaDex") differ only in the case of the first letter. One is a parameter key and the
         * other an event name, so they are never interchangeable.
         */
        const val AUTO_CASHOUT = "nortaDex"
        const val MAX_PAYOUT = "maxPayout"
        const val NEW_TAG_AVAILABLE = "newTagAvailable"
        /**
         * AUTO_BET_ROUNDS is the only key listed for STOP_AUTO_BET.
         */
        const val AUTO_BET_ROUNDS = "zalnoTixRounds"
        const val IS_PARTIAL_FBG = "isPartialFBG"
        /**
         * EVENT_CATEGORY is the single key for the toggle events (sound, music, one-tap), the
         * twelve colour-suffixed on/off events and the twelve colour chip clicks, among others.
         */
        const val EVENT_CATEGORY = "eventCategory"
        const val SCREEN = "screen"
        const val TAB = "tab"
        const val BET_CATEGORY = "betCategory"
        const val TARGET_COEFFICIENT = "targetCoefficient"
        const val ONE_TAP_BET = "oneTapBet"
        const val START_COEFFICIENT = "startCoefficient"
        const val END_COEFFICIENT = "endCoefficient"
        /**
         * EVENT_KEYS.PROVIDER holds the same string as EVENT_VALUES.PROVIDER ("Provider"). No
         * table entry lists it.
         */
        const val PROVIDER = "Provider"
        const val THEME = "Theme"
        /**
         * Within the RUT_ group, RUT_SOURCE and RUT_CHANNEL are listed as parameter keys, while
         * RUT_SHARE_OPTION_CLICKED, RUT_TRANSACTION_OPENED and RUT_REBET_CLICKED are used as event
         * names in getBundleKeys even though they sit in this keys object.
         */
        const val RUT_SOURCE = "source"
        const val RUT_CHANNEL = "Channel"
        const val RUT_WITHDRAW_CLICKED = "withDrawClicked"
        const val RUT_CLEAR_CLICKED = "ClearClicked"
        /**
         * "rebetClicked" differs in case from EVENT_NAME_GAME.REBET_CLICKED ("RebetClicked"), so
         * each would be a separate map key. Only this lower-case one has an entry, with
         * RUT_SOURCE.
         */
        const val RUT_REBET_CLICKED = "rebetClicked"
        /**
         * These lower-case draveNor strings differ in case from the event names built on
         * "DraveNor" in EVENT_NAME_GAME, so matching one against the other fails.
         */
        const val RUT_BET_HISTORY_CLOSED = "draveNorClosed"
        const val RUT_BET_HISTORY_OPENED = "draveNorOpened"
        const val RUT_AUTO_PLAY_CLICKED = "AutoPlayClicked"
        const val RUT_BET_HISTORY_DETAILS_CLICKED = "DraveNorDetailsClicked"
        const val RUT_TRANSACTION_OPENED = "transactionsOpened"
        const val RUT_SHARE_MODAL_CLOSED = "shareModalClosed"
        const val RUT_SHARE_MODAL_OPENED = "shareModalOpened"
        const val RUT_SHARE_OPTION_CLICKED = "shareOptionClicked"
        /**
         * RUT_BET_PLACED equals EVENT_NAME_GAME.BET_PLACED ("BetPlaced"), so looking it up returns
         * the final BetPlaced key array, not a separate entry.
         */
        const val RUT_BET_PLACED = "BetPlaced"
    }

    /**
     * Game event names. Several constants here hold identical strings (BetPlaced, BetCancelled,
     * BetConfirmed, BetPlaced1/2, CashedOut1/2, ChipSelected), so the logged event cannot tell
     * those constants apart, and all of them resolve to the same table entry.
     */
    object EVENT_NAME_GAME {

        /**
         * These two are different strings. BIGGEST_COEFFICIENT_CLICKED maps to an empty key list
         * and BIGGEST_COEFF_CLICKED maps to TAB.
         */
        const val BIGGEST_COEFFICIENT_CLICKED = "BiggestCoefficientClicked"
        const val BIGGEST_COEFF_CLICKED = "BiggestCoeffClicked"
        const val WHAT_IS_PROVABLY_FAIR_CLICKED = "WhatIsProvablyFairClicked"
        /**
         * AUTO_BET, AUTO_BET_ON, AUTO_BET_PLACED and STOP_AUTO_BET are four distinct strings, each
         * with its own table entry and key list.
         */
        const val AUTO_BET = "ZalnoTix"
        const val AUTO_CASHOUT = "NortaDex"
        const val BET_STEP_CLICKED = "BetStepClicked"
        const val ADD_BET_AMOUNT_CLICKED = "AddBetAmountClicked"
        const val REDUCE_BET_AMOUNT_CLICKED = "ReduceBetAmountClicked"
        const val MAX_BET_AMOUNT_CLICKED = "MaxBetAmountClicked"
        const val MIN_BET_AMOUNT_CLICKED = "MinBetAmountClicked"
        const val ADD_TARGET_COEFF_CLICKED = "AddTargetCoefficientClicked"
        const val REDUCE_TARGET_COEFF_CLICKED = "ReduceTargetCoefficientClicked"
        const val MAX_TARGET_COEFF_CLICKED = "MaxTargetCoefficientClicked"
        const val MIN_TARGET_COEFF_CLICKED = "MinTargetCoefficientClicked"
        /**
         * POPUP_ACTION_ ("PopupAction") and POPUP_ACTION ("popup_action") differ in case and
         * separator, so they are two map keys with different key sets.
         */
        const val POPUP_ACTION_ = "PopupAction"
        const val ONE_TAP_BET = "OneTapBet"
        const val MUSIC = "Music"
        const val SOUND = "Sound"
        const val SPECIAL_THEME = "SpecialThemeToggled"
        /**
         * BET_HISTORY_CLICKED maps to an empty list and BET_HISTORY maps to EVENT_CATEGORY.
         * BET_HISTORY_DETAIL_CLICKED has no table entry.
         */
        const val BET_HISTORY_CLICKED = "DraveNorClicked"
        const val BET_HISTORY_DETAIL_CLICKED = "DraveNorDetailClicked"
        /**
         * GAME_LIMITS_CLICKED has an empty-array entry, while GAME_LIMIT_CLICKED
         * ("GameLimitClicked") has none, so a lookup with it returns null.
         */
        const val GAME_LIMITS_CLICKED = "GameLimitsClicked"
        const val DEPOSIT = "Deposit"
        const val ADD_MONEY_CLICKED = "AddMoneyClicked"
        const val FAIRNESS_CLICKED = "FairnessClicked"
        const val TOP_WINS_CLICKED = "TopWinsClicked"
        const val ROUND_HISTORY_CLICKED = "RoundHistoryClicked"
        const val MENU_CLICKED = "MenuClicked"
        /**
         * BACK ("back_in_game"), BACK_CLICKED and BACK_IN_GAME ("BackInGame") are three different
         * strings. Only BACK_CLICKED is a table key.
         */
        const val BACK = "back_in_game"
        const val HTP_CLICKED = "HTPClicked"
        const val PROVABLY_FAIR_SETTINGS_CLICKED = "ProvablyFairSettingsClicked"
        const val GAME_LIMIT_CLICKED = "GameLimitClicked"
        const val HAM_MENU_CLICKED = "HamMenuClicked"
        const val RAIN_CHAT_ICON_CLICKED = "RainChatIconClicked"
        const val RAIN_CLAIM_FAIL = "RainClaimFailed"
        const val RAIN_CLAIMED = "RainClaimed"
        const val CLAIM_FAST_CLICKED = "ClaimFastToastClicked"
        const val SCROLL = "Scroll"
        /**
         * GAME_BACKGROUND ("game_background") and GAME_BACKGROUND_ ("GameBackground") are distinct
         * strings; neither has a table entry.
         */
        const val GAME_BACKGROUND = "game_background"
        const val FEATURED_SCROLL = "FeaturedGamesScroll"
        /**
         * BET_PLACED shares its string with S2W_BET_PLACED, RUSH_BET_PLACED and
         * EVENT_KEYS.RUT_BET_PLACED. That single string is written into the table four times, and
         * only the last array survives.
         */
        const val BET_PLACED = "BetPlaced"
        const val CASHOUT_CLICKED = "CashoutClicked"
        const val TRANSACTION_TICKET_CLICKED = "TransactionTicketClicked"
        const val BACK_CLICKED = "BackClicked"
        const val HOW_TO_PLAY = "HowToPlay"
        const val CHAT_CLICKED = "ChatClicked"
        const val PROVABLY_FAIR_CLICKED = "ProvablyFairClicked"
        const val AUTO_BET_ON = "ZalnoTixOn"
        const val AUTO_CASHOUT_ON = "NortaDexOn"
        const val AUTO_BET_PLACED = "ZalnoTixPlaced"
        const val CHAT_CASHOUT = "ChatCashout"
        const val CASHOUT = "Cashout"
        const val PLACE_BET_CLICKED = "PlaceBetClicked"
        const val INVALID_COEFF_ERROR = "InvalidCoeffError"
        const val REBET_CLICKED = "RebetClicked"
        const val SHOW_DETAILS = "ShowDetails"
        const val HIDE_DETAILS = "HideDetails"
        const val TOP_WINS_SCROLL = "TopWinsScroll"
        const val ROUND_HISTORY_DETAILS_CLICKED = "RoundHistoryDetailsClicked"
        const val ROUND_HISTORY_SCROLL = "RoundHistoryScroll"
        const val MY_BETS_CLICKED = "MyBetsClicked"
        const val MY_BETS_SCROLL = "MyBetsScroll"
        const val ALL_BETS_CLICKED = "AllBetsClicked"
        const val ALL_BETS_SCROLL = "AllBetsScroll"
        const val PAYTABLE_CHECK = "PaytableCheck"
        const val GAME_BACKGROUND_ = "GameBackground"
        const val GAME_FOREGROUND_ = "GameForeground"

        /**
         * These names reuse strings defined above: S2W_BET_PLACED equals BET_PLACED, and
         * S2W_CHIP_SELECTED equals CHIP_SELECTED.
         */
        const val S2W_BET_PLACED = "BetPlaced"
        const val S2W_NEW_BET_CLICKED = "NewBetClicked"
        /**
         * The OVER_UNDER and RANGE constants for the same bet slot hold the same string, so
         * "BetPlaced1" and "BetPlaced2" are each one event. Only the OVER_UNDER constants are
         * written into the table.
         */
        const val BET_PLACED1_OVER_UNDER = "BetPlaced1"
        const val BET_PLACED1_RANGE = "BetPlaced1"
        const val BET_PLACED2_OVER_UNDER = "BetPlaced2"
        const val BET_PLACED2_RANGE = "BetPlaced2"
        const val S2W_PAYOUT_CLICKED = "PayoutsClicked"
        const val S2W_RECENT_WINS_CLICKED = "TopRecentWinsClicked"
        const val TRW_CLICKED = "TRWClicked"
        const val S2W_STATS_CLICKED = "StatsClicked"
        const val S2W_CHIP_SELECTED = "ChipSelected"
        /**
         * BET_CANCELLED ("BetCancelled") and BET_CANCELED ("BetCanceled") are different strings
         * with separate entries: BET_WIDGET for the first and EVENT_CATEGORY for the second.
         */
        const val BET_CANCELLED = "BetCancelled"
        const val BET_CANCELED = "BetCanceled"
        const val BET_CONFIRMED = "BetConfirmed"

        const val STOP_AUTO_BET = "StopZalnoTix"
        const val IMAGE_NOT_FOUND = "ImageNotFound"
        /**
         * These three reuse the strings of BET_PLACED, BET_CANCELLED and BET_CONFIRMED. They are
         * never written into the table, but looking them up returns those entries.
         */
        const val RUSH_BET_PLACED = "BetPlaced"
        const val RUSH_BET_CANCELLED = "BetCancelled"
        const val RUSH_BET_CONFIRMED = "BetConfirmed"

        /**
         * The on/off names map to EVENT_CATEGORY, while ONE_TAP_BET has an empty list and
         * ONE_TAP_BET_CLICKED lists STATE.
         */
        const val ONE_TAP_BET_ON = "OneTapBetOn"
        const val ONE_TAP_BET_OFF = "OneTapBetOff"
        const val BET_HISTORY = "DraveNor"
        const val GAME_LIMITS = "GameLimits"
        const val SHARE_CHAT = "ShareChat"
        const val PROVIDER_CLICK = "ProviderClick"
        /**
         * Of the recommendation names, only SCROLL_ON_RECOMMENDATION (scroll percentage) and
         * GAME_CLICK_ON_RECOMMENDATION (game name, position) have entries. The exit, stay, close
         * and dialog-show names return null.
         */
        const val SCROLL_ON_RECOMMENDATION = "ScrollOnRecommendation"
        const val GAME_CLICK_ON_RECOMMENDATION = "GameClickOnRecommendation"
        const val EXIT_ON_RECOMMENDATION = "ExitOnRecommendation"
        const val STAY_ON_RECOMMENDATION = "StayOnRecommendation"
        const val ON_TOUCH_CLOSE_RECOMMENDATION = "OnTouchCloseRecommendation"
        const val RECOMMENDATION_DIALOG_SHOW = "RecommendationDialogShow"
        const val FEATURED_GAMES_CLICKED = "FeaturedGamesClicked"
        const val FEATURED_CATEGORY_CLICKED = "FeaturedCategoryClicked"
        const val FEATURED_LAUNCH_GAME = "FeaturedGamesLaunchGame"
        const val SHARE_IN_CHAT = "ShareInChat"
        const val POPUP_ACTION = "popup_action"

        /**
         * The three "Clicked" toggles each list STATE, while the separate SOUND_ON/OFF and
         * MUSIC_ON/OFF events list EVENT_CATEGORY.
         */
        const val ONE_TAP_BET_CLICKED = "OneTapBetClicked"
        const val MUSIC_CLICKED = "MusicClicked"
        const val SOUND_CLICKED = "SoundClicked"
        /**
         * The number of bets in the name decides how many colour keys its entry lists: one
         * (ROCKET_COLOUR), two, or three numbered colour keys.
         */
        const val SINGLE_BET_PLACED = "SingleBetPlaced"
        const val TWO_BET_PLACED = "TwoBetPlaced"
        const val THREE_BET_PLACED = "ThreeBetPlaced"
        const val SOUND_ON = "SoundOn"
        const val SOUND_OFF = "SoundOff"
        const val MUSIC_ON = "MusicOn"
        const val MUSIC_OFF = "MusicOff"
        /**
         * All twelve colour-suffixed on/off names below are table keys, each with EVENT_CATEGORY
         * as its only key.
         */
        const val AUTO_CASHOUT_ON_PURPLE = "NortaDexOnPURPLE"
        const val AUTO_CASHOUT_OFF_PURPLE = "NortaDexOffPURPLE"
        const val AUTO_CASHOUT_ON_RED = "NortaDexOnRED"
        const val AUTO_CASHOUT_OFF_RED = "NortaDexOffRED"
        const val AUTO_CASHOUT_ON_BLUE = "NortaDexOnBLUE"
        const val AUTO_CASHOUT_OFF_BLUE = "NortaDexOffBLUE"
        const val AUTO_BET_ON_PURPLE = "ZalnoTixOnPURPLE"
        const val AUTO_BET_OFF_PURPLE = "ZalnoTixOffPURPLE"
        const val AUTO_BET_ON_RED = "ZalnoTixOnRED"
        const val AUTO_BET_OFF_RED = "ZalnoTixOffRED"
        const val AUTO_BET_ON_BLUE = "ZalnoTixOnBLUE"
        const val AUTO_BET_OFF_BLUE = "ZalnoTixOffBLUE"
        /**
         * The colour-suffixed step-amount names have no table entry. The numbered
         * STEP_AMOUNT_PLUS1 and similar names further down do have one.
         */
        const val STEP_AMOUNT_PLUS_PURPLE = "StepAmountPlusPURPLE"
        const val STEP_AMOUNT_MINUS_PURPLE = "StepAmountMinusPURPLE"
        const val STEP_AMOUNT_PLUS_RED= "StepAmountPlusRED"
        const val STEP_AMOUNT_MINUS_RED = "StepAmountMinusRED"
        const val STEP_AMOUNT_PLUS_BLUE = "StepAmountPlusBLUE"
        const val STEP_AMOUNT_MINUS_BLUE = "StepAmountMinusBLUE"
        /**
         * Each of the twelve colour chip-click names below is a table key listing only
         * EVENT_CATEGORY.
         */
        const val BET_PURPLE_CHIP1_CLICK = "BetPURPLEChip1Click"
        const val BET_PURPLE_CHIP2_CLICK = "BetPURPLEChip2Click"
        const val BET_PURPLE_CHIP3_CLICK = "BetPURPLEChip3Click"
        const val BET_PURPLE_CHIP4_CLICK = "BetPURPLEChip4Click"
        const val BET_RED_CHIP1_CLICK = "BetREDChip1Click"
        const val BET_RED_CHIP2_CLICK = "BetREDChip2Click"
        const val BET_RED_CHIP3_CLICK = "BetREDChip3Click"
        const val BET_RED_CHIP4_CLICK = "BetREDChip4Click"
        const val BET_BLUE_CHIP1_CLICK = "BetBLUEChip1Click"
        const val BET_BLUE_CHIP2_CLICK = "BetBLUEChip2Click"
        const val BET_BLUE_CHIP3_CLICK = "BetBLUEChip3Click"
        const val BET_BLUE_CHIP4_CLICK = "BetBLUEChip4Click"

        /**
         * BET_CATEGORY_SELECTED lists BET_CATEGORY and NEW_TAG_AVAILABLE. The switch, coefficient,
         * step and chip clicks that follow list BET_CATEGORY alone.
         */
        const val BET_CATEGORY_SELECTED = "BetCategorySelected"
        const val SWITCH_BET1_TO_BET2_CLICK = "SwitchBet1toBet2Click"
        const val SWITCH_BET2_TO_BET1_CLICK = "SwitchBet2toBet1Click"
        const val COEFFICIENT_MINUS_CLICK = "CoefficientMinusClick"
        const val COEFFICIENT_PLUS_CLICK = "CoefficientPlusClick"
        const val COEFFICIENT_MIN_CLICK = "CoefficientMinClick"
        const val COEFFICIENT_MAX_CLICK = "CoefficientMaxClick"
        /**
         * START_COEFFICIENT_CLICKED and END_COEFFICIENT_CLICKED have no entry, while their plus
         * and minus clicks do.
         */
        const val START_COEFFICIENT_CLICKED = "StartCoefficientClicked"
        const val START_COEFFICIENT_PLUS_CLICK = "StartCoefficientPlusClick"
        const val START_COEFFICIENT_MINUS_CLICK = "StartCoefficientMinusClick"
        const val END_COEFFICIENT_CLICKED = "EndCoefficientClicked"
        const val END_COEFFICIENT_MINUS_CLICK = "EndCoefficientMinusClick"
        const val END_COEFFICIENT_PLUS_CLICK = "EndCoefficientPlusClick"
        const val BET_AMOUNT_MIN_CLICK = "BetAmountMinClick"
        const val BET_AMOUNT_MAX_CLICK = "BetAmountMaxClick"
        const val STEP_AMOUNT_MINUS1 = "StepAmountMinus1"
        const val STEP_AMOUNT_MINUS2 = "StepAmountMinus2"
        const val STEP_AMOUNT_PLUS1 = "StepAmountPlus1"
        const val STEP_AMOUNT_PLUS2 = "StepAmountPlus2"
        const val BET1_CHIP1_CLICK = "Bet1Chip1Click"
        const val BET1_CHIP2_CLICK = "Bet1Chip2Click"
        const val BET1_CHIP3_CLICK = "Bet1Chip3Click"
        const val BET1_CHIP4_CLICK = "Bet1Chip4Click"
        const val BET2_CHIP1_CLICK = "Bet2Chip1Click"
        const val BET2_CHIP2_CLICK = "Bet2Chip2Click"
        const val BET2_CHIP3_CLICK = "Bet2Chip3Click"
        const val BET2_CHIP4_CLICK = "Bet2Chip4Click"
        const val BET_AMOUNT_CLICKED = "BetAmountClicked"
        /**
         * Both confirmation names list BET_CATEGORY, BET_TYPE and TARGET_COEFFICIENT, the same set
         * as BetPlaced1 and BetPlaced2.
         */
        const val BET_CONFIRMATION1 = "BetConfirmation1"
        const val BET_CONFIRMATION2 = "BetConfirmation2"
        /**
         * These names are spelled CASH0UT with the digit zero, so a reference with the letter O
         * does not compile. The OVER_UNDER and RANGE pairs hold the same string, so each cash-out
         * event has one table entry.
         */
        const val CASH0UT1_OVER_UNDER = "CashedOut1"
        const val CASH0UT1_RANGE = "CashedOut1"
        const val CASH0UT2_OVER_UNDER = "CashedOut2"
        const val CASH0UT2_RANGE = "CashedOut2"
        /**
         * MULTIPLE_BETS and MULTIPLE_CATEGORY_BET each list BET_CATEGORY only.
         */
        const val MULTIPLE_BETS = "MultipleBets"
        const val MULTIPLE_CATEGORY_BET = "MultipleCategoryBet"
        const val COEFFICIENT_CLICKED = "CoefficientClicked"

        /**
         * In this group only CHIP_SELECTED has a table entry, with CHIP_VALUE and BET_WIDGET.
         * USER_THEME lists THEME and DATE, and TOURNAMENT_BANNER_DISPLAYED lists BANNER_POSITION.
         */
        const val BACK_IN_GAME = "BackInGame"
        const val ON_BOARDING_DONE = "OnboardingDone"
        const val ON_BOARDING_SKIP = "OnboardingSkip"
        const val MULTIPLIER_SELECTED = "MultiplierSelected"
        const val CHIP_SELECTED = "ChipSelected"
        const val UNDO_CLICKED = "UndoClicked"
        const val CLEAR_ALL_CLICKED = "ClearAllClicked"
        const val NEXT_SPIN_CLICKED = "NextSpinClicked"
        const val TOURNAMENT_BANNER_DISPLAYED = "tournament_banner_displayed"
        const val USER_THEME = "UserTheme"

        // Tournament events
        const val TOURNAMENT_END_BANNER = "tournament_end_carousel_banner"
        /**
         * None of the tournament names in this group has a table entry, so each lookup returns
         * null. The three bets/wins names here are snake_case and differ from the PascalCase
         * TOP_WINS_CLICKED, ALL_BETS_CLICKED and MY_BETS_CLICKED.
         */
        const val TOURNAMENT_END_ALERT = "tournament_end_alert_banner"
        const val TOURNAMENT_TNC = "tournament_tnc_clicked"
        const val TOURNAMENT_JOIN_CLICKED = "tournament_join_clicked"
        const val TOURNAMENT_JOINED = "tournament_joined"
        const val TOURNAMENT_SNOOZE = "tournament_snooze_clicked"
        const val TOURNAMENT_NOT_INTERESTED = "tournament_not_interested"
        const val TOURNAMENT_REMIND_LATER = "tournament_remind_me_later"
        const val TOURNAMENT_LEADERBOARD_VIEWED = "tournament_leaderboard_viewed"
        const val TOURNAMENT_BOTTOM_SHEET_VIEW = "tournament_bottom_sheet_view"
        const val TOURNAMENT_TOP_WINS_CLICKED = "top_wins_clicked"
        const val TOURNAMENT_ALL_BETS_CLICKED = "all_bets_clicked"
        const val TOURNAMENT_MY_BETS_CLICKED = "my_bets_clicked"
        const val TOURNAMENT_FIRST_BET = "tournament_first_bet"
        const val TOURNAMENT_FIRST_BET_NUDGE = "tournament_first_bet_nudge"
        const val TOURNAMENT_MIN_BET_NUDGE = "tournament_min_bet_nudge"
        const val TOURNAMENT_CLOSE_CLICKED = "tournament_close_clicked"

        /**
         * All four FBG names are table keys listing GAME_NAME_KEY. FBG_BET also lists
         * IS_PARTIAL_FBG.
         */
        const val FBG_CLICKED = "FBGIconClicked"
        const val FBG_REMOVED = "FBGRemoved"
        const val FBG_MODAL_CLOSED = "FBGModalClosed"
        const val FBG_BET = "FBGSelected"
    }

    /**
     * Firebase event names mapped to the bundle keys each event carries.
     * When an event name appears more than once, the later entry wins.
     */
    val getBundleKeys: Map<String, Array<String>> = run {
            // In a LinkedHashMap, iteration follows first insertion, and assigning an existing key
            // again replaces its array without moving it. So "BetPlaced" keeps the third position
            // even though its final array comes from a much later line.
            val map: MutableMap<String, Array<String>> = LinkedHashMap()
            // Every right-hand side here is a const String, so building the table never forces the
            // nested objects to initialize.
            map[EVENT_NAME_GAME.BET_CANCELLED] = arrayOf(EVENT_KEYS.BET_WIDGET)
            map[EVENT_NAME_GAME.BET_CONFIRMED] = arrayOf(EVENT_KEYS.BET_WIDGET)
            // This is the first of three BET_PLACED assignments, and S2W_BET_PLACED writes the
            // same key in between. BET_WIDGET and ONE_TAP_BET do not survive into the final
            // "BetPlaced" entry.
            map[EVENT_NAME_GAME.BET_PLACED] = arrayOf(EVENT_KEYS.BET_WIDGET, EVENT_KEYS.ONE_TAP_BET)
            map[EVENT_NAME_GAME.AUTO_BET_PLACED] = arrayOf(EVENT_KEYS.BET_WIDGET, EVENT_KEYS.ROUNDS)
            // An empty array records that the event carries no keys. For these names get returns
            // an empty array, not null, and containsKey is true.
            map[EVENT_NAME_GAME.TOP_WINS_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.ROUND_HISTORY_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.MENU_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.MUSIC] = arrayOf(EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.SOUND] = arrayOf(EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.SPECIAL_THEME] = arrayOf(EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.ONE_TAP_BET] = arrayOf()
            map[EVENT_NAME_GAME.CHAT_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.PROVABLY_FAIR_CLICKED] = arrayOf()
            // CASHOUT ("Cashout") lists three keys, and CASHOUT_CLICKED and CHAT_CASHOUT list
            // ROCKET_COLOUR alone, so cash-out events carry different data depending on the name
            // used.
            map[EVENT_NAME_GAME.CASHOUT] = arrayOf(EVENT_KEYS.BET_WIDGET, EVENT_KEYS.AUTO_CASHOUT, EVENT_KEYS.MAX_PAYOUT)
            map[EVENT_NAME_GAME.HTP_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.PROVABLY_FAIR_SETTINGS_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.WHAT_IS_PROVABLY_FAIR_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.BIGGEST_COEFFICIENT_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.AUTO_BET_ON] = arrayOf(EVENT_KEYS.BET_WIDGET)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_ON] = arrayOf(EVENT_KEYS.BET_WIDGET)
            map[EVENT_NAME_GAME.ADD_BET_AMOUNT_CLICKED] = arrayOf(EVENT_KEYS.BET_WIDGET)
            map[EVENT_NAME_GAME.REDUCE_BET_AMOUNT_CLICKED] = arrayOf(EVENT_KEYS.BET_WIDGET)
            map[EVENT_NAME_GAME.BET_HISTORY_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.GAME_LIMITS_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.DEPOSIT] = arrayOf()
            map[EVENT_NAME_GAME.FAIRNESS_CLICKED] = arrayOf(EVENT_KEYS.SCREEN)
            map[EVENT_NAME_GAME.BIGGEST_COEFF_CLICKED] = arrayOf(EVENT_KEYS.TAB)
            map[EVENT_NAME_GAME.BACK_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.AUTO_BET] = arrayOf(EVENT_KEYS.BET_WIDGET, EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.AUTO_CASHOUT] = arrayOf(EVENT_KEYS.BET_WIDGET, EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.BET_STEP_CLICKED] = arrayOf(EVENT_KEYS.BET_WIDGET, EVENT_KEYS.BET_VALUE)
            map[EVENT_NAME_GAME.SHARE_IN_CHAT] = arrayOf(EVENT_KEYS.SCREEN)
            // POPUP_ACTION is assigned again further down with the same two keys, so its final
            // array is unchanged.
            map[EVENT_NAME_GAME.POPUP_ACTION] = arrayOf(EVENT_KEYS.POPUP_NAME_KEY, EVENT_KEYS.POPUP_BUTTON_NAME_KEY)
            map[EVENT_NAME_GAME.STOP_AUTO_BET] = arrayOf(EVENT_KEYS.AUTO_BET_ROUNDS)
            map[EVENT_NAME_GAME.MAX_BET_AMOUNT_CLICKED] = arrayOf(EVENT_KEYS.MAX_AMOUNT)
            map[EVENT_NAME_GAME.MIN_BET_AMOUNT_CLICKED] = arrayOf(EVENT_KEYS.MIN_AMOUNT)
            map[EVENT_NAME_GAME.MAX_TARGET_COEFF_CLICKED] = arrayOf(EVENT_KEYS.MAX_COEFFICIENT)
            map[EVENT_NAME_GAME.MIN_TARGET_COEFF_CLICKED] = arrayOf(EVENT_KEYS.MIN_COEFFICIENT)
            map[EVENT_NAME_GAME.ONE_TAP_BET_CLICKED] = arrayOf(EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.MUSIC_CLICKED] = arrayOf(EVENT_KEYS.STATE)
            map[EVENT_NAME_GAME.SOUND_CLICKED] = arrayOf(EVENT_KEYS.STATE)
            // The three keys here are camelCase. POPUP_ACTION uses the snake_case popup keys
            // instead.
            map[EVENT_NAME_GAME.POPUP_ACTION_] = arrayOf(EVENT_KEYS.USER_STATE, EVENT_KEYS.POPUP_NAME, EVENT_KEYS.BUTTON_NAME)
            // The second "BetPlaced" write (ONE_TAP_BET, BET_TYPE, ROUND). Both S2W_BET_PLACED and
            // the last BET_PLACED write replace it.
            map[EVENT_NAME_GAME.BET_PLACED] = arrayOf(EVENT_KEYS.ONE_TAP_BET, EVENT_KEYS.BET_TYPE, EVENT_KEYS.ROUND)
            map[EVENT_NAME_GAME.SCROLL_ON_RECOMMENDATION] = arrayOf(EVENT_KEYS.SCROLL_PERCENTAGE_KEY)
            map[EVENT_NAME_GAME.GAME_CLICK_ON_RECOMMENDATION] = arrayOf(EVENT_KEYS.GAME_NAME_KEY, EVENT_KEYS.POSITION_KEY)
            map[EVENT_NAME_GAME.IMAGE_NOT_FOUND] = arrayOf(EVENT_KEYS.GAME_NAME_KEY, EVENT_KEYS.POSITION_KEY)
            map[EVENT_NAME_GAME.FEATURED_CATEGORY_CLICKED] = arrayOf(EVENT_KEYS.CATEGORY_NAME_KEY)
            map[EVENT_NAME_GAME.FEATURED_LAUNCH_GAME] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            // S2W_BET_PLACED is "BetPlaced", so this replaces the previous array with [BET_TYPE],
            // which itself is replaced later.
            map[EVENT_NAME_GAME.S2W_BET_PLACED] = arrayOf(EVENT_KEYS.BET_TYPE)
            map[EVENT_NAME_GAME.BET_CATEGORY_SELECTED] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.NEW_TAG_AVAILABLE)
            map[EVENT_NAME_GAME.SWITCH_BET1_TO_BET2_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.SWITCH_BET2_TO_BET1_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.COEFFICIENT_MINUS_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.COEFFICIENT_PLUS_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.COEFFICIENT_MIN_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.COEFFICIENT_MAX_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.START_COEFFICIENT_PLUS_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.START_COEFFICIENT_MINUS_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.END_COEFFICIENT_MINUS_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.END_COEFFICIENT_PLUS_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET_AMOUNT_MIN_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET_AMOUNT_MAX_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.STEP_AMOUNT_MINUS1] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.STEP_AMOUNT_MINUS2] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.STEP_AMOUNT_PLUS1] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.STEP_AMOUNT_PLUS2] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET1_CHIP1_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET1_CHIP2_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET1_CHIP3_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET1_CHIP4_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET2_CHIP1_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET2_CHIP2_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET2_CHIP3_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.BET2_CHIP4_CLICK] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            // BET_AMOUNT_CLICKED and COEFFICIENT_CLICKED both list BET_INDEX. Only
            // BET_AMOUNT_CLICKED adds GIFT_USED.
            map[EVENT_NAME_GAME.BET_AMOUNT_CLICKED] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_INDEX, EVENT_KEYS.GIFT_USED)
            map[EVENT_NAME_GAME.COEFFICIENT_CLICKED] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_INDEX)
            // Only the OVER_UNDER constants are written for BetPlaced1 and BetPlaced2. Because the
            // RANGE constants hold the same strings, lookups through them return these arrays.
            map[EVENT_NAME_GAME.BET_PLACED1_OVER_UNDER] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE, EVENT_KEYS.TARGET_COEFFICIENT)
            map[EVENT_NAME_GAME.BET_PLACED2_OVER_UNDER] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE, EVENT_KEYS.TARGET_COEFFICIENT)
            map[EVENT_NAME_GAME.BET_CONFIRMATION1] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE, EVENT_KEYS.TARGET_COEFFICIENT)
            map[EVENT_NAME_GAME.BET_CONFIRMATION2] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE, EVENT_KEYS.TARGET_COEFFICIENT)
            map[EVENT_NAME_GAME.CASH0UT1_OVER_UNDER] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE)
            map[EVENT_NAME_GAME.CASH0UT2_OVER_UNDER] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE)
            // CASH0UT1_RANGE is the same string as CASH0UT1_OVER_UNDER ("CashedOut1"). This
            // replaces the array from 416 with the same two keys, so "CashedOut1" keeps BET_TYPE.
            map[EVENT_NAME_GAME.CASH0UT1_RANGE] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE)
            // CASH0UT2_RANGE equals CASH0UT2_OVER_UNDER ("CashedOut2"). This overwrites 417
            // with the same two keys, so BET_TYPE is kept.
            map[EVENT_NAME_GAME.CASH0UT2_RANGE] = arrayOf(EVENT_KEYS.BET_CATEGORY, EVENT_KEYS.BET_TYPE)
            // Each multiple-bet entry lists BET_CATEGORY only.
            map[EVENT_NAME_GAME.MULTIPLE_BETS] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            map[EVENT_NAME_GAME.MULTIPLE_CATEGORY_BET] = arrayOf(EVENT_KEYS.BET_CATEGORY)
            // These keys come from EVENT_KEYS but act as event names here. Their own parameter
            // keys are RUT_CHANNEL and RUT_SOURCE.
            map[EVENT_KEYS.RUT_SHARE_OPTION_CLICKED] = arrayOf(EVENT_KEYS.RUT_CHANNEL)
            map[EVENT_KEYS.RUT_TRANSACTION_OPENED] = arrayOf(EVENT_KEYS.RUT_SOURCE)
            map[EVENT_KEYS.RUT_REBET_CLICKED] = arrayOf(EVENT_KEYS.RUT_SOURCE)
            // Same key and same two values as the earlier POPUP_ACTION entry. Reassigning leaves
            // both content and position unchanged.
            map[EVENT_NAME_GAME.POPUP_ACTION] = arrayOf(EVENT_KEYS.POPUP_NAME_KEY, EVENT_KEYS.POPUP_BUTTON_NAME_KEY)
            map[EVENT_NAME_GAME.FBG_CLICKED] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            map[EVENT_NAME_GAME.FBG_REMOVED] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            map[EVENT_NAME_GAME.FBG_MODAL_CLOSED] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            map[EVENT_NAME_GAME.FBG_BET] = arrayOf(EVENT_KEYS.GAME_NAME_KEY,EVENT_KEYS.IS_PARTIAL_FBG)
            // The only entry taken from EVENT_NAME_LOBBY.
            map[EVENT_NAME_LOBBY.LOBBY_VISIT] = arrayOf(EVENT_KEYS.PLATFORM)
            // The history, top-wins and bets-tab names below get empty arrays, so they exist in
            // the table without keys.
            map[EVENT_NAME_GAME.ROUND_HISTORY_DETAILS_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.ROUND_HISTORY_SCROLL] = arrayOf()
            map[EVENT_NAME_GAME.TOP_WINS_SCROLL] = arrayOf()
            map[EVENT_NAME_GAME.MY_BETS_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.MY_BETS_SCROLL] = arrayOf()
            map[EVENT_NAME_GAME.ALL_BETS_CLICKED] = arrayOf()
            map[EVENT_NAME_GAME.ALL_BETS_SCROLL] = arrayOf()
            // Each name from here through the sound toggles lists EVENT_CATEGORY alone.
            map[EVENT_NAME_GAME.BET_HISTORY] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.GAME_LIMITS] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.SHOW_DETAILS] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.HIDE_DETAILS] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.ONE_TAP_BET_OFF] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.ONE_TAP_BET_ON] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.HOW_TO_PLAY] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.MUSIC_ON] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.MUSIC_OFF] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.SOUND_ON] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.SOUND_OFF] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            // Last write to "BetPlaced", so this six-key array is what BET_PLACED, S2W_BET_PLACED,
            // RUSH_BET_PLACED and EVENT_KEYS.RUT_BET_PLACED all return.
            map[EVENT_NAME_GAME.BET_PLACED] = arrayOf(EVENT_KEYS.BET_AMOUNT, EVENT_KEYS.BET_BUTTON, EVENT_KEYS.IS_FBG, EVENT_KEYS.IS_MANUAL_BET, EVENT_KEYS.IS_ONE_TAP_BET, EVENT_KEYS.IS_PARTIAL_FBG)
            // PLACE_BET_CLICKED lists BET_AMOUNT and ROCKET_COLOUR, a different set from the
            // BetPlaced entry above.
            map[EVENT_NAME_GAME.PLACE_BET_CLICKED] = arrayOf(EVENT_KEYS.BET_AMOUNT, EVENT_KEYS.ROCKET_COLOUR)
            map[EVENT_NAME_GAME.BET_CANCELED] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.CASHOUT_CLICKED] = arrayOf(EVENT_KEYS.ROCKET_COLOUR)
            map[EVENT_NAME_GAME.CHAT_CASHOUT] = arrayOf(EVENT_KEYS.ROCKET_COLOUR)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_ON_PURPLE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_OFF_PURPLE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_ON_RED] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_OFF_RED] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_BET_ON_BLUE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_BET_OFF_BLUE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_ON_BLUE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_CASHOUT_OFF_BLUE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_BET_ON_RED] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_BET_OFF_RED] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_BET_ON_PURPLE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.AUTO_BET_OFF_PURPLE] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            // For example, a lookup of "TwoBetPlaced" returns [Rocket1Colour, Rocket2Colour].
            map[EVENT_NAME_GAME.SINGLE_BET_PLACED] = arrayOf(EVENT_KEYS.ROCKET_COLOUR)
            map[EVENT_NAME_GAME.TWO_BET_PLACED] = arrayOf(EVENT_KEYS.ROCKET1_COLOUR, EVENT_KEYS.ROCKET2_COLOUR)
            map[EVENT_NAME_GAME.THREE_BET_PLACED] = arrayOf(EVENT_KEYS.ROCKET1_COLOUR, EVENT_KEYS.ROCKET2_COLOUR, EVENT_KEYS.ROCKET3_COLOUR)
            map[EVENT_NAME_GAME.BET_PURPLE_CHIP1_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_PURPLE_CHIP2_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_PURPLE_CHIP3_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_PURPLE_CHIP4_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_RED_CHIP1_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_RED_CHIP2_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_RED_CHIP3_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_RED_CHIP4_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_BLUE_CHIP1_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_BLUE_CHIP2_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_BLUE_CHIP3_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)
            map[EVENT_NAME_GAME.BET_BLUE_CHIP4_CLICK] = arrayOf(EVENT_KEYS.EVENT_CATEGORY)

            // The rain and fast-claim entries list GAME_NAME_KEY, except RAIN_CLAIM_FAIL, which
            // lists ERROR_CODE.
            map[EVENT_NAME_GAME.CLAIM_FAST_CLICKED] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            map[EVENT_NAME_GAME.RAIN_CLAIM_FAIL] = arrayOf(EVENT_KEYS.ERROR_CODE)
            map[EVENT_NAME_GAME.RAIN_CHAT_ICON_CLICKED] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            map[EVENT_NAME_GAME.RAIN_CLAIMED] = arrayOf(EVENT_KEYS.GAME_NAME_KEY)
            map[EVENT_NAME_GAME.USER_THEME] = arrayOf(EVENT_KEYS.THEME, EVENT_KEYS.DATE)

            map[EVENT_NAME_GAME.TOURNAMENT_BANNER_DISPLAYED] = arrayOf(EVENT_KEYS.BANNER_POSITION)

            // INVALID_COEFF_ERROR lists DATA. CHIP_SELECTED, which is also S2W_CHIP_SELECTED,
            // lists CHIP_VALUE then BET_WIDGET.
            map[EVENT_NAME_GAME.INVALID_COEFF_ERROR] = arrayOf(EVENT_KEYS.DATA)
            map[EVENT_NAME_GAME.CHIP_SELECTED] = arrayOf(EVENT_KEYS.CHIP_VALUE, EVENT_KEYS.BET_WIDGET)
            // The LinkedHashMap is returned typed as read-only Map. The arrays stay shared Array
            // instances, so writing into one changes what every later lookup returns.
            map
        }
    /**
     * Parameter values. Nothing shown here ties a value to a particular key, and comparisons
     * against these strings are case-sensitive.
     */
    object EVENT_VALUES {
        /**
         * The DIALOG_ values are lower-case phrases that contain spaces.
         */
        const val DIALOG_HOWTOPLAY = "how to play"
        const val DIALOG_PLACEBET = "place bet"
        const val DIALOG_NEWROUND = "new round"
        const val DIALOG_ENDROUNDSTATE = "end round state"
        const val DIALOG_GAME_LIMIT = "game limit"
        const val DIALOG_BIGGEST_COEFF = "biggest coefficient"
        const val DIALOG_DRAVENOR = "bet history"
        const val DIALOG_SHOWBETHISTORY = "show bet history"
        const val DIALOG_ROUND_HISTORY = "round history"
        const val DIALOG_TOP_WINS = "top wins"
        const val DIALOG_EXIT = "exit"
        const val DIALOG_WHAT_PROVABLE = "provably fair"
        const val DIALOG_ABOUT_PROVABLE_SETTING = "about provably fair"
        const val DIALOG_WHAT_PROVABLE_SETTING = "provably fair setting"
        const val DIALOG_ONETAPBET = "one tap bet"
        /**
         * ON and OFF are capitalised ("On", "Off").
         */
        const val ON = "On"
        const val OFF = "Off"

        /**
         * OVER_UNDER and RANGE are upper case with an underscore, unlike most values here.
         */
        const val OVER_UNDER = "OVER_UNDER"
        const val RANGE = "RANGE"
        const val INCREASE = "Increase"
        const val DECREASE = "Decrease"
        const val DIALOG_ERROR = "error"
        /**
         * Title strings for games, with mixed case and spaces. Each is kept exactly as written.
         */
        const val ONEPUNCH="ONE PUNCH"
        const val SPORTYKICK="SPORTY KICK"
        const val RALNOMEX="SPORTY SKILLS"
        const val VALENTINE="VALENTINE"
        const val RALMEVAN="Spin Match"
        const val SPORTYJET="Sporty JET"
        const val PINGPONG="Ping Pong"
        const val PELNOBEX="Spin da' Bottle"
        const val SOLVOZO="GALAXY GO"
        const val CRAZYRIDER="CRAZY RIDER"
        const val CLASSIC="CLASSIC"

        /**
         * ROUND_HISTORY and ROUND_HISTORY_DIALOG are different strings and are not
         * interchangeable.
         */
        const val ROUND_HISTORY = "Round History"
        const val ROULETTE = "Roulette"
        const val ROUND_HISTORY_DIALOG = "Round History Dailog"
        const val BET = "bet"
        const val CHAT = "Chat"
        const val POCKET_ROCKET = "Pocket Rockets"

        /**
         * NO is "No" while YES is lower-case "yes", so equality checks must use each exact
         * spelling.
         */
        const val NO = "No"
        const val YES = "yes"
        /**
         * Two user-state values, differing only by the "non " prefix.
         */
        const val USER_STATE_LOGGEDIN = "logged-in"
        const val USER_STATE_NON_LOGGEDIN = "non logged-in"
        const val HAM_MENU = "HamMenu"
        /**
         * Source-screen values: one lower-case, two capitalised.
         */
        const val SOURCE_SCREEN_DEEPLINK= "deeplink"
        const val SOURCE_SCREEN_MY_FAVOURITES = "My favourites"
        const val SOURCE_SCREEN_ALL = "All"
        const val CLOSE = "close"
        /**
         * Digits stored as strings, not numbers.
         */
        const val ONE = "1"
        const val TWO = "2"
        const val THREE = "3"
        /**
         * VALUE_ANDROID is upper case ("ANDROID").
         */
        const val VALUE_ANDROID = "ANDROID"
        const val MONTH = "Month"
        const val YEAR = "Year"
        const val DAY = "Day"
        /**
         * Same string as EVENT_KEYS.PROVIDER.
         */
        const val PROVIDER = "Provider"
        const val LORRITEC="Sporty Hero"
        const val SOLDEVO="SoldeVo"
        const val FRUIT_HUNT="Fruit Hunt"
        const val REDBLACK="Red-Black"
        const val EVENODD="Even-Odd"
        const val RUSH="Rush"
        /**
         * BET_HISTORY_MODEL ("DraveNorModal") and RUT_BET_HISTORY_MODAL ("draveNorModal") differ
         * only in the case of the first letter.
         */
        const val BET_HISTORY_MODEL = "DraveNorModal"
        const val RUT_BET_HISTORY_MODAL = "draveNorModal"
        const val RUT_BET_HISTORY_DETAILS = "draveNorDetails"
        /**
         * RUT_GAME_SCREEN is camelCase ("gameScreen").
         */
        const val RUT_GAME_SCREEN = "gameScreen"
        /**
         * Share channel values, all lower case.
         */
        const val RUT_SHARE_X = "x"
        const val RUT_SHARE_FACEBOOK = "facebook"
        const val RUT_SHARE_WHASAPP = "whatsapp"
    }

}
