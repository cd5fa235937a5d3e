/*
 * Tears down Stacker resources by first disconnecting the socket and then running the repository's
 * full cleanup.
 */
package com.velravio.stacker.domain.usecase

import com.velravio.stacker.domain.repository.IStackerRepository

class ClearStackerResourcesUseCase(
    private val stackerRepository: IStackerRepository
) : IClearStackerResourcesUseCase {
    
    override fun invoke() {
        stackerRepository.disconnectSocket()
        stackerRepository.performCleanup()
    }
}
