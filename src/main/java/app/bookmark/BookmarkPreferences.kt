/*
 * Opens the private shared-preferences file named "Bookmark" once at construction and exposes it.
 */
package app.bookmark

import android.content.Context
import android.content.SharedPreferences

class BookmarkPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("Bookmark", Context.MODE_PRIVATE)


}
