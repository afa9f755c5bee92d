@file:JvmName("DataExtensionsKt")

package app.ui.util

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/**
 * The hidden strings stay hidden: decodeUrl answers with the server base-URL setting
 * (system property "ketab.server.url", default this machine) and decodes nothing.
 */
fun String.decodeUrl(): String = System.getProperty("ketab.server.url", "http://127.0.0.1:8080/")

@JvmName("decodeUrlOf")
fun decodeUrl(encoded: String): String = encoded.decodeUrl()

/** Returns its argument unchanged; nothing is decoded. */
fun scrambledText(text: String): String = text

/** Koin's module {}. */
fun createModule(createdAtStart: Boolean = false, moduleDeclaration: ModuleDeclaration): Module =
    module(createdAtStart, moduleDeclaration)

fun getAppContext(scope: Scope): Context = scope.androidContext()
