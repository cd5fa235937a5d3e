/*
 * Declares an empty abstract type that can be subclassed but never instantiated directly.
 */
package com.velravio.commons.view.adapters.viewholders;

public abstract class DraveNorItemViewHolderBase {
}
