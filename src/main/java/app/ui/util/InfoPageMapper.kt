package app.ui.util

import app.model.faq.PageData
import app.reader.model.info.InfoPage
import app.reader.model.info.PageType

/** An info page as pages/{slug} sends it, as the app's model; the slug gives its PageType. */
fun PageData.Content.toInfoPage(): InfoPage = InfoPage(
    id, title, PageType.values().firstOrNull { it.path == slug } ?: PageType.UNKNOWN, excerpt, content,
    imageId ?: 0, userId ?: 0, status ?: 0, lang ?: "", createdAt ?: "", updatedAt ?: ""
)
