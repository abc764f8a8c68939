package com.pelnenex.domain.key

import com.google.gson.annotations.SerializedName

/**
 * Body of the key creation request.
 */
data class KeyType(@SerializedName("type") var type: String = "RSA")
