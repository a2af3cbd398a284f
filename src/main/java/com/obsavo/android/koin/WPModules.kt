package com.obsavo.android.koin

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.obsavo.android.activities.BaseLogicActivity
import com.obsavo.viewmodel.executor.PostExecutionThread
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val wpApplicationModule = module {
    // One instance for the whole app; work observed on its scheduler is delivered on the Android
    // main thread.
    single<PostExecutionThread> {
        object : PostExecutionThread {
            override val scheduler: Scheduler = AndroidSchedulers.mainThread()
        }
    }
}

/**
 * Each activity hands itself in as the parameter the first time it resolves these, so the scope
 * then gives that same activity under every type.
 */
val wpActivityModule = module {
    scope(TypeQualifier(BaseLogicActivity::class)) {
        // params.get() takes the first parameter and casts it to the declared type, so it must be
        // the activity.
        scoped<Activity> { params -> params.get() }
        scoped<AppCompatActivity> { params -> params.get() }
        scoped<FragmentActivity> { params -> params.get() }
    }
}

val wpFragmentModule = module { }
