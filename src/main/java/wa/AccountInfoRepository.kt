package wa

import model.AccountInfo

/** The signed-in account, or null. */
interface AccountInfoRepository {
    fun getAccountInfo(): AccountInfo?
}
