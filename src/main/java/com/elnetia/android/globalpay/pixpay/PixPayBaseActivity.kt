package com.elnetia.android.globalpay.pixpay

import com.elnetia.android.globalpay.GlobalPayBaseActivity

/** The base of the Pix pages: the international pay pages' base (loading cover, dialogs, view models). */
open class PixPayBaseActivity : GlobalPayBaseActivity()
