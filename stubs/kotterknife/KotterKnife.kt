/*
 * Stand-in for Kotterknife's view-binding delegate (package kotterknife), which no registry here
 * serves: only the bindView that the code calls.
 */
package kotterknife

import android.view.View
import androidx.fragment.app.DialogFragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View binding by delegate for dialog fragments: `val title by bindView<TextView>(R.id.title)`.
 * The view is looked up on first read (in the dialog's window first, then in the fragment's
 * view) and kept; a missing view fails with the property's name.
 */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    Lazy { fragment, desc ->
        @Suppress("UNCHECKED_CAST")
        (fragment.dialog?.findViewById<View>(id) ?: fragment.view?.findViewById<View>(id)) as V?
            ?: throw IllegalStateException("View ID $id for '${desc.name}' not found.")
    }

private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object EMPTY

    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
