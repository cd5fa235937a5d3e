package com.elnetia.plugin.elmelio.live.livepage

import androidx.appcompat.app.AppCompatActivity

/**
 * The live page of a sport (extra `key_sport_id`), which the home live panel's header and "all events" open. Its
 * content is not in this tree: the class is here so that the panel's call resolves.
 */
class LivePageActivity : AppCompatActivity()
