package com.pelnenex.androlinxo.domain.events.login.deeplink

/**
 * Posted on the event bus when a deep link opened at login has been handled.
 */
class PostLoginEvent
