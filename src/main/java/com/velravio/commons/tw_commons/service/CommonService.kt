/*
 * Creates the shared ImageServiceImpl on first access and reuses it afterwards.
 */
package com.velravio.commons.tw_commons.service

import com.elnetia.android.service.ImageService

object CommonService {

    /**
     * 暴露接口
     */
    @JvmStatic
    val imageService: ImageService by lazy {
        ImageServiceImpl()
    }
}
