/*
 * Declares a file-private singleton object that extends DefaultDialogCMS and overrides nothing.
 */
package com.velravio.component.dialog

private object DefaultDialogCMSKey : DefaultDialogCMS()
