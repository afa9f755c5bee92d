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

/**
 * The DAO transaction behind insertTranslationsReturningIds: new translations are inserted, the
 * ones already stored are updated; the row ids in input order.
 */
suspend fun insertTranslationsReturningIdsTransaction(
    dao: app.author.db.AuthorDao,
    translations: List<app.author.db.AuthorTranslationEntity>
): List<Int> {
    val ids = dao.insertTranslations(translations)
    dao.updateTranslations(translations.filterIndexed { i, _ -> ids[i] == -1L })
    return ids.mapIndexed { i, id -> if (id == -1L) translations[i].id else id.toInt() }
}

/** The same transaction for category translations (insertTranslationsReturningIds). */
suspend fun insertTranslationsAndGetIds(
    dao: app.cache.category.dao.CategoryDao,
    translations: List<app.cache.category.dao.CategoryTranslationEntity>
): List<Int> {
    val ids = dao.insertTranslations(translations)
    dao.updateTranslations(translations.filterIndexed { i, _ -> ids[i] == -1L })
    return ids.mapIndexed { i, id -> if (id == -1L) translations[i].id else id.toInt() }
}
