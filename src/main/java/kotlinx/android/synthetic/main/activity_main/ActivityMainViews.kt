package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.vellaza.appcore.controls.FancyButton
import com.vellaza.volcanoes.R

// The views of activity_main that NewMainActivity reads, looked up by id on each access the way
// the retired synthetic-view plugin did without its cache.

val Activity.btn_new_menu_top: FancyButton
    get() = findViewById(R.id.btn_new_menu_top)

/**
 * Each read runs findViewById again, so keep the result in a local when it is used many times.
 */
val Activity.btn_show_menu_top: FancyButton
    get() = findViewById(R.id.btn_show_menu_top)

val Activity.btn_best_menu_top: FancyButton
    get() = findViewById(R.id.btn_best_menu_top)

val Activity.btn_favourite_menu_top: FancyButton
    get() = findViewById(R.id.btn_favourite_menu_top)

val Activity.exit_view_container_with_rate: View
    get() = findViewById(R.id.exit_view_container_with_rate)

val Activity.exit_view_container_with_suggestion: View
    get() = findViewById(R.id.exit_view_container_with_suggestion)

/**
 * The cast to the declared type happens on each access; a view of another class under this id
 * throws ClassCastException.
 */
val Activity.ads_before: LinearLayout
    get() = findViewById(R.id.ads_before)

val Activity.right_labels: LinearLayout
    get() = findViewById(R.id.right_labels)
