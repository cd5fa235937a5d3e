package gameitems

/** A row of the simulated games' lists. */
interface GameItem

/** The rows of a simulated games' list, in order. */
class GameItems : ArrayList<GameItem>()
