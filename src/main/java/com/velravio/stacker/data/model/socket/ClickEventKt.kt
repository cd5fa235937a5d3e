/*
 * Maps a domain click payload to the data-layer ClickEvent by copying all five fields by name.
 */
@file:JvmName("ClickEventKt")

package com.velravio.stacker.data.model.socket

import com.velravio.stacker.domain.model.socket.ClickEventPayload

fun ClickEventPayload.toDataLayerModel(): ClickEvent = ClickEvent(
    sessionId = sessionId,
    rowNumber = rowNumber,
    click = click,
    edgeOffset = edgeOffset,
    stackerColumns = stackerColumns
)
