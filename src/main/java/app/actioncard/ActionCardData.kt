/*
 * Holds two mutable, nullable strings: a provider id and an available channel type.
 */
package app.actioncard

data class ActionCardData(var providerId: String?, var availableChannelType: String?)
