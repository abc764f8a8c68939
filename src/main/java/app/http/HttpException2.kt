package app.http

/**
 * An error answer of the payments API: the HTTP status code and the description its body gives (parsed with Gson),
 * thrown to the screens that show them.
 */
class HttpException2(var code: Int, val errorDescription: String?) : Exception(errorDescription)
