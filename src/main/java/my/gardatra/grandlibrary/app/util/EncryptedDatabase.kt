/*
 * Holds the ordered Room schema migrations from version 1 to 6 as raw SQL against
 * SupportSQLiteDatabase. Each object upgrades exactly one step. Room looks migrations up by their
 * start and end versions, so an upgrade from any older version runs the consecutive steps in
 * order. The SQL in each step has to match the schema Room expects for the target version, or Room
 * rejects the migrated database when it validates it.
 */
package my.gardatra.grandlibrary.app.util

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class EncryptedDatabase : RoomDatabase() {

    companion object {

        /**
         * Creates the category translation table with a non-null translation, unique per category
         * and language.
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table
                database.execSQL("CREATE TABLE `CategoryTranslationEntity` (`id` INTEGER  NOT NULL, `category_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `translation` TEXT NOT NULL, `book_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Create the unique index
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_CategoryTranslationEntity_category_id_translation ON CategoryTranslationEntity(category_id, language)")
            }
        }

        /**
         * Mirrors the category step for authors: one non-null translation per author and language.
         */
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table
                database.execSQL("CREATE TABLE `AuthorTranslationEntity` (`id` INTEGER  NOT NULL, `author_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `translation` TEXT NOT NULL, `book_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Create the unique index
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_AuthorTranslationEntity_author_id_translation ON AuthorTranslationEntity(author_id, language)")
            }
        }

        /**
         * Rebuilds both translation tables instead of altering them, so any rows written under
         * versions 2 and 3 are discarded. The recreated tables allow a null translation, and their
         * unique indexes get names ending in _language.
         */
        val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Drop existing tables and indices
                database.execSQL("DROP TABLE IF EXISTS `CategoryTranslationEntity`")
                // In SQLite, dropping a table already removes its indexes, so these IF EXISTS
                // drops just do nothing rather than fail.
                database.execSQL("DROP INDEX IF EXISTS index_CategoryTranslationEntity_category_id_translation")
                database.execSQL("DROP TABLE IF EXISTS `AuthorTranslationEntity`")
                database.execSQL("DROP INDEX IF EXISTS index_AuthorTranslationEntity_author_id_translation")


                // Create the new table for CategoryTranslationEntity
                database.execSQL("CREATE TABLE `CategoryTranslationEntity` (`id` INTEGER  NOT NULL, `category_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `translation` TEXT, `book_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Create the unique index for CategoryTranslationEntity
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_CategoryTranslationEntity_category_id_language ON CategoryTranslationEntity(category_id, language)")

                // Create the new table for AuthorTranslationEntity
                database.execSQL("CREATE TABLE `AuthorTranslationEntity` (`id` INTEGER  NOT NULL, `author_id` INTEGER NOT NULL, `language` TEXT NOT NULL, `translation` TEXT, `book_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Create the unique index for AuthorTranslationEntity
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_AuthorTranslationEntity_author_id_language ON AuthorTranslationEntity(author_id, language)")
            }
        }

        val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // SQLite requires a default when adding a NOT NULL column, so every existing book
                // gets featured = 0.
                database.execSQL("ALTER TABLE `BookEntity` ADD COLUMN `featured` INTEGER NOT NULL DEFAULT 0")

                // Existing collections all get universalId 0 here.
                database.execSQL("ALTER TABLE `CollectionEntity` ADD COLUMN `universalId` INTEGER NOT NULL DEFAULT 0")


                // Creates the operation table, keyed by op_id. The tables below each carry an
                // op_id column that defaults to 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS `OperationEntity` (`op_id` INTEGER  NOT NULL DEFAULT 0, `op_status` TEXT  NOT NULL, `request_at` INTEGER  NOT NULL , `created_at` INTEGER  NOT NULL ,PRIMARY KEY(`op_id`))")
                // IF NOT EXISTS leaves an existing table with the same name untouched, even if its
                // columns differ from this definition.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`isFavorite` INTEGER NOT NULL DEFAULT 0,`id` INTEGER  NOT NULL , `bookId` INTEGER NOT NULL DEFAULT 0 ,`op_id` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`id` INTEGER  NOT NULL DEFAULT 0, `book_id` INTEGER NOT NULL, `is_download` INTEGER  NOT NULL, `op_id` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ReadBookEntity` (`id` INTEGER  NOT NULL DEFAULT 0, `book_id` INTEGER NOT NULL,`op_id` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`id`))")
                // Stores a selected text together with a similarity index. That is the same pair
                // the NoteEntity unique index below keys on.
                database.execSQL("CREATE TABLE  IF NOT EXISTS `NoteOperationEntity` (`id` INTEGER  NOT NULL DEFAULT 0, `book_id` INTEGER  NOT NULL, `page_id` INTEGER NOT NULL,`selected_text` TEXT NOT NULL ,`comments_text` TEXT NOT NULL , `similarity_index` INTEGER NOT NULL,`op_id` INTEGER NOT NULL DEFAULT 0, `is_remove` INTEGER NOT NULL DEFAULT 0,`note_id` INTEGER NOT NULL DEFAULT 0 ,PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ViewBooksEntity` (`id` INTEGER  NOT NULL DEFAULT 0, `book_id` INTEGER NOT NULL ,`op_id` INTEGER NOT NULL DEFAULT 0 ,PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `CollectionOperationEntity` (`id` INTEGER  NOT NULL DEFAULT 0, `collection_id` INTEGER NOT NULL DEFAULT 0,`collection_name` TEXT NOT NULL  ,`books_id` INTEGER  NOT NULL,`op_id` INTEGER NOT NULL DEFAULT 0,`is_remove` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `PageBookmarkEntity` (`id` INTEGER NOT NULL , `bookId` INTEGER NOT NULL,`pageId` INTEGER NOT NULL  ,`isPageBookmarked` INTEGER NOT NULL,`op_id` INTEGER NOT NULL DEFAULT 0 ,`selectedText` TEXT NOT NULL,PRIMARY KEY(`id`))")
                // The new lang column is nullable with no default, so existing authors read null.
                database.execSQL("ALTER TABLE `AuthorEntity` ADD COLUMN `lang` TEXT  ")
                // Plain, non-unique index on universalId, because every pre-existing collection
                // now holds 0.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_CollectionEntity_universalId ON CollectionEntity(universalId)")
                // SQLite cannot build a unique index over duplicate values, so this statement
                // fails if two existing collections share a title.
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS index_CollectionEntity_title ON " +
                            "CollectionEntity(title)")
                // Both new NoteEntity columns are nullable and start as null for existing notes.
                database.execSQL("ALTER TABLE `NoteEntity` ADD COLUMN `universalId` INTEGER ")
                database.execSQL("ALTER TABLE `NoteEntity` ADD COLUMN `similarityIndex` INTEGER ")
                // SQLite unique indexes treat NULLs as distinct, so many notes with a null
                // universalId can coexist. Only two equal non-null ids conflict.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_NoteEntity_universalId ON NoteEntity(universalId)")
                // Because similarityIndex is null for all old notes, existing rows cannot collide.
                // Once the index is set, a second note with the same text and index is rejected.
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS index_NoteEntity_selectedText_similarityIndex ON " +
                            "NoteEntity(selectedText,similarityIndex)"
                )
            }
        }

        val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Gives highlights the same nullable universalId and similarityIndex columns that
                // notes received in the previous step.
                database.execSQL("ALTER TABLE `HighlightEntity` ADD COLUMN `universalId` INTEGER ")
                database.execSQL("ALTER TABLE `HighlightEntity` ADD COLUMN `similarityIndex` INTEGER ")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_HighlightEntity_universalId ON HighlightEntity(universalId)")
                // Same duplicate rule as for notes: one highlight per selected text and non-null
                // similarity index.
                database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS index_HighlightEntity_selectedText_similarityIndex ON " +
                            "HighlightEntity(selectedText,similarityIndex)"
                )

                // Both columns default to null, so earlier note operations carry no type or color.
                database.execSQL("ALTER TABLE `NoteOperationEntity` ADD COLUMN `type` TEXT DEFAULT null ")
                database.execSQL("ALTER TABLE `NoteOperationEntity` ADD COLUMN `color_hx` TEXT  DEFAULT null")
            }
        }

        /**
         * Example: an install at version 3 upgrading to 6 runs migration3To4, then migration4To5,
         * then migration5To6. Leaving a step out of this array removes the path for any version
         * below it.
         */
        val migrations = arrayOf(
            migration1To2,
            migration2To3,
            migration3To4,
            migration4To5,
            migration5To6,
        )
    }

}
