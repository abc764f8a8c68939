/*
 * Derives a lighter and a darker variant of a six-digit hex colour. findAnalogous validates the
 * string, splits it into red, green and blue values with hex2Dec, scales each channel and joins
 * the results back with dec2Hex.
 */
package com.pelnenex.data.shared.client

import java.util.Locale
import kotlin.math.roundToInt

object Colors {
    /**
     * Writes 0 to 255 as two uppercase digits. For example, 171 gives d1 = 11 and d0 = 10, so the
     * result is "AB". Values above 255 or below 0 index outside hD and throw.
     */
    private fun dec2Hex(d: Int): String {
        val hD = "0123456789ABCDEF"
        val d1 = d % 16
        val d0 = (d - d1) / 16
        return hD[d0].toString() + hD[d1]
    }

    /**
     * Folds the digits left to right, so "7F" gives 7*16+15 = 127. A non-hex character adds -1,
     * which is why findAnalogous validates the string first.
     */
    private fun hex2Dec(h: String): Int {
        val hD = "0123456789ABCDEF"
        return h.uppercase(Locale.getDefault()).fold(0) { acc, cur ->
            acc * 16 + hD.indexOf(cur)
        }
    }

    /*
     * colorArray[0] = color
     * colorArray[1] = lighter color
     * colorArray[2] = darker color
     *
     * */
    fun findAnalogous(color: String?, lTint: Double, dShade: Double): Array<String?> {
        val hD = "0123456789ABCDEF"

        if (color == null || color.length != 6) {
            throw RuntimeException("color string is null or is not a color (length != 6)")
        } else {
            for (i in 0..5) {
                if (hD.indexOf(color.uppercase(Locale.getDefault())[i]) == -1) {
                    throw RuntimeException("color string is not a color (char[$i] not in $hD)")
                }
            }
        }

        //[0] this color
        //[1] this color - lighter
        //[2] this color - darker
        val colorArray = arrayOfNulls<String>(3)
        // Slot 0 keeps the caller's letter case, while slots 1 and 2 always come out uppercase.
        colorArray[0] = color

        val clrRGB = RGB()
        clrRGB.r = hex2Dec(color.substring(0, 2))
        clrRGB.g = hex2Dec(color.substring(2, 4))
        clrRGB.b = hex2Dec(color.substring(4, 6))

        // The darker colour multiplies each channel by dShade. For example, 128 with dShade 0.5
        // gives 64, written as "40". A dShade above 1 can push a channel past 255, and dec2Hex
        // then throws.
        val clrDark = dec2Hex((clrRGB.r * dShade).roundToInt()) +
                dec2Hex((clrRGB.g * dShade).roundToInt()) +
                dec2Hex((clrRGB.b * dShade).roundToInt())


        //Lighter color
        val clrBright = dec2Hex((clrRGB.r + (255 - clrRGB.r) * lTint).roundToInt()) +
                dec2Hex((clrRGB.g + (255 - clrRGB.g) * lTint).roundToInt()) +
                dec2Hex((clrRGB.b + (255 - clrRGB.b) * lTint).roundToInt())

        // The lighter colour moves each channel lTint of the way toward 255. For example, 128 with
        // lTint 0.5 gives 191.5, which rounds to 192 and is written as "C0".
        colorArray[1] = clrBright
        colorArray[2] = clrDark

        return colorArray
    }

    /**
     * Mutable holder for the three parsed channel values.
     */
    class RGB {
        var r: Int = 0
        var g: Int = 0
        var b: Int = 0
    }
}
