/*
 * Holds one category entry of the kind its type names, with display attributes, flags and direct
 * object links to its theme, parent and subcategories, so entries can form a tree. Only this class
 * can set key and type, and only its constructors do, so both stay fixed afterwards; every other
 * property is mutable. prepareFor rewrites the color for versions without custom categories, and
 * compareTo orders entries by a lower-cased name. The companion's string constants match the
 * labels toString prints, including parentId and themeId for the linked entries.
 */
package com.pelnenex.gwt.rpc.client.dto.tx

import com.pelnenex.data.shared.client.CategoryConstants
import com.pelnenex.data.shared.client.support.Version
import com.pelnenex.gwt.rpc.client.dto.LongEntityInfo
import java.util.Locale

class CatInfo : LongEntityInfo, Comparable<CatInfo> {
    var key: String? = null
        private set
    var type: CatInfoType? = null
        private set
    /** Theme of this category.  */
    var theme: CatInfo? = null
    /** Parent category, used by [CatInfoType.SubCategory] entries.  */
    var parent: CatInfo? = null
    var color: String? = null
    var icon: String? = null
    var name: String? = null
    /** Comment or description of the category.  */
    var comment: String? = null
    var custom: Boolean = false
    var masked: Boolean = false
    var disabled: Boolean = false
    /**
     * Defaults to an empty list; only the thirteen-argument constructor can set it to null, and
     * toString then prints null for it.
     */
    var subCategories: ArrayList<CatInfo>? = ArrayList<CatInfo>()

    /**
     * Does nothing when the version has custom categories; otherwise an id found in the old color
     * table takes that table's color, and an id not found keeps its current color.
     */
    fun prepareFor(version: Version) {
        if (version.hasCustomCategories()) {
            return
        }
        if (CategoryConstants.OLD_COLOR_PER_CATEGORY_ID.containsKey(this.id)) {
            this.color = CategoryConstants.OLD_COLOR_PER_CATEGORY_ID[this.id] as String?
        }
    }

    override fun toString(): String {
        return "CategoryInfo{" + "id='" + this.id + '\''.toString() + ", key=" + this.key + ", type=" + this.type + ", color=" + this.color + ", icon=" + this.icon + ", " + "name=" + this.name + ", custom=" + this.custom + ", masked=" + this.masked + ", disabled=" + this.disabled + ", comment=" + this.comment + ", " + "parentId=" + (if ((this.parent == null || this.parent == null || this.parent!!.id == null)) "null" else this.parent!!.id) + ", " + "themeId=" + (if (this.theme == null || this.theme == null || this.theme!!.id == null) "null" else this.theme!!.id) + ", " + "subCategories=" + (if (this.subCategories != null) this.subCategories.toString() else "null") + '}'.toString()
    }

    constructor() : super()

    /**
     * Delegates to the twelve-argument constructor with null name, comment, theme, parent, color
     * and icon and all flags false; subCategories keeps its empty default.
     */
    @Deprecated(message = "testing only")
    constructor(
        id: Long,
        key: String?,
        type: CatInfoType?
    ) : this(id, key, null, null, type, null, null, null, null, false, false, false)

    /**
     * Sets only the id, so key and type stay null for good, because their setters are private.
     */
    constructor(id: Long?) {
        this.id = id
    }

    constructor(
        id: Long?,
        key: String?,
        name: String?,
        comment: String?,
        type: CatInfoType?,
        theme: CatInfo?,
        parent: CatInfo?,
        color: String?,
        icon: String?,
        custom: Boolean,
        masked: Boolean,
        disabled: Boolean
    ) {
        this.id = id
        this.key = key
        this.type = type
        this.theme = theme
        this.parent = parent
        this.color = color
        this.icon = icon
        this.name = name
        this.comment = comment
        this.custom = custom
        this.masked = masked
        this.disabled = disabled
    }

    constructor(
        id: Long?,
        key: String?,
        name: String?,
        comment: String?,
        type: CatInfoType?,
        theme: CatInfo?,
        parent: CatInfo?,
        color: String?,
        icon: String?,
        custom: Boolean,
        masked: Boolean,
        disabled: Boolean,
        subCatList: ArrayList<CatInfo>?
    ) {
        this.id = id
        this.key = key
        this.type = type
        this.theme = theme
        this.parent = parent
        this.color = color
        this.icon = icon
        this.name = name
        this.comment = comment
        this.custom = custom
        this.masked = masked
        this.disabled = disabled
        this.subCategories = subCatList
    }

    companion object {
        const val KEY: String = "key"
        const val TYPE: String = "type"
        const val COLOR: String = "color"
        const val ICON: String = "icon"
        const val NAME: String = "name"
        const val COMMENT: String = "comment"
        const val PARENT_ID: String = "parentId"
        const val THEME_ID: String = "themeId"
        const val CUSTOM: String = "custom"
        const val MASKED: String = "masked"
        const val DISABLED: String = "disabled"
        const val SUB_CATEGORIES: String = "subCategories"

        /** Lower-cases the string and replaces each char of [ACCENTS] by the matching one of [NO_ACCENTS].  */
        private fun normalize(string: String?): String {
            var string = string
            string = string?.lowercase(Locale.getDefault())

            // Pairs the two arrays by index, so NO_ACCENTS must be at least as long as ACCENTS.
            for (i in ACCENTS.indices) {
                string = string?.replace(ACCENTS[i], NO_ACCENTS[i])
            }
            // A null name yields an empty string, so unnamed entries sort together with
            // empty-named ones, ahead of any named entry.
            return string.orEmpty()
        }

        private val ACCENTS = CharArray(0)
        private val NO_ACCENTS = CharArray(0)
    }
    /**
     * Compares only normalized names, so two entries with different ids but names Food and food
     * compare as 0. Lower-casing first also sorts bills before Food, whereas a plain comparison
     * puts F (70) ahead of b (98).
     */
    override operator fun compareTo(other: CatInfo): Int {
        return normalize(this.name).compareTo(normalize(other.name))
    }
}
