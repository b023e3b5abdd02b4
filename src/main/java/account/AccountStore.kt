package account

/**
 * The id of the signed-in account: saved at login, cleared (update(null)) at sign-out.
 */
class AccountStore private constructor() {
    var userId: String? = null
        private set

    fun saveUserId(id: String) {
        userId = id
    }

    companion object {
        val instance = AccountStore()

        fun update(id: String?) {
            instance.userId = id
        }
    }
}
