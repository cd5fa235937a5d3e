package com.velravio.commons.models

/** A row of a game's bet history; the DraveNor dialog keeps every game's rows in one list. */
interface DraveNorBase
