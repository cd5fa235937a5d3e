/*
 * Stand-in for Konfetti (nl.dionsegijn.konfetti; konfetti-core is served by no registry): the shape of a piece.
 */
package nl.dionsegijn.konfetti.core.models

sealed interface Shape {
    object Square : Shape

    object Circle : Shape
}
