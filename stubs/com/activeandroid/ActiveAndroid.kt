// Stand-in for the ActiveAndroid ORM (not the real library): a small replacement on the
// platform's SQLite with only the members the app calls.
package com.activeandroid

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object ActiveAndroid {
    private lateinit var helper: SQLiteOpenHelper

    @JvmStatic
    fun initialize(context: Context) {
        helper = object : SQLiteOpenHelper(context, "Application.db", null, 1) {
            // Each model creates its own table on first use, so a new file needs nothing here.
            override fun onCreate(db: SQLiteDatabase) {}

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    internal val database: SQLiteDatabase
        get() = helper.writableDatabase
}
