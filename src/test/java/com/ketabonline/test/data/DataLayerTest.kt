package com.ketabonline.test.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ui.util.KeyHasher
import my.gardatra.grandlibrary.data.room.GrandDatabase
import org.junit.Assert.assertNotNull
import org.junit.Test

/**
 * The database of the app's own Koin graph (appModules), opened by DatabaseDefinition with the
 * schema GrandDatabase_Impl creates; RoomBookDataSourceTest stores and reads back its rows.
 */
class DataLayerTest : AppGraphTest() {
    @Test
    fun theDatabaseIsOpenedWithAKeyKeptWrappedInThePreferences() {
        get<GrandDatabase>().openHelper.writableDatabase
        // The key handling ran: a key is kept in KeyHasher and stored wrapped in the "database" preferences
        assertNotNull(get<KeyHasher>().chars)
        assertNotNull(ApplicationProvider.getApplicationContext<Application>()
            .getSharedPreferences("database", 0).getString("key", null))
    }
}
