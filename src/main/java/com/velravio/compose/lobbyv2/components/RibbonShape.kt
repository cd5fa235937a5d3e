package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.geometry.Size
import p3.d_2
import p3.q_2
import y1.a2_2
import y1.k0_2
import y1.n2_2

class RibbonShape : n2_2 {
    override fun createOutline(
        size: Size,
        layoutDirection: q_2,
        density: d_2
    ): a2_2 {
        val path = k0_2.a().apply {
            l(0f, 0f)
            o(size.width, 0f)
            o(size.width, size.height)
            // This is the notch tip, a quarter of the height above the bottom centre. For a
            // 40px-high shape it sits at (width/2, 30).
            o(size.width / 2, size.height - size.height / 4)
            o(0f, size.height)
            close()
        }
        return a2_2.a_2(path)
    }
}
