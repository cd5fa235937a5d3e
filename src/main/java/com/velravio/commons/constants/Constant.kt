/*
 * Gathers shared labels, game slugs and display names, integer action codes, header and
 * intent-extra keys, and time values. Nested objects group refresh-token markers, event-handler
 * names, header and cookie names, and intent-extra keys. The same member name can therefore appear
 * twice with different values, as Constant.EXIT and Constant.EventHandlers.EXIT do. Every member
 * except the online-user map is a const val.
 */
package com.velravio.commons.constants

object Constant {
    const val HUNDRED: Int = 100
    const val TWENTY: Int = 20
    const val NINE: Int = 9
    const val EIGHT: Int = 8
    const val SEVEN: Int = 7
    const val SIX: Int = 6
    /**
     * Shares the value 9 with NINE but is a separate constant, so it can change without affecting
     * code that reads NINE.
     */
    const val COEFF_LIST_LIMIT: Int = 9
    const val CONNECTION_TIMEOUT: Long = 30
    const val CAR_SCALE_X_Y: Float = 0.77f
    const val  COUNTRY_INT : String = "INT"
    const val  COUNTRY_GH : String  ="GH"
    const val SOURCE : String = "source"
    const val FLAVOR_ENCORE: String ="encore"
    const val FLAVOR_SPORTY_BET: String ="elnetia"
    const val ONEPUNCH_AUTO_BET_MAX_COUNTER = 100
    const val RUSH_AUTO_BET_MAX_COUNTER = 100
    const val SOLVOZO = "GO"
    const val AUTO = "Auto"
    const val MANUAL = "Manual"
    const val ON = "On"
    const val OFF = "Off"
    const val STATS = "Stats"
    const val PAYOUTS = "Payouts"
    const val CLOSE = "Close"
    const val GAME_LIMIT = "Game Limit"
    const val AMOUNT_PLACEHOLDER = "_AMOUNT_"
    const val STACKER = "Stacker"

    //Dialog Box
    const val EXIT = "Exit"
    const val LOGGED_IN = "Logged in"
    const val NOT_LOGGED_IN = "Not logged in"
    const val BET_HISTORY = "Bet History"
    const val TOP_WIN = "Top win"
    const val POCKETROCKETS = "Pocket Rockets"
    const val RIDER = "Rider"
    const val JET = "Jet"
    const val HERO = "Hero"
    const val PONG = "Pong"
    const val HOW_TO_PLAY = "How to play"

    const val CLASSIC = "CLASSIC"
    const val OVER_UNDER = "OVER_UNDER"
    const val RANGE = "RANGE"
    const val OVER = "OVER"
    const val UNDER = "UNDER"
    /**
     * Integer action codes sit at 101 to 103 and 106 to 109, with 104 and 105 unused; a new code
     * must avoid these values so checks against them stay unambiguous.
     */
    const val ONE_TAP = 103
    const val PLACE_BET =102
    const val NEGATIVE =107
    const val POSITIVE =106
    const val FBG =108
    const val BACK = 101
    const val NAVIGATION_BACK = 109
    /**
     * These two differ by one and lie far outside the 101 to 109 range, so they cannot collide
     * with the action codes above.
     */
    const val NO_GPS = 123450
    const val NO_GPS_PERMISSION = 123451
    const val _1 = "1"
    const val CONFIRM_DIALOG_FRAGMENT ="CONFIRM_DIALOG_FRAGMENT"
    const val FRAGMENT_ONE_PUNCH_COMPONENT = "fragment_one_punch_component"
    const val FRAGMENT_POCKET_ROCKET_COMPONENT = "fragment_pocket_rocket_component"
    const val FRAGMENT_RUSH_COMPONENT = "fragment_rush_component"
    const val FRAGMENT_TO_LOAD = "fragment_to_load"
    const val BACK_CALL = "back call"
    const val CASHOUT_CALL ="cashoutCall"
    const val LAUNCH_URL ="launchUrl"
    const val OPEN_FAIRNESS = "fairnessCall"
    const val REFS_CALL ="refs-call"
    const val LOBBY_PAGE = "lobbyPage"
    const val ERROR_ALERT = "error_alert"
    /**
     * Giphy search values are kept as strings, including the numeric limit, so they can go
     * straight into string query parameters without conversion.
     */
    const val CHAT_GIF_SEARCH_RATING = "g"
    const val CHAT_GIF_SEARCH_LIMIT = "10"
    const val CHAT_GIF_SEARCH_SORT = "relevance"
    const val CHAT_GIF_SEARCH_PING_BACK_ID = "YOUR_PING_BACK_ID"
    /**
     * Ends with a slash, so an endpoint path appended to it lands under the gifs segment.
     */
    const val GIFFY_BASE_URL = "https://api.giphy.com/v1/gifs/"
    const val APP_BACKGROUND = "appBackground"
    const val SOUND_ON = "soundOn"
    const val GAME_NAME = "game_name"
    const val CURRENCY = "currency"
    const val GAME_POSITION = "game_position"
    const val PLAY_CASHOUT = "playCashout"
    const val CONFIRM_BTN_COLOR= "confirm_btn_color"
    const val CANCEL_BTN_COLOR= "cancel_btn_color"
    const val  DISPLAY_NAME = "displayName"

