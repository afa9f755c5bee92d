/*
 * Declares fetching question-answer entries for a language, or one info page chosen by PageType.
 */
package app.data

import app.reader.model.info.InfoPage
import app.reader.model.info.PageType
import app.reader.model.info.QuestionAnswer

interface InfoPagesDataSource {
    suspend fun getInfoPages(lang: String): Result<List<QuestionAnswer>>
    suspend fun getInfoPage(pageType: PageType, lang: String): Result<InfoPage>
}
