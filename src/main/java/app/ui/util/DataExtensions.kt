@file:JvmName("DataExtensionsKt")

package app.ui.util

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/** Koin's module {}. */
fun createModule(createdAtStart: Boolean = false, moduleDeclaration: ModuleDeclaration): Module =
    module(createdAtStart, moduleDeclaration)

fun getAppContext(scope: Scope): Context = scope.androidContext()
