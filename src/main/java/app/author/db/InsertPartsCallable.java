/*
 * Inserts a list of parts in one transaction on the DAO's database and returns the ids that
 * translationInsertionAdapter reports.
 */
package app.author.db;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertPartsCallable implements Callable {
    public final List parts;

    public final AuthorDaoImpl database;

    public InsertPartsCallable(AuthorDaoImpl database, List parts){
        this.database = database;
        this.parts = parts;
    }

    @Override
    public Object call() throws Exception {
        database.database.beginTransaction();

        try {
            List ids = (List) database.translationInsertionAdapter.insertAndReturnIdsList(parts);
            // This is reached only after the insert returns, so if the insert throws,
            // endTransaction closes the transaction without marking it successful.
            database.database.setTransactionSuccessful();
            return ids;
        } finally {
            database.database.endTransaction();
        }
    }
}
