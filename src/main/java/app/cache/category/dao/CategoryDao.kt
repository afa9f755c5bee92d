package app.cache.category.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CategoryDao {
    /**
     * A category whose category_id already exists is deleted and reinserted with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryEntity>)

    @Query("SELECT COUNT(*) FROM CategoryEntity")
    suspend fun getCategoryCount(): Int
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTranslations(translations: List<CategoryTranslationEntity>)

    /**
     * Rows that clash with an existing key are skipped and report -1 in the returned list, which
     * lines up index by index with the input.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTranslations(translations: List<CategoryTranslationEntity>): List<Long>

    @Query("SELECT * FROM CategoryEntity WHERE meta_id = :id AND  language = :language")
    suspend fun getCategoriesByIdAndLanguage(limit: Int, language: String): List<CategoryEntity>

    /**
     * LIKE with '%' on both sides matches the name anywhere, and SQLite compares ASCII letters
     * case-insensitively; for example 'fic' matches 'Fiction'.
     */
    @Query("SELECT * FROM CategoryEntity WHERE meta_id = :id AND :language = language AND name like '%' || :name || '%'")
    suspend fun getCategoriesByIdLanguageAndName(categoryId: Int, filter: String, order: String): List<CategoryEntity>

    @Query("SELECT * FROM CategoryEntity WHERE name like '%' || :name || '%' AND language = :language AND :parent = meta_id")
    suspend fun getCategoriesByNameLanguageAndParent(filter: String, order: String, language: String): List<CategoryEntity>

    @Query("SELECT * FROM CategoryEntity WHERE language = :language")
    suspend fun getCategoriesByLanguage(order: String): List<CategoryEntity>

    @Query("SELECT * FROM CategoryEntity WHERE language = :language AND meta_id = :parent")
    suspend fun getCategoriesByParentAndLanguage(name: String, language: String): List<CategoryEntity>

    /**
     * Runs the shared helper inside one transaction, so every write it makes through this DAO
     * commits or rolls back together.
     */
    @Transaction
    suspend fun insertTranslationsReturningIds(translations: List<CategoryTranslationEntity>): List<Int> =
        app.ui.util.insertTranslationsAndGetIds(this, translations)

    /**
     * Returns null when no row has that meta_id, and only the first row when several do.
     */
    @Query("SELECT * FROM CategoryEntity WHERE meta_id = :id")
    suspend fun getCategoryById(categoryId: Int): CategoryEntity?

    @Query(
        """
    SELECT COUNT(*) FROM BookEntity 
    WHERE id IN (SELECT bookId FROM CategoryBookCrossRef WHERE categoryId = :id)
      AND language = :language
    ORDER BY 
    CASE WHEN :name = 'default' THEN CASE UPPER(language) 
                 WHEN 'MX' THEN 0
                 WHEN 'ES' THEN 1
                 WHEN 'SA' THEN 2
                 WHEN 'US' THEN 3
                 WHEN 'FR' THEN 4
                 WHEN 'IT' THEN 5
                 WHEN 'DE' THEN 6
                 ELSE 7 
              END 
         WHEN :name = 'alpha_a' THEN language
         WHEN :name = 'alpha_d' THEN language
         WHEN :name = 'newest' THEN creationDate
         WHEN :name = 'oldest' THEN creationDate
         ELSE language 
    END DESC, 
    CASE WHEN :name = 'default' THEN title
         WHEN :name = 'alpha_a' THEN title
         WHEN :name = 'alpha_d' THEN title
         WHEN :name = 'newest' THEN creationDate
         WHEN :name = 'oldest' THEN creationDate
         ELSE title 
    END DESC
"""
    )
    /**
     * Counts BookEntity rows of the given language whose id is linked to the category in
     * CategoryBookCrossRef.
     */
    suspend fun getBooksCountByCategory(categoryId: Int, filter: String, order: String): Int

    @Query("SELECT * FROM CategoryEntity WHERE name = :name AND language = :language")
    suspend fun getCategoriesByNameAndLanguage(filter: String, order: String): List<CategoryEntity>

    /**
     * The last clause skips the category_id check when the bound filter is NULL and otherwise
     * requires an exact match.
     */
    @Query("""
    SELECT * FROM CategoryEntity 
    WHERE name LIKE '%' || :name || '%' 
      AND language = :language 
      AND meta_id = :parent
      AND (:filter IS NULL OR category_id = :filter)
""")
    suspend fun getCategoriesByFilters(name: String, filter: String, order: String, language: String): List<CategoryEntity>


    /**
     * Sorts by a fixed rank per known name for each sort key, with order_by descending as the
     * tie-breaker. For example, under 'default' FORMAT ranks 2 and comes before AUTHOR at 5, and
     * unknown names share the last rank. An unknown key sorts by name itself.
     */
    @Transaction
    @Query("SELECT * FROM CategoryEntity WHERE language = :language ORDER BY CASE WHEN :name = 'default' THEN CASE name WHEN 'AUDIENCE' THEN 0 WHEN 'CATEGORY' THEN 1 WHEN 'FORMAT' THEN 2 WHEN 'RELEASE_DATE' THEN 3 WHEN 'FICTION' THEN 4 WHEN 'AUTHOR' THEN 5 WHEN 'NAME A' THEN 6 ELSE 7 END WHEN :name = 'alpha_a' THEN CASE name WHEN 'NAME A' THEN 0 WHEN 'NAME D' THEN 1 WHEN 'AUTHOR' THEN 2 WHEN 'CATEGORY' THEN 3 WHEN 'AUDIENCE' THEN 4 WHEN 'FICTION' THEN 5 WHEN 'RELEASE_DATE' THEN 6 WHEN 'FORMAT' THEN 7 ELSE 8 END WHEN :name = 'alpha_d' THEN CASE name WHEN 'NAME D' THEN 0 WHEN 'NAME A' THEN 1 WHEN 'AUTHOR' THEN 2 WHEN 'CATEGORY' THEN 3 WHEN 'AUDIENCE' THEN 4 WHEN 'FICTION' THEN 5 WHEN 'RELEASE_DATE' THEN 6 WHEN 'FORMAT' THEN 7 ELSE 8 END WHEN :name = 'newest' THEN CASE name WHEN 'RELEASE_DATE' THEN 0 WHEN 'FORMAT' THEN 1 WHEN 'NAME A' THEN 2 WHEN 'NAME D' THEN 3 WHEN 'AUDIENCE' THEN 4 WHEN 'CATEGORY' THEN 5 WHEN 'AUTHOR' THEN 6 WHEN 'FICTION' THEN 7 ELSE 8 END WHEN :name = 'oldest' THEN CASE name WHEN 'RELEASE_DATE' THEN 0 WHEN 'FORMAT' THEN 1 WHEN 'NAME A' THEN 2 WHEN 'NAME D' THEN 3 WHEN 'AUDIENCE' THEN 4 WHEN 'CATEGORY' THEN 5 WHEN 'AUTHOR' THEN 6 WHEN 'FICTION' THEN 7 ELSE 8 END WHEN :name = 'lang' THEN CASE name WHEN 'FORMAT' THEN 0 WHEN 'RELEASE_DATE' THEN 1 WHEN 'AUTHOR' THEN 2 WHEN 'AUDIENCE' THEN 3 WHEN 'CATEGORY' THEN 4 WHEN 'FICTION' THEN 5 WHEN 'NAME A' THEN 6 WHEN 'NAME D' THEN 7 ELSE 8 END ELSE name END, order_by DESC")
    suspend fun getRootCategories(filter: String, language: String): List<CategoryEntity>

    /**
     * Blocking variant: Room rejects it on the main thread unless the database allows main-thread
     * queries.
     */
    @Query("SELECT * FROM CategoryEntity WHERE meta_id = :id AND language = :language")
    fun getCategoriesSync(collectionId: Long, filter: String): List<CategoryEntity>
}
