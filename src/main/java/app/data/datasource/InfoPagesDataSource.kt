/*
 * Fetches FAQ entries and typed info pages for a language from the pages API. Each call unwraps
 * the response's data field and maps it to reader models. Any thrown exception becomes a failure
 * that carries both the converted error and the exception.
 */
package app.data.datasource

import android.util.Log
import app.data.Result
import app.reader.model.info.InfoPage
import app.reader.model.info.PageType
import app.reader.model.info.QuestionAnswer
import app.ui.util.toApiError
import app.ui.util.toInfoPage
import my.gardatra.grandlibrary.data.api.PagesApi

class InfoPagesDataSource(private val pagesApi: PagesApi) : app.data.InfoPagesDataSource {

    override suspend fun getInfoPages(appLanguage: String): Result<List<QuestionAnswer>> = try {

        Log.e("getAppLanguage", "showPage-> ${appLanguage}")

        Result.Success(pagesApi.getFaq(appLanguage).data.map {
            // Fields copy one-to-one, with createdAt and updatedAt renamed to creationDate and
            // updateDate, and the entries stay in the order the API returned them.
            QuestionAnswer(
                id = it.id,
                title = it.title,
                content = it.content,
                creationDate = it.createdAt,
                updateDate = it.updatedAt,
                order = it.order
            )
        })
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }

    override suspend fun getInfoPage(type: PageType, appLanguage: String): Result<InfoPage> = try {

        Log.e("getAppLanguage", "showPage-> ${appLanguage}")

        Result.Success(pagesApi.getPage(type.path, appLanguage).data.toInfoPage())
    } catch (e: Exception) {
        Result.Failure(e.toApiError(), e)
    }
}
