/*
 * Names five game stages in declaration order, STAGE_1 through STAGE_5.
 */
package com.velravio.crazyrider.components

enum class GameStage { STAGE_1, STAGE_2, STAGE_3, STAGE_4, STAGE_5 }
