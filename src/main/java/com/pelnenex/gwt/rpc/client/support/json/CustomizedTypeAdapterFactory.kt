/*
 * Lets a subclass hook into how Gson reads and writes one class. create returns a wrapping adapter
 * only when the requested raw type equals customizedClass, and returns null otherwise so Gson
 * moves on to other factories. The wrapper passes each value through a JSON tree built by the
 * adapter Gson would use without this factory. It calls beforeWrite on the tree before output,
 * afterRead on the tree before conversion, and afterParse on the resulting object, and all three
 * hooks do nothing unless overridden.
 */
package com.pelnenex.gwt.rpc.client.support.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.pelnenex.gwt.rpc.client.dto.upcoming.UpcomingTransaction

abstract class CustomizedTypeAdapterFactory<C>(private val customizedClass: Class<UpcomingTransaction>) : TypeAdapterFactory {

  private fun customizeMyClassAdapter(gson: Gson, type: TypeToken<C>): TypeAdapter<C> {
    // getDelegateAdapter skips this factory, so the delegate is the next adapter for the type and
    // the wrapper never calls itself.
    val delegateAdapter = gson.getDelegateAdapter(this, type)
    val elementAdapter = gson.getAdapter(JsonElement::class.java)

    return object : TypeAdapter<C>() {
      override fun write(out: JsonWriter, value: C?) {
        // The tree is built before any output, so beforeWrite can still change what is written.
        val tree = delegateAdapter.toJsonTree(value)
        beforeWrite(value, tree)
        elementAdapter.write(out, tree)
      }

      override fun read(`in`: JsonReader): C? {
        // The whole value is read into a tree first, so afterRead can change it before the
        // delegate turns it into an object.
        val tree = elementAdapter.read(`in`)
        afterRead(tree)
        val result = delegateAdapter.fromJsonTree(tree)
        afterParse(result)
        return result
      }
    }
  }

  /**
   * Called with [toSerialize] before it is written to
   * the outgoing JSON stream.
   */
  open fun beforeWrite(source: C?, toSerialize: JsonElement) {

  }

  /**
   * Called with [deserialized] before it is parsed into
   * the application type.
   */
  open fun afterRead(deserialized: JsonElement) {

  }

  /**
   * Override this to get an event after the parsing of [result]
   */
  open fun afterParse(result: C?) {

  }

  override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    // Only the raw class is compared, so any generic parameters of the requested type are ignored.
    val rawType = type.rawType as Class<T>

    return when (rawType) {
      customizedClass -> customizeMyClassAdapter(gson, type as TypeToken<C>) as TypeAdapter<T>
      else -> null
    }
  }
}
