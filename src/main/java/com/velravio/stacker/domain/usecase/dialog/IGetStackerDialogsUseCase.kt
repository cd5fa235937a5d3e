/*
 * Declares a suspending callable contract that returns a flow of stacker dialogs for collectors.
 */
package com.velravio.stacker.domain.usecase.dialog

import com.velravio.stacker.domain.model.dialog.StackerDialog
import kotlinx.coroutines.flow.Flow

internal interface IGetStackerDialogsUseCase {
    suspend operator fun invoke(): Flow<StackerDialog>
}
