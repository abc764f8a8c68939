/*
 * Checks how the v1 client maps failures to ApiException kinds, in three cases: a secured action
 * sent before login, an unreachable host, and an error answer fed straight to the response
 * converter. A shared builder makes the config for a given address, with a logger that drops
 * everything. The first two tests go through Api and its dispatcher, while the third calls the
 * converter directly.
 */
package com.pelnenex.api.v1

import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.api.v1.converter.ApiConverterFactory
import com.pelnenex.api.v1.core.ApiCallback
import com.pelnenex.api.v1.core.ApiConfig
import com.pelnenex.api.v1.core.ApiConfigBuilder
import com.pelnenex.api.v1.core.ApiDispatcher
import com.pelnenex.api.v1.core.ApiDispatcherInterface
import com.pelnenex.api.v1.core.ApiException
import com.pelnenex.api.v1.core.ApiExceptionKind
import com.pelnenex.api.v1.core.ApiLogger
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsAction
import com.pelnenex.gwt.rpc.client.pfm.GetAccountGroupsResult
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import testing.V1Client

/**
 * How the v1 client turns the server's error answers and transport failures into the app's
 * ApiException kinds.
 */
@RunWith(RobolectricTestRunner::class)
class ApiErrorMappingTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /**
     * Drops every log line, so the tests depend on nothing the client logs.
     */
    private val logger = object : ApiLogger {
        override fun log(tag: String, message: String) {}
    }

    private fun config(url: String): ApiConfig = ApiConfigBuilder().apiKey("YOUR_API_KEY")
        .apiSecret("TixHYuwLBSeWN34H8,UMxjxLNQb0a5Ljd3GUuzTKm5pbPuCgOlEQmCXTEPCo")
        .apiUrl(url).apiVersion("1.15.0").debug(false).appVersion("1.0").versionCode("1")
        .logger(logger).build()

    /**
     * No user signs in here, so the action reaches the server without a login.
     */
    @Test
    fun aSecuredActionWithoutLoginPausesTheDispatcherThenFailsOnTheClientSide() {
        StubServer.start().reset()
        var started = false
        val api = Api(config("https://" + RuntimeEnvironment.getApplication().getString(R.string.app_host)), object : Api.ApiListener {
            override fun onStarted() {
                started = true
            }

            override fun onException(e: ApiException) {}
        })
        // Waits until the client reports that it has started, before any action is sent.
        V1Client.idleUntil { started }

        val first = assertThrows(ApiException::class.java) { api.getApi().send(GetAccountGroupsAction()).execute() }
        // The first failure comes from the server's answer and leaves the dispatcher paused.
        assertEquals(ApiExceptionKind.SERVER, first.kind)
        assertTrue((api.getApiDispatcher() as ApiDispatcherInterface).isPaused)
        val second = assertThrows(ApiException::class.java) { api.getApi().send(GetAccountGroupsAction()).execute() }
        // With the dispatcher paused, the second send fails on the client side instead.
        assertEquals(ApiExceptionKind.CLIENT, second.kind)
    }

    @Test
    fun anUnreachableServerIsANetworkErrorForTheListenerAndA999ForTheCallback() {
        val reported = mutableListOf<ApiException>()
        // Nothing answers at this host, so the request fails before any answer arrives.
        val api = Api(config("https://unreachable.service.example/"), object : Api.ApiListener {
            override fun onStarted() {}
            override fun onException(e: ApiException) {
                reported.add(e)
            }
        })
        var error: ApiException? = null
        api.getApi().send(GetAccountGroupsAction()).enqueue(object : ApiCallback<GetAccountGroupsResult>() {
            override fun onException(exception: ApiException) {
                error = exception
            }
        })
        // enqueue runs asynchronously, so the test waits until the callback has received an error.
        V1Client.idleUntil { error != null }
        assertEquals(ApiExceptionKind.HTTP, error!!.kind)
        // The callback sees the failure as an HTTP error with code 999, while the listener gets it
        // as a NETWORK error.
        assertEquals(999, error!!.code)
        assertEquals(ApiExceptionKind.NETWORK, reported.first().kind)
    }

    @Test
    fun aBadSecretIsAClientErrorOnlyWhileThereIsNoSession() {
        val config = config("https://" + RuntimeEnvironment.getApplication().getString(R.string.app_host))
        // The converter is made for GetAccountGroupsResult, with no annotations and no Retrofit
        // instance.
        val converter = ApiConverterFactory.create(config, logger, null, ApiDispatcher(logger))
            .responseBodyConverter(GetAccountGroupsResult::class.java, emptyArray(), null)!!
        // The body is a prefix line followed by an ErrorResult with errorCode ErrInvalidSecret,
        // errorMessage "bad" and failedAction "X".
        val answer = ")]}'\n{\"resultName\":\"com.pelnenex.gwt.server.support.json.ErrorResult\"," +
            "\"result\":{\"errorCode\":\"ErrInvalidSecret\",\"errorMessage\":\"bad\",\"failedAction\":\"X\"}}"

        // Without a session, an invalid secret becomes a CLIENT error with the message no_secret.
        val noSession = assertThrows(ApiException::class.java) { converter.convert(answer.toResponseBody()) }
        assertEquals(ApiExceptionKind.CLIENT, noSession.kind)
        assertEquals("no_secret", noSession.message)

        // Setting a session on the same config changes how the converter maps that error code.
        config.pelnenexSession = "session"
        val withSession = assertThrows(ApiException::class.java) { converter.convert(answer.toResponseBody()) }
        assertEquals(ApiExceptionKind.SERVER, withSession.kind)
        // The message joins failedAction and errorMessage: "X" and "bad" give "X - bad".
        assertEquals("X - bad", withSession.message)
    }
}
