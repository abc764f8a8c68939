/*
 * Formats IBAN strings for display by inserting dashes between groups of characters.
 */
package com.pelnenex.androlinxo.featurebase.ui.transfer.helper

import app.util.Strings

object IbanHelper{

    // Splits the IBAN into blocks of four characters separated by dashes
    fun format(iban: String): String{

        var formattedIban = ""
        var fiveLetters = 0
        val size = iban.length

        for (i in 0 until size) {
            fiveLetters++
            if (fiveLetters == 5) {
                formattedIban = Strings.concatStrings(formattedIban, "-")
                fiveLetters = 1
            }

            formattedIban += iban[i]
        }

        return formattedIban
    }

}
