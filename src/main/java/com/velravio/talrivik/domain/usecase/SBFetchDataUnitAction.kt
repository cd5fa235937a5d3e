/*
 * A suspend callback that accepts Unit, does nothing and returns Unit.
 */
package com.velravio.talrivik.domain.usecase

class SBFetchDataUnitAction : suspend (Unit) -> kotlin.Unit {

    override suspend operator fun invoke(
        p1: Unit
    ): kotlin.Unit = Unit
}
