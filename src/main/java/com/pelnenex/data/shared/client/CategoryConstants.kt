/*
 * Maps numeric category ids to six-digit hex colour strings through one static lookup table. The
 * table is filled once in an initializer block. It is meant to be read with an exact key. Every
 * value has six hex characters and no leading '#', which is the form Colors.findAnalogous accepts.
 * Many ids share a value, so the table cannot be inverted to recover an id from a colour.
 */
package com.pelnenex.data.shared.client

interface CategoryConstants {

    /**
     * Exposed as CategoryConstants.OLD_COLOR_PER_CATEGORY_ID. It is a public mutable HashMap, so
     * any caller's put or remove affects every other reader.
     */
    companion object {
        // Legacy hex colour per category id
        val OLD_COLOR_PER_CATEGORY_ID = object : HashMap<Long, String>() {
            // Only exact keys resolve. For example, get(400115L) returns null even though 400110L
            // is present, because no parent-id fallback happens here.
            init {

                // Each of these four ids maps to a single hex digit repeated six times, and the
                // digit rises with the id.
                this[0L] = "777777"
                this[100L] = "888888"
                this[200L] = "999999"
                this[300L] = "AAAAAA"

                // The 200000 to 200190 entries hold the same values, in the same order, as 400000
                // to 400190.
                this[200000L] = "e28772"
                this[200100L] = "e28772"
                this[200110L] = "e2ac6d"
                this[200120L] = "e7d282"
                this[200130L] = "bfc984"
                this[200140L] = "8ab67f"
                this[200150L] = "64ada3"
                this[200160L] = "886d9b"
                this[200170L] = "63739b"
                this[200180L] = "d377a9"
                this[200190L] = "c26276"

                this[400000L] = "e28772"
                this[400100L] = "e28772"
                this[400110L] = "e2ac6d"
                this[400120L] = "e7d282"
                this[400130L] = "bfc984"
                this[400140L] = "8ab67f"
                this[400150L] = "64ada3"
                this[400160L] = "886d9b"
                this[400170L] = "63739b"
                this[400180L] = "d377a9"
                this[400190L] = "c26276"

                // These ids sit inside the 400100 block but are not multiples of ten.
                this[400111L] = "8f7902"
                this[400112L] = "0032ad"

                // Each block head from 400200 to 401000 takes the value of 400110 to 400190 in
                // order. For example, 400300 matches 400120 with "e7d282". Inside a block the
                // sub-ids mostly reuse that sequence, with "0032ad" interrupting it at some
                // positions such as 400205.
                this[400200L] = "e2ac6d"
                this[400205L] = "0032ad"
                this[400210L] = "e7d282"
                this[400220L] = "bfc984"
                this[400230L] = "8ab67f"
                this[400240L] = "64ada3"
                this[400250L] = "886d9b"
                this[400260L] = "63739b"
                this[400270L] = "d377a9"
                this[400280L] = "c26276"

                this[400290L] = "7d725f"

                this[400300L] = "e7d282"
                this[400310L] = "e2ac6d"
                this[400320L] = "c26276"
                this[400330L] = "bfc984"
                this[400340L] = "8ab67f"
                this[400350L] = "64ada3"

                this[400400L] = "bfc984"
                this[400410L] = "e2ac6d"
                this[400420L] = "e7d282"
                this[400430L] = "0032ad"
                this[400440L] = "8ab67f"
                this[400450L] = "64ada3"
                this[400460L] = "886d9b"
                this[400470L] = "63739b"

                this[400500L] = "8ab67f"
                this[400510L] = "e2ac6d"
                this[400520L] = "e7d282"
                this[400530L] = "bfc984"
                this[400540L] = "0032ad"

                this[400600L] = "64ada3"
                this[400610L] = "e2ac6d"
                this[400620L] = "e7d282"

                this[400700L] = "886d9b"
                this[400710L] = "e2ac6d"
                this[400720L] = "e7d282"
                this[400730L] = "bfc984"
                this[400740L] = "8ab67f"
                this[400750L] = "64ada3"
                this[400760L] = "0032ad"

                this[400800L] = "63739b"
                this[400810L] = "e2ac6d"
                this[400820L] = "e7d282"
                this[400830L] = "bfc984"
                this[400840L] = "8ab67f"
                this[400850L] = "64ada3"

                this[400900L] = "d377a9"
                this[400910L] = "e2ac6d"
                this[400920L] = "e7d282"
                this[400930L] = "bfc984"
                this[400940L] = "8ab67f"

                this[401000L] = "c26276"
                this[401010L] = "e2ac6d"
                this[401020L] = "e7d282"
                this[401030L] = "bfc984"
                this[401040L] = "8ab67f"
                this[401050L] = "64ada3"

                // These three ids continue the 401000 block, following the same value sequence.
                this[401060L] = "886d9b"
                this[401070L] = "63739b"
                this[401080L] = "d377a9"

                // 600000 to 600160 repeat the values of 200000 to 200160.
                this[600000L] = "e28772"
                this[600100L] = "e28772"
                this[600110L] = "e2ac6d"
                this[600120L] = "e7d282"
                this[600130L] = "bfc984"
                this[600140L] = "8ab67f"
                this[600150L] = "64ada3"
                this[600160L] = "886d9b"

                // This id does not follow that repetition: it takes the value that 200180 has, not
                // the one 200170 has.
                this[600170L] = "d377a9"

            }
        }
    }

}
