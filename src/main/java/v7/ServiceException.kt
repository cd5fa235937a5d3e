package v7

/** The back end refused a request: its business [code] and its message. */
class ServiceException(val code: Int, val errorMessage: String?) : Exception(errorMessage)
