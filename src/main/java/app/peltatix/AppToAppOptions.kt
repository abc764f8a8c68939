package app.peltatix

/**
 * Options for App to App authentication.
 *
 * @param authenticationUrl authentication url
 * @param appToAppState state of the App to App feature
 * @param isAppToAppEnabled whether App to App is enabled
 */
class AppToAppOptions(
    val authenticationUrl: String,
    val appToAppState: AppToAppState,
    val isAppToAppEnabled: Boolean?
) {
    /**
     * All three fields take part in equality, so a null isAppToAppEnabled is not equal to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppToAppOptions) return false

        if (authenticationUrl != other.authenticationUrl) return false
        if (appToAppState != other.appToAppState) return false
        if (isAppToAppEnabled != other.isAppToAppEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authenticationUrl.hashCode()
        result = 31 * result + appToAppState.hashCode()
        // A null flag hashes as 0, which keeps hashCode consistent with equals.
        result = 31 * result + (isAppToAppEnabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppToAppOptions(authenticationUrl=$authenticationUrl, appToAppState=$appToAppState, isAppToAppEnabled=$isAppToAppEnabled)"
    }
}
