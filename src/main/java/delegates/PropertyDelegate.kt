package delegates

import kotlin.reflect.KProperty

/** A view model's saveable property as Java code reads and writes it: through [get] and [set]. */
class PropertyDelegate(private val get: () -> Any?, private val set: (Any?) -> Unit) {
    fun getValue(thisRef: Any?): Any? = get()

    fun setValue(property: KProperty<*>, value: Any?) = set(value)
}
