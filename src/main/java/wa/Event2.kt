package wa

/** A one-shot value for LiveData (the second kind the pages use): [consume] hands it out once. */
class Event2<out T>(content: T) : Event<T>(content)
