// Stand-in for ActiveAndroid's @Column (not the real library).
package com.activeandroid.annotation

// FIELD only, so on a Kotlin property it lands on the backing field that the table reads.
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Column(val name: String)
