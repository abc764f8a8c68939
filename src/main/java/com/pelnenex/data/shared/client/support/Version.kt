package com.pelnenex.data.shared.client.support

import java.io.Serializable
import java.util.Arrays

/**
 * Parsed form is always four ints (major, minor, patch, build), with missing parts left 0, so
 * "1.6" and "1.6.0-0" are equal.
 */
class Version : Comparable<Version?>, Serializable {
    constructor(versionString: String?) {
        version = parseVersion(versionString)
    }

    private fun parseVersion(versionString: String?): IntArray {
        if (versionString == null) {
            // Null maps to the same array that NO_API_VERSION holds, so it compares equal to
            // "1.0.0-0".
            return NO_API_VERSION.version
        }
        val version = IntArray(4)
        // Accepts "1.6", "1.6.4" or "1.6.4-2", each optionally ending in "-SNAPSHOT". Anything
        // else throws IllegalArgumentException.
        require(versionString.matches("(\\d+)\\.(\\d+)(?:\\.(\\d+)(?:-(\\d+))?)?(?:-SNAPSHOT)?".toRegex())) { "Incompatible version number provided: $versionString" }
        val groups = versionString.split("[.\\-]".toRegex()).toTypedArray()
        val size = groups.size

        // Only four groups are read. In "1.6.4-2-SNAPSHOT" the fifth group is never looked at.
        for (i in 0 until java.lang.Math.min(size, version.size)) {
            try {
                val parse = groups[i].toInt()
                version[i] = parse
            } catch (e: NumberFormatException) {
                // A trailing SNAPSHOT is skipped and its slot stays 0, so "1.6.4-SNAPSHOT" equals
                // "1.6.4". Digit groups too large for Int also fail here.
                if (i != size - 1 || !"SNAPSHOT".equals(groups[i])) {
                    throw IllegalArgumentException("Incompatible version number provided while parsing group($i)='" + groups[i] + "' :" + versionString)
                }
            }
        }
        return version
    }

    /** A null version compares as equal. */
    override fun compareTo(other: Version?): Int {
        // A null other yields 0, as if equal.
        if (other != null) {
            for (i in 0..3) {
                val current = version[i]
                val compare = other.version[i]
                // Only the sign is meaningful, for example 1.6.4 vs 1.6.6 gives -2.
                if (current != compare) return current - compare
            }
        }

        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val version1 = other as Version

        return Arrays.equals(version, version1.version)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(version)
    }

    override fun toString(): String {
        // Always prints all four parts, so "1.6" prints as "1.6.0-0".
        return ("" + version[0] + "." + version[1] + "." + version[2] + "-"
                + version[3])
    }

    /**
     * Uses the same threshold as HAS_DETAILED_ACCOUNT_VIEWS_SETTINGS, 1.8.0.
     */
    fun hasNoSpecializedTypes(): Boolean = compareTo(HAS_SPECIALIZED_TYPES) < 0

    fun hasNoDealEvents(): Boolean = compareTo(HAS_DEALS_EVENTS) < 0

    fun hasSemiAuto(): Boolean = compareTo(MIN_SEMI_AUTO_VERSION) >= 0

    fun hasChallenge(): Boolean = compareTo(MIN_CHALLENGE_VERSION) >= 0

    fun hasAlertInfoSchemeFix(): Boolean = compareTo(HAS_ALERT_INFO_SCHEME_FIX) >= 0

    fun hasManualAccount(): Boolean = compareTo(HAS_MANUAL_ACCOUNT) >= 0

    /**
     * The custom categories feature was delivered with Contrat 1.6.4
     *
     * @return true if custom categories are supported by backend
     */
    fun hasCustomCategories(): Boolean = compareTo(HAS_CUSTOM_CATEGORIES) >= 0

    /**
     * The upcoming_transaction field was added to contract to version 1.6.6
     *
     * @return true if upcoming_transactions are available from backend.
     */
    fun hasUpcomingTransactions(): Boolean = compareTo(HAS_UPCOMING_TRANSACTIONS) >= 0

    private val version: IntArray

    companion object {
        /** Version where we added a minimal challenge management */
        private val MIN_CHALLENGE_VERSION = Version("1.1")
        /** Version where we added support for manual bank accounts */
        private val HAS_MANUAL_ACCOUNT = Version("1.2")
        /** First version which contains SemiAuto app */
        private val MIN_SEMI_AUTO_VERSION = Version("1.3")
        /** Version where we added an event for a detected deal */
        private val HAS_DEALS_EVENTS = Version("1.6.0")
        /** Version where push & emails use alert_info for colors */
        private val HAS_ALERT_INFO_SCHEME_FIX = Version("1.6.3")
        /** Version where we added user defined categories */
        private val HAS_CUSTOM_CATEGORIES = Version("1.6.4")
        /** Version where we added upcoming transaction feature */
        private val HAS_UPCOMING_TRANSACTIONS = Version("1.6.6")
        /** Version where we added the choose detail ui mode setting feature */
        val HAS_DETAILED_ACCOUNT_VIEWS_SETTINGS = Version("1.8.0")
        /** Version where we added the specific bank type: mutual insurance, bank insurance, infocb, pre paid card */
        private val HAS_SPECIALIZED_TYPES = Version("1.8.0")
        /** Null version which shows that no API is available */
        val NO_API_VERSION = Version("1.0.0-0")
    }
}
