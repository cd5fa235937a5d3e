/*
 * Assembles the startup loading tasks for SBFetchDataUseCaseImpl. Three repository response flows
 * are narrowed to plain values by map-flow wrappers, and the user info, wallet and old CMS flows
 * come from the use case itself. Each flow becomes a loading task paired with a handler, except
 * CMS, which createCMSRepoFlow builds directly. A handler either fills a caller's deferred, runs a
 * no-data action, or updates CMS files.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.framework.loading.LoadingTask
import com.velravio.common.framework.loading.toSingleLoadingTask
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSSet
import com.velravio.talrivik.RCCMSSet
import com.velravio.talrivik.data.dto.SBDorriNiaDTO
import com.velravio.talrivik.data.dto.SBPayTableDTO
import com.velravio.talrivik.data.dto.SBUserInfoDTO
import com.velravio.talrivik.domain.data.SBWalletGift
import com.velravio.common.framework.network.HTTPResponse
import com.velravio.talrivik.data.dto.SBAvailableDTO
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * Passed by reference to createCMSRepoFlow as the CMSSet factory, so every call builds a new
 * RCCMSSet around the recorder it is given.
 */
internal fun createCmsSet(recorder : CMSDetailRecorder) : CMSSet{
    return RCCMSSet(recorder)
}

// Builds the loading tasks for the initial game data; each task hands its result to the matching deferred.
internal suspend fun SBFetchDataUseCaseImpl.fetchDataTasks(
    dorriNia : CompletableDeferred<SBDorriNiaDTO>,
    payTable : CompletableDeferred<SBPayTableDTO>,
    userInfo : CompletableDeferred<SBUserInfoDTO>,
    wallGift : CompletableDeferred<SBWalletGift>,
    cmsResource : CompletableDeferred<CMSResource>) : List<LoadingTask<*>> = listOf(
    repo.isAvailable().mapAvailable().toSingleLoadingTask(availableHandler()),
    repo.dorriNia().mapDorriNia().toSingleLoadingTask(dorriNiaHandler(dorriNia)),
    repo.payTable().mapPayTable().toSingleLoadingTask(payTableHandler(payTable)),
    userInfoFlow().toSingleLoadingTask(userInfoHandler(userInfo)),
    walletUseCase().toSingleLoadingTask(walletHandler(wallGift)),
    getOldCMSPagesFlow("sg_common_dialog_message", "sg_fbg_dialog").toSingleLoadingTask(
        oldCmsHandler()
    ),
    cmsUseCase.createCMSRepoFlow(::createCmsSet,cmsHandler(cmsResource)),
)

/**
 * Narrows availability responses to Unit, so the availability handler receives no DTO fields.
 */
private fun Flow<HTTPResponse<SBAvailableDTO>>.mapAvailable(): Flow<Unit> = AvailabilityMapFlow(this)

private fun Flow<HTTPResponse<SBDorriNiaDTO>>.mapDorriNia(): Flow<SBDorriNiaDTO> = DorriNiaMapFlow(this)

private fun Flow<HTTPResponse<SBPayTableDTO>>.mapPayTable(): Flow<SBPayTableDTO> = PayTableMapFlow(this)

private fun availableHandler(): suspend (Unit) -> Unit = SBFetchDataUnitAction()

/**
 * Each handler factory takes the deferred it must fill, so every fetchDataTasks call binds its
 * tasks to that call's own deferreds.
 */
private fun dorriNiaHandler(dorriNia: CompletableDeferred<SBDorriNiaDTO>): suspend (SBDorriNiaDTO) -> Unit =
    SBFetchDataDorriNiaSetter(dorriNia)

private fun payTableHandler(payTable: CompletableDeferred<SBPayTableDTO>): suspend (SBPayTableDTO) -> Unit =
    SBFetchDataPayTableSetter(payTable)

/**
 * Built as lambdas around completeUserInfo and completeWalletGift rather than setter classes, and
 * each one captures the given deferred.
 */
private fun userInfoHandler(userInfo: CompletableDeferred<SBUserInfoDTO>): suspend (SBUserInfoDTO) -> Unit =
    { completeUserInfo(userInfo, it) }

private fun walletHandler(wallGift: CompletableDeferred<SBWalletGift>): suspend (SBWalletGift) -> Unit =
    { completeWalletGift(wallGift, it) }

/**
 * Takes SBFetchDataUseCaseImpl as receiver so the lambda can pass the task's List<File> to
 * updateCmsFiles.
 */
private fun SBFetchDataUseCaseImpl.oldCmsHandler(): suspend (List<File>) -> Unit = { updateCmsFiles(it) }

private fun cmsHandler(cmsResource: CompletableDeferred<CMSResource>): suspend (CMSResource) -> Unit =
    SBFetchDataCmsResourceSetter(cmsResource)