    //SG GAMES Codes
    const val RECYCLER_CONSTANT =Int.MAX_VALUE
    const val ENCORE = "encore"
    const val SG_SPORTY_SKILLS ="sg_sporty_skills"
    const val SG_CRAZY_RIDER="sg_crazy_rider"
    /**
     * Game slugs below are lowercase and hyphenated, while the matching _GAME_NAME values use
     * spaces; string comparisons are case-sensitive, so the capitalised SPORTY_HERO_GAME_NAME and
     * CRAZY_RIDER_GAME only match text with that exact casing.
     */
    const val SPORTY_SKILLS="sporty-skills"
    const val SPORTY_SKILLS_GAME_NAME="sporty skills"
    const val SPORTY_KICK="sporty-kick"
    const val SPORTY_KICK_GAME_NAME="sporty kick"
    const val ONE_PUNCH="one-punch"
    const val SPORTY_JET="sporty-jet"
    const val SPORTY_JET_GAME_NAME="sporty jet"
    const val SPORTY_HERO="sporty-hero"
    const val SPORTY_HERO_GAME_NAME="Sporty Hero"
    const val GALAXY_GO="galaxy-go"
    const val GALAXY_GO_GAME_NAME="galaxy go"
    /**
     * PING_PONG uses a space and PINGPONG a hyphen, following the name-versus-slug pattern of the
     * other entries.
     */
    const val PING_PONG= "ping pong"
    const val PINGPONG = "ping-pong"
    const val RED_BLACK="red-black"
    const val SPIN_DA_BOTTLE="spin-da-bottle"
    const val NIGHT_N_DAY="night-n-day"
    const val SOLDEVO="spin-to-win"
    const val CRAZY_RIDER="crazy-rider"
    const val CRAZY_RIDER_GAME="Crazy-Rider"
    const val CRAZY_RIDER_GAME_NAME="crazy rider"
    const val KICK="kick"
    const val SKILLS="skills"
    const val HEADER_VALUE_NATIVE_APK="external-link"
    const val HEADER_VALUE_PLAY_STORE="google-play-store"


    const val PUNCH="punch"
    const val POCKET_ROCKETS = "pocket-rockets"
    const val RUSH="rush"
    const val SPIN_MATCH = "spin-match"
    const val SPEEDY_BINGO = "speedy-bingo"
    const val THE_GOLDMINE = "the-goldmine"
    const val EVEN_ODD = "even-odd"
    const val FRUIT_HUNT= "fruit-hunt"
    const val PelriTix= "wheel-and-deal"

