package com.elnetia.android.service

/** Marks a screen that only a signed-in account may use. */
interface IRequireAccount
