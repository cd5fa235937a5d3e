package com.velravio.soldevo.view

/** The bets list's listener for a round's updates (SoldeVoFragment.betListGameUpdate); no member is called on it. */
interface SoldeVoUpdates
