/*
 * Converts a GetCategoriesResult to and from JSON for Gson by flattening the theme, category and
 * sub-category tree into one flat "catInfos" array, then rebuilding the tree when reading. On
 * write, serialize resets a per-thread list, serializeCatInfo walks each tree recursively and
 * appends one object per node, and that list becomes the array. On read, getCategories turns each
 * entry into a CatInfo with extractCatInfo and buckets it by type, and sortCatInfo links the
 * buckets by parent id and returns only the themes. The written subCategories arrays are never
 * read back, because the links come from the parentId fields.
 */
package com.pelnenex.gwt.server.support.json

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pelnenex.gwt.rpc.client.classification.GetCategoriesResult
import com.pelnenex.gwt.rpc.client.dto.LongEntityInfo
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfo
import com.pelnenex.gwt.rpc.client.dto.tx.CatInfoType
import java.lang.reflect.Type

class GetCategoriesResultAdapter : JsonSerializer<GetCategoriesResult>,
    JsonDeserializer<GetCategoriesResult> {
    /**
     * Per-thread collector of the flat objects built during one serialize call. serialize must set
     * it before serializeCatInfo runs, or the !! there fails, and keeping it per thread stops
     * concurrent calls on one adapter from mixing their output.
     */
    private val jsonObjects = ThreadLocal<ArrayList<JsonObject>>()

    /**
     * Missing string and id members become null and missing flags become false, while each member
     * that is present must be of the matching JSON kind. Theme and parent are only id holders
     * built with CatInfo(id), and subCategories starts empty so sortCatInfo can add to it.
     */
    private fun extractCatInfo(je: JsonElement): CatInfo {
        val key = if (je.asJsonObject["key"] == null) null else je.asJsonObject["key"].asString
        val name = if (je.asJsonObject["name"] == null) null else je.asJsonObject["name"].asString
        val comment =
            if (je.asJsonObject["comment"] == null) null else je.asJsonObject["comment"].asString
        val type: CatInfoType? =
            if (je.asJsonObject["type"] == null) null
            else CatInfoType.Companion.getType(je.asJsonObject["type"].asString)

        // Themes have neither a parent nor a theme
        val parent = if (type == CatInfoType.Theme || je.asJsonObject["parentId"] == null) null
        else je.asJsonObject["parentId"].asLong

        val theme = if (type == CatInfoType.Theme || je.asJsonObject["themeId"] == null) null
        else je.asJsonObject["themeId"].asLong
        // The object's own id is read from "id", the key serializeCatInfo writes it under, and is
        // passed as the first constructor argument.
        val orderId = if (je.asJsonObject["id"] == null) null else je.asJsonObject["id"].asLong
        val color =
            if (je.asJsonObject["color"] == null) null else je.asJsonObject["color"].asString
        val icon = if (je.asJsonObject["icon"] == null) null else je.asJsonObject["icon"].asString
        val custom = je.asJsonObject["custom"] != null && je.asJsonObject["custom"].asBoolean
        val masked = je.asJsonObject["masked"] != null && je.asJsonObject["masked"].asBoolean
        val disabled = je.asJsonObject["disabled"] != null && je.asJsonObject["disabled"].asBoolean
        return CatInfo(
            orderId,
            key,
            name,
            comment,
            type,
            theme?.let { CatInfo(it) },
            parent?.let { CatInfo(it) },
            color,
            icon,
            custom,
            masked,
            disabled,
            ArrayList()
        )
    }

    /**
     * Returns three lists indexed by each type's numeric type value, so an entry whose type value
     * is 2 lands in categories[2]. Entries with no type are dropped, a value outside 0..2 throws
     * IndexOutOfBoundsException, and input order is kept within each list.
     */
    private fun getCategories(catInfos: JsonElement): ArrayList<ArrayList<CatInfo>> {
        val categories: ArrayList<ArrayList<CatInfo>> = ArrayList<ArrayList<CatInfo>>()
        for (i in 0 until 3) {
            categories.add(ArrayList<CatInfo>())
        }

        val jsonArray = catInfos.asJsonArray
        val max = jsonArray!!.size()
        for (i in 0 until max) {
            val element = jsonArray[i]
            val catInfo = extractCatInfo(element)
            val type = catInfo.type
            if (type != null) {
                categories[type.type].add(catInfo)
            }
        }
        return categories
    }

    /**
     * Recurses into the sub-categories first and appends this node last, so for theme T holding
     * category C holding sub-category S the list grows as S, C, T. The id, themeId and parentId
     * are written as strings, and the three flags are always written.
     */
    private fun serializeCatInfo(catInfo: CatInfo) {
        val catInfoJsonObject = JsonObject()
        if (catInfo.key != null) {
            catInfoJsonObject.add("key", JsonPrimitive(catInfo.key))
        }
        if (catInfo.name != null) {
            catInfoJsonObject.add("name", JsonPrimitive(catInfo.name))
        }
        if (catInfo.comment != null) {
            catInfoJsonObject.add("comment", JsonPrimitive(catInfo.comment))
        }
        if (catInfo.color != null) {
            catInfoJsonObject.add("color", JsonPrimitive(catInfo.color))
        }
        if (catInfo.icon != null) {
            catInfoJsonObject.add("icon", JsonPrimitive(catInfo.icon))
        }
        val theme: LongEntityInfo? = catInfo.theme
        if (theme != null) {
            catInfoJsonObject.add("themeId", JsonPrimitive(theme.id.toString()))
        }
        val parent: LongEntityInfo? = catInfo.parent
        if (parent != null) {
            catInfoJsonObject.add("parentId", JsonPrimitive(parent.id.toString()))
        }
        catInfoJsonObject.add("type", JsonPrimitive(catInfo.type.toString()))
        catInfoJsonObject.add("id", JsonPrimitive(catInfo.id.toString()))
        catInfoJsonObject.add("custom", JsonPrimitive(catInfo.custom))
        catInfoJsonObject.add("masked", JsonPrimitive(catInfo.masked))
        catInfoJsonObject.add("disabled", JsonPrimitive(catInfo.disabled))

        if (catInfo.subCategories != null) {
            val categories = JsonArray()
            if (catInfo.subCategories != null) {
                for (info in catInfo.subCategories!!) {
                    serializeCatInfo(info)
                    categories.add(JsonPrimitive(info.id.toString())) // Only the id is referenced here; the sub-category is serialized on its own
                }
            }
            catInfoJsonObject.add("subCategories", categories)
        }

        jsonObjects.get()!!.add(catInfoJsonObject)
    }

    /**
     * Links the buckets by comparing idAsString values: a category goes under the theme its parent
     * points to, and a sub-category goes under the category its parent points to. Only themes are
     * returned, so a category whose parent matches no theme is left out together with its
     * sub-categories. The nested loops make themes × categories × sub-categories comparisons.
     */
    private fun sortCatInfo(catInfo: ArrayList<ArrayList<CatInfo>>): ArrayList<CatInfo> {
        val themes = catInfo[CatInfoType.Theme.type]
        val categories = catInfo[CatInfoType.Category.type]
        val subCategories = catInfo[CatInfoType.SubCategory.type]

        for (theme in themes) {
            for (category in categories) {
                if (category.parent?.idAsString == theme.idAsString) {
                    for (subCategory in subCategories) {
                        if (subCategory.parent?.idAsString == category.idAsString) {
                            category.subCategories?.add(subCategory)
                        }
                    }
                    theme.subCategories?.add(category)
                }
            }
        }
        return themes
    }

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): GetCategoriesResult {
        val categoryPlanJobId = jsonElement.asJsonObject["catInfos"]
        // The catInfos member is expected to be a JSON array of objects.
        val catInfos = getCategories(categoryPlanJobId)
        val sortedCatInfos: ArrayList<CatInfo> = sortCatInfo(catInfos)

        // nextColor is optional and stays null when absent.
        val nextColor =
            if ((jsonElement.asJsonObject["nextColor"] == null)) null else jsonElement.asJsonObject["nextColor"].asString


        return GetCategoriesResult(sortedCatInfos, nextColor)

    }


    override fun serialize(
        result: GetCategoriesResult,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {


        // A fresh list per call keeps nodes from an earlier call on this thread out of the output.
        jsonObjects.set(ArrayList<JsonObject>())
        val categories = JsonArray()

        if (result.catInfos != null) {
            for (catInfo in result.catInfos!!) {
                serializeCatInfo(catInfo)
            }
        }

        // The array keeps the collected order, in which sub-categories come before their parents.
        for (jsonObject in jsonObjects.get()!!) {
            categories.add(jsonObject)
        }

        val resultObject = JsonObject()
        resultObject.add("catInfos", categories)

        if (result.nextColor != null) {
            resultObject.add("nextColor", JsonPrimitive(result.nextColor))
        }

        return resultObject
    }
}
