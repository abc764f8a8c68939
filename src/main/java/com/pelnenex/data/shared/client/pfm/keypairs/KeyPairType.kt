/*
 * Key pair formats; PGP is the only constant, so any other format has to be added here before it
 * can be used.
 */
package com.pelnenex.data.shared.client.pfm.keypairs

@Suppress("EnumNaming")
enum class KeyPairType {
	PGP
}
