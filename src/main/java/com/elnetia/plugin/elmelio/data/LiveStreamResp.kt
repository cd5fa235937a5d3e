package com.elnetia.plugin.elmelio.data

/** An event's live stream as the back end answers it (nothing built reads its fields yet). */
class LiveStreamResp
