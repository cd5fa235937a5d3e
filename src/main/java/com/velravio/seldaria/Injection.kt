/*
 * Registers Koin factories for the CMS media loaders, the repository and the use case; each get()
 * resolves from the same graph, so the use case receives the repository defined here.
 */
package com.velravio.seldaria

import com.velravio.common.framework.SportyDispatchers
import com.velravio.seldaria.loader.CMSMediaLoader
import com.velravio.seldaria.loader.font.CMSFontLoader
import com.velravio.seldaria.loader.image.CMSImageLoader
import com.velravio.seldaria.loader.music.CMSMusicLoader
import com.velravio.seldaria.loader.sound.CMSSoundLoader
import com.velravio.seldaria.loader.spine.CMSSpineLoader
import com.velravio.common.framework.RetrofitQualifiers
import kotlinx.collections.immutable.toImmutableList
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val cmsModule = module {
    factory {
        // As a factory, every resolution builds fresh loader instances; only the sound loader also
        // takes the Main dispatcher.
        val mediaLoaders = arrayOf<CMSMediaLoader<*>>(
            CMSFontLoader(get()),
            CMSSpineLoader(get()),
            CMSMusicLoader(get()),
            CMSSoundLoader(get(), get(SportyDispatchers.Main)),
            CMSImageLoader(get())
        )

        // The factory's bound type is inferred from this expression, so consumers request an
        // ImmutableList of loaders.
        mediaLoaders.asList().toImmutableList()
    }
    factory<CMSRepository> {
        // The API service is created from the Retrofit instance qualified NoGamePathBaseUrl, so
        // CMS calls use that instance's base URL.
        CMSRepositoryImpl(get<Retrofit>(RetrofitQualifiers.NoGamePathBaseUrl).create(CMSApiService::class.java), get())
    }
    factory {
        CMSUseCase(
            repository = get(),
            main = get(SportyDispatchers.Main),
            io = get(SportyDispatchers.IO),
            base = get(),
            baseUrlCdn = get(named("qualifier_base_url_cdn"))
        )
    }
}
