/*
 * Declares a Koin module that binds the app's abstract service types to concrete implementations
 * and shared objects. Each binding delegates to a private Scope extension function, which receives
 * the injection parameters but ignores them. Bindings declared with single are built once on first
 * lookup and cached, while factory bindings build a new object on every lookup. Only the
 * preference store resolves another binding, pulling Context from this module.
 */
package com.velravio.commons.utils

import android.content.Context
import com.google.gson.Gson
import com.velravio.cms.repositories.CMSRepository
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.business.AbstractDraveNorUtility
import com.velravio.common.business.AbstractGameLauncher
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.RetrofitQualifiers
import com.velravio.common.framework.datastore.PreferenceDataStore
import com.velravio.common.framework.datastore.PreferenceDataStoreImpl
import com.velravio.common.ui.AbstractSGFreeBetGiftDialog
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.token.TokenRefreshInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import okhttp3.Interceptor
import retrofit2.Retrofit

val appModule = module {
    // Declared as factory, so each lookup reads whatever context the manager holds at that moment
    // rather than caching the first one.
    factory<Context> { provideContext(it) }

    factory<AbstractGameLauncher> { provideGameLauncher(it) }

    // Both Retrofit singletons share one type and differ only by qualifier, so an unqualified
    // request for Retrofit matches neither.
    single<Retrofit>(qualifier = RetrofitQualifiers.NoGamePathBaseUrl) { provideRetrofitNoGamePath(it) }

    single<Retrofit>(qualifier = RetrofitQualifiers.WithGamePathBaseUrl) { provideRetrofitWithGamePath(it) }

    single<PreferenceDataStore> { providePreferenceDataStore(it) }

    factory<OldCMSRepo> { provideOldCmsRepo(it) }

    // The manager's own instance is cached here, so later lookups keep returning the first
    // instance getInstance gave.
    single<AbstractVelraVioManager> { provideVelraVioManager(it) }

    // Registered as a named String, so it must be requested with this exact qualifier name.
    single<String>(qualifier = named("qualifier_base_url_cdn")) { provideCdnBaseUrl(it) }

    single<AbstractDraveNorUtility> { provideDraveNorUtility(it) }

    // A factory, so every request gets a fresh dialog from newInstance instead of sharing one.
    factory<AbstractSGFreeBetGiftDialog> { provideFreeBetGiftDialog(it) }

    single<CMSUpdateFiles> { provideCmsUpdateFiles(it) }

    single<Gson> { provideGson(it) }

    // One token-refresh interceptor instance is shared by every consumer that asks for an
    // unqualified Interceptor.
    single<Interceptor> { provideInterceptor(it) }
}

/**
 * Every lookup reads the context from VelraVioManager, so it must be set before anything
 * resolves Context, including the preference store.
 */
private fun Scope.provideContext(params: ParametersHolder): Context = VelraVioManager.getApplicationContext()

private fun Scope.provideGameLauncher(params: ParametersHolder): AbstractGameLauncher = GameLauncher()

// Forwards updated CMS files to the shared CMSUpdate holder
private fun Scope.provideCmsUpdateFiles(params: ParametersHolder): CMSUpdateFiles =
    CMSUpdateFiles { files -> CMSUpdate.setFiles(files) }

private fun Scope.provideGson(params: ParametersHolder): Gson = Gson()

private fun Scope.provideInterceptor(params: ParametersHolder): Interceptor = TokenRefreshInterceptor()

/**
 * The boolean passed to buildRetrofitClient is the only difference between the two Retrofit
 * bindings: true here, false for the game-path client.
 */
private fun Scope.provideRetrofitNoGamePath(params: ParametersHolder): Retrofit =
    ApiFactory.buildRetrofitClient(true)

private fun Scope.provideRetrofitWithGamePath(params: ParametersHolder): Retrofit =
    ApiFactory.buildRetrofitClient(false)

/**
 * Built once as a singleton, so the store keeps the context resolved at its first lookup.
 */
private fun Scope.providePreferenceDataStore(params: ParametersHolder): PreferenceDataStore =
    PreferenceDataStoreImpl(get<Context>())

private fun Scope.provideOldCmsRepo(params: ParametersHolder): OldCMSRepo = CMSRepository()

private fun Scope.provideVelraVioManager(params: ParametersHolder): AbstractVelraVioManager =
    VelraVioManager.getInstance()

private fun Scope.provideCdnBaseUrl(params: ParametersHolder): String = "https://static.games.example/"

/**
 * Returns the DraveNorUtility object itself, so the single binding adds no second instance.
 */
private fun Scope.provideDraveNorUtility(params: ParametersHolder): AbstractDraveNorUtility =
    DraveNorUtility

private fun Scope.provideFreeBetGiftDialog(params: ParametersHolder): AbstractSGFreeBetGiftDialog =
    SGFreeBetGiftDialogV2.newInstance()
