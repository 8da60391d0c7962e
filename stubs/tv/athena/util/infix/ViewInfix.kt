// Stand-in for athena's view infix helpers (tv.athena.util.infix): click and inflate.
package tv.athena.util.infix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

@Suppress("UNCHECKED_CAST")
infix fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
