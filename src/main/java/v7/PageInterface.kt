package v7

/** A page of the app that the analytics count as one screen. */
interface PageInterface
