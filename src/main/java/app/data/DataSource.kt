package app.data

import app.reader.model.KeywordType
import app.reader.model.SearchKeyword

interface DataSource {
    suspend fun fetchFileInfo(text: SearchKeyword): Result<KeywordType>
    /**
     * Takes two keywords. The other lookups take one keyword, some with an isLocalSearch flag.
     */
    suspend fun fetchFileUrl(text: SearchKeyword,text2: SearchKeyword): Result<String>
    suspend fun fetchFileToken(text: SearchKeyword ,isLocalSearch : Boolean): Result<String>
    suspend fun saveFile(text : String, keywordType : KeywordType,isLocalSearch : Boolean): SearchKeyword
    suspend fun fetchFileList(keywordType: KeywordType,isLocalSearch: Boolean): List<SearchKeyword>

}
