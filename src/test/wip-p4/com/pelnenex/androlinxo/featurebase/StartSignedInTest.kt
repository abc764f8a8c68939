package com.pelnenex.androlinxo.featurebase

import android.os.Looper
import android.view.View
import app.api.errors.ApiStartedEvent
import app.helpers.MainApplication
import app.injection.FeatureComponent
import app.pin2.PinManager
import com.pelnenex.androlinxo.featurebase.ui._v2.MainPelnenexActivity
import com.pelnenex.androlinxo.featurebase.ui.demo.splash.SplashActivity
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.LoginProcessActivity
import com.pelnenex.gwt.rpc.client.auth.AuthorizeDeviceResult
import device.auth.DeviceAuthorizer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import token.TokenRepository

/** The program's start for a signed-in user (under way: the API v1 session is not open when it authorizes the device). */
@RunWith(RobolectricTestRunner::class)
class StartSignedInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun aSignedInUserPassesThePinCheckToTheMainScreen() {
        // The user signed in on this device before: the server's device token and a PIN are stored.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val component = app.appComponent as FeatureComponent
        // The API v1 client opens its server session when the application starts.
        val deadline = System.currentTimeMillis() + 10_000
        while (EventBus.getDefault().getStickyEvent(ApiStartedEvent::class.java) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val authorized = (component.deviceAuthorizerProvider.get() as DeviceAuthorizer)
            .authorizeDevice("demo@example.com", "demo1234", app.deviceId).execute().body() as AuthorizeDeviceResult
        (component.tokenRepositoryProvider.get() as TokenRepository).saveToken(authorized.token!!)
        (component.pinRepositoryProvider.get() as PinManager).setPin("1234")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pinCheck = StartApp.settle(splash)!!
        assertEquals(LoginProcessActivity::class.java.name, pinCheck.component!!.className)

        val login = Robolectric.buildActivity(LoginProcessActivity::class.java, pinCheck).setup().get()
        StartApp.settle(login)
        for (key in listOf(R.id.btKeyboard1, R.id.btKeyboard2, R.id.btKeyboard3, R.id.btKeyboard4)) {
            login.findViewById<View>(key).performClick()
        }
        // The right PIN checks the session with the server, then the PIN check hands back to the splash.
        StartApp.settle(login)
        assertEquals(6040, shadowOf(login).resultCode)
        shadowOf(splash).receiveResult(pinCheck, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        val main = StartApp.settle(splash)!!
        assertEquals(MainPelnenexActivity::class.java.name, main.component!!.className)
    }
}
