// Stand-in for ActiveAndroid's From clause (not the real library): runs a Select or a Delete.
package com.activeandroid.query

import com.activeandroid.ActiveAndroid
import com.activeandroid.Model
import com.activeandroid.TableInfo

class From<T : Model> internal constructor(private val type: Class<T>, private val deleting: Boolean) {
    private val clauses = mutableListOf<String>()
    private val args = mutableListOf<String>()

    // Values stay parameters; SQLite binds them as text and compares by the column's affinity.
    fun where(clause: String, vararg args: Any?): From<T> {
        clauses += "($clause)"
        args.mapTo(this.args) { if (it is Boolean) (if (it) "1" else "0") else it.toString() }
        return this
    }

    /**
     * Returns the matching rows; a Delete removes them and returns an empty list.
     */
    fun execute(): List<T> {
        val table = TableInfo(type)
        val db = ActiveAndroid.database
        table.create(db)
        val selection = clauses.takeIf { it.isNotEmpty() }?.joinToString(" AND ")
        val selectionArgs = args.toTypedArray()
        if (deleting) {
            db.delete(table.name, selection, selectionArgs)
            return emptyList()
        }
        return db.query(table.name, null, selection, selectionArgs, null, null, null).use { cursor ->
            List(cursor.count) {
                cursor.moveToPosition(it)
                table.read(cursor, type)
            }
        }
    }
}
