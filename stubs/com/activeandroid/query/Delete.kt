// Stand-in for ActiveAndroid's Delete query (not the real library).
package com.activeandroid.query

import com.activeandroid.Model

class Delete {
    fun <T : Model> from(type: Class<T>): From<T> = From(type, deleting = true)
}
