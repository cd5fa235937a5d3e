package dorledor

/** A command that DorleDorViewModel hands to its web page's host (posted from any thread, the last one delivered). */
interface DorleDorCommand