    const val COLUMN : Int =2
    /**
     * Keys are lowercase two-letter country codes, and each list holds a lower and an upper value,
     * such as 200 and 300 for ng. Lookups are case-sensitive, so COUNTRY_GH's uppercase GH finds
     * nothing unless lowercased first, and any unlisted country returns null.
     */
    val ONLINE_USER_COUNT_RANGE: Map<String, List<Int>> = hashMapOf(
        "ng" to arrayListOf(200, 300),
        "gh" to arrayListOf(200, 300),
        "zm" to arrayListOf(50, 100),
        "ug" to arrayListOf(15, 30),
        "tz" to arrayListOf(50, 100),
        "ke" to arrayListOf(50, 100)
    )
    const val PROGRESS = 50

    /**
     * A fully qualified action string; sender and receiver must use this exact text for the action
     * to match.
     */
    const val ACTION = "com.elnetia.android.game.REOPEN_GAME_LOBBY"

    const val TIME_75 : Long = 75
    const val TIME_100 : Long = 100
    const val TIME_300 : Long = 300
    const val TIME_500 : Long = 500
    const val TIME_800 : Long = 800
    const val TIME_1200 : Long = 1200
    const val TIME_1000 : Long = 1000
    const val TIME_1800 : Long = 1800
    const val TIME_1500 : Long = 1500
    const val TIME_900 : Long = 900
    const val TIME_2000 : Long = 2000
    const val TIME_3000 : Long = 3000

    //session
    const val DAYS = "days"
    const val HOURS = "hours"
    const val MINUTES = "minutes"
    const val SECONDS = "seconds"

    object RefreshToken {
        const val API_RETURN_NULL = "API_RETURN_NULL"
        const val TEST_ACCESS_TOKEN = "testing_access_token"
    }

    object EventHandlers {
        const val EXIT = "exit"
        const val NO_GPS_DATA = "NoGPSData"
        const val EXITCAPTUREGAMEBACKPRESS = "ExitCaptureGameBackPress"
        const val EXITRECOMMENDATIONGAMECLICK = "ExitRecommendationGameClick"
        const val EXITRECOMMENDATIONSTAYCLICK = "ExitRecommendationStayClick"
        const val EXITRECOMMENDATIONSHOW = "ExitRecommendationShow"
        const val GAME_LOADED = "GameLoaded"
        const val STACKER_CALLBACKS = "stacker_callbacks"
        const val SHOW_BETTOR_LIMIT_MODAL = "ShowBettorLimitModal"
        const val LOGIN = "login"
        const val TRANSACTION = "transaction"
        const val ADD_MONEY = "add_money"
        const val WITHDRAW = "withdraw"
    }

    object Cookies {
      /**
       * Some names here differ only in case or punctuation, such as User-Agent versus user-agent
       * and userId versus Userid, and PLATFORM_WITHOUT_X shares its value with CHAT_PLATFORM; use
       * the variant the receiving side expects.
       */
      const val USER_AGENT = "User-Agent"
      const val USER_AGENT_SOCKET = "user-agent"
      const val COOKIE = "cookie"
      const val DEVICEID = "DeviceId"
      const val OPER_ID = "OperId"
      const val PLATFORM = "x-platform"
      const val PLATFORM_WITHOUT_X = "platform"
      const val HEADER_DOWNLOAD_SOURCE = "download-source"
      const val CHAT_PLATFORM = "platform"
      const val X_DEVICE_ID = "x-device-id"
      const val DEVICE_ID = "device-id"
      const val COUNTRY_CODE ="countrycode"
      const val COUNTRY_CODE_SOCKET ="country-code"
      const val SB_COUNTRY ="sb_country"
      const val ACCESS_TOKEN ="sf-access-token"
      const val REFERER ="Referer"
      const val HEADER_ACCESS_TOKEN ="accessToken"
      const val USER_ID ="userId"
      const val USER_ID_SMALL ="Userid"


     }

    object NativeIntentNames {
      const val GAMEDETAIL = "gameDetail"
    }

    object WebViewIntentNames {
      /**
       * Intent-extra keys use short forms such as g_id and g_name, which differ from the top-level
       * GAME_NAME value game_name, so sender and reader must both use this object's constants.
       */
      const val GAME_ID = "g_id"
      const val GAME_NAME = "g_name"
      const val NAME = "name"
      const val SOURCE = "source"
      const val URL = "url"
      const val TOOLBAR_CLR = "toolbar_clr"
    }
}
