package dorledor

/** The sign-in that DorleDorViewModel keeps for its web page. */
interface WebLoginData
