/*
 * Builds a standalone Koin container that is not started globally, so its bindings stay apart from
 * any app-wide Koin. basicModule supplies dispatchers, a preference store and a CMS repository,
 * and wrapModule bundles it with three feature modules. application loads wrapModule with the
 * Android context, and koin exposes the result for lookups.
 */
package com.velravio.commons.utils

import com.velravio.cms.repositories.CMSRepository
import com.velravio.commons.VelraVioManager
import com.velravio.goldmine.common.di.goldmineModule
import com.velravio.seldaria.cmsModule
import com.velravio.pelritix.pelriTixModule
import com.velravio.pelritix.datastore.PreferenceDataStore
import com.velravio.pelritix.datastore.PreferenceDataStoreImpl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object GameIsolationKoinContext {
    /**
     * Both dispatchers bind the same CoroutineDispatcher type, so the qualifiers are what keep the
     * two entries apart.
     */
    val basicModule: Module = module {
        // Dispatchers
        single<CoroutineDispatcher>(SportyDispatchers.IO) { Dispatchers.IO }
        single<CoroutineDispatcher>(SportyDispatchers.Main) { Dispatchers.Main }
        single<PreferenceDataStore> {
            PreferenceDataStoreImpl(androidContext())
        }
        // factory, unlike single above, yields a new CMSRepository on every lookup.
        factory<CMSRepository> {
            CMSRepository()
        }
    }

    val wrapModule: Module = module {
        includes(
            basicModule,
            pelriTixModule,
            goldmineModule,
            cmsModule
        )
    }

    /**
     * Built when the object is first touched, so VelraVioManager must already hold an
     * application context by then.
     */
    val application: KoinApplication = koinApplication {
        modules(wrapModule)
        androidLogger()
        androidContext(VelraVioManager.getApplicationContext())
    }

    val koin: Koin = application.koin
}
