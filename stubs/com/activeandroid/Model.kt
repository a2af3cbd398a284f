// Stand-in for ActiveAndroid's Model (not the real library): rows of a @Table class.
package com.activeandroid

open class Model {
    // Null until the first save inserts the row; rows read back carry theirs.
    internal var rowId: Long? = null

    fun save(): Long {
        val table = TableInfo(javaClass)
        val db = ActiveAndroid.database
        table.create(db)
        val values = table.valuesOf(this)
        val id = rowId
        if (id == null) {
            rowId = db.insertOrThrow(table.name, null, values)
        } else {
            db.update(table.name, values, "${TableInfo.ID} = ?", arrayOf(id.toString()))
        }
        return rowId!!
    }
}
