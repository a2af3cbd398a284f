// Part of the ActiveAndroid stand-in (not the real library): maps a model class to its table.
package com.activeandroid

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import java.lang.reflect.Field

internal class TableInfo(type: Class<out Model>) {
    val name: String = type.getAnnotation(Table::class.java)!!.name

    private val columns: Map<String, Field> = generateSequence<Class<*>>(type) { it.superclass }
        .takeWhile { it != Model::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { it.isAnnotationPresent(Column::class.java) }
        .onEach { it.isAccessible = true }
        .associateBy { it.getAnnotation(Column::class.java)!!.name }

    // Runs on every use: the database file can be new (another install or a reset) at any time.
    fun create(db: SQLiteDatabase) {
        val definitions = listOf("$ID INTEGER PRIMARY KEY AUTOINCREMENT") +
                columns.map { (column, field) -> "$column ${sqlType(field.type)}" }
        db.execSQL("CREATE TABLE IF NOT EXISTS $name (${definitions.joinToString(", ")})")
    }

    fun valuesOf(model: Model): ContentValues {
        val values = ContentValues()
        for ((column, field) in columns) {
            when (val value = field.get(model)) {
                null -> values.putNull(column)
                is Int -> values.put(column, value)
                is Long -> values.put(column, value)
                is String -> values.put(column, value)
                is Boolean -> values.put(column, value)
                is Double -> values.put(column, value)
                else -> throw IllegalArgumentException("Unsupported column type ${field.type} of $column")
            }
        }
        return values
    }

    fun <T : Model> read(cursor: Cursor, type: Class<T>): T {
        val model = type.getDeclaredConstructor().newInstance()
        model.rowId = cursor.getLong(cursor.getColumnIndexOrThrow(ID))
        for ((column, field) in columns) {
            val index = cursor.getColumnIndexOrThrow(column)
            if (cursor.isNull(index)) {
                // Primitives keep their default; only object fields can hold the null.
                if (!field.type.isPrimitive) field.set(model, null)
                continue
            }
            field.set(model, when (field.type) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> cursor.getInt(index)
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> cursor.getLong(index)
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> cursor.getInt(index) != 0
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> cursor.getDouble(index)
                else -> cursor.getString(index)
            })
        }
        return model
    }

    private fun sqlType(fieldType: Class<*>): String = when (fieldType) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Long::class.javaPrimitiveType, Long::class.javaObjectType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> "INTEGER"
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> "REAL"
        String::class.java -> "TEXT"
        else -> throw IllegalArgumentException("Unsupported column type $fieldType in $name")
    }

    companion object {
        const val ID = "Id"
    }
}
