/*
 * The entry point an authentication request comes through, separating the device, web, admin web
 * and password reset flows.
 */
package com.pelnenex.data.shared.client.auth

enum class LoginChannel {
	AuthenticateDevice,
	AuthorizeDevice,
	AuthenticateWeb,
	ResetPassword,
	AdminAuthenticateWeb
}
