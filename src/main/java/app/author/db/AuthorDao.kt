package app.author.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface AuthorDao {
    // Insert multiple authors
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAuthors(authors: List<AuthorEntity>)

    /**
     * REPLACE removes a conflicting row and inserts anew; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAuthorsMeta(authors: AuthorsMeta): Long

    // Insert multiple translations
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTranslations(authors: List<AuthorTranslationEntity>): List<Long>

    @Update
    suspend fun updateTranslations(translations: List<AuthorTranslationEntity>)

    /**
     * Returns one row id per inserted translation, in input order.
     */
    @Transaction
    suspend fun insertTranslationsReturningIds(translations: List<AuthorTranslationEntity>): List<Int> =
        app.ui.util.insertTranslationsReturningIdsTransaction(this, translations)


    // Get all authors with translations
    @Transaction
    @Query("SELECT * FROM authors")
    suspend fun getAllAuthors(): List<AuthorWithTranslations>

    // Get count of authors
    @Query("SELECT COUNT(*) FROM authors")
    suspend fun countAuthors(): Int

    /**
     * An author matches if any of its translations contains the query; lang filters the author
     * row, not the translation. In LIKE, % and _ inside query still act as wildcards, and case is
     * ignored only for ASCII letters.
     */
    @Transaction
    @Query("""
    SELECT * FROM authors 
    WHERE authors.id IN (
        SELECT authorId FROM author_translation 
        WHERE translation LIKE '%' || :query || '%'
    ) 
    AND lang = :language
    """)
    suspend fun searchAuthors(query: String, language: String): List<AuthorWithTranslations>

    // Find authors with a specific name
    @Transaction
    @Query("SELECT * FROM authors WHERE name = :name")
    suspend fun findAuthorsByName(name: String): List<AuthorWithTranslations>

    // Find authors with specific id
    @Transaction
    @Query("SELECT * FROM authors WHERE id = :id")
    suspend fun findAuthorsByIdAndLanguage(id: Int, language: String): List<AuthorWithTranslations>


    /**
     * Both name and lang must match exactly, so an author with null lang never matches.
     */
    @Transaction
    @Query("SELECT * FROM authors WHERE name = :name and lang = :language")
    suspend fun findAuthorsByNameAndLanguage(name: String, language: String): List<AuthorWithTranslations>

    // Find authors with specific id
    @Transaction
    @Query("SELECT * FROM authors WHERE id = :id")
    suspend fun getAuthorById(id: Int): AuthorWithTranslations

    // Find authors with specific metaId and language
    @Transaction
    @Query("SELECT * FROM authors WHERE metaId = :metaId AND lang = :language")
    suspend fun findAuthorsByMetaIdAndLanguage(metaId: Long, language: String): List<AuthorWithTranslations>

    // Find authors starting with a certain prefix
    @Query("SELECT * FROM authors WHERE name LIKE :prefix || '%'")
    suspend fun findAuthorsByPrefix(prefix: String): List<AuthorEntity>

    // Find all translations with their AuthorEntity for a specific author name
    @Transaction
    @Query(
        """
        SELECT author_translation.* FROM author_translation
        INNER JOIN authors ON authors.id = author_translation.authorId
        WHERE authors.name = :name
    """
    )
    /**
     * Only translations whose author exists and has exactly this name are returned.
     */
    suspend fun findTranslationsWithAuthor(name: String): List<TranslationWithAuthor>

    // Find all authors with a specific language
    @Transaction
    @Query("SELECT * FROM authors WHERE lang = :language")
    suspend fun findAuthorsByLanguage(language: String): List<AuthorWithTranslations>

    // Delete a single author
    @Delete
    suspend fun deleteAuthor(author: AuthorEntity)

    /**
     * Room cannot check this SQL; it must return author columns so translations can be attached.
     */
    @RawQuery
    suspend fun findAuthorsByQuery(query: SupportSQLiteQuery): List<AuthorWithTranslations>

    // Update an existing author
    @Update
    suspend fun updateAuthor(author: AuthorEntity)
}
