// Stand-in for ActiveAndroid's Select query (not the real library).
package com.activeandroid.query

import com.activeandroid.Model

class Select {
    fun <T : Model> from(type: Class<T>): From<T> = From(type, deleting = false)
}
