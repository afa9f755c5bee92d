/*
 * Pushes the queued add-collection operations in one request and marks them all COMPLETED on
 * success. It then reloads the user's collections from the server and, if that works while online
 * and logged in, launches CollectionBookSync in the view model's scope. Before each queued
 * operation is added to the batch, loadCollectionItems is called with its collection name. On a
 * failed push, only the operation id left in statusRef is marked ERROR.
 */
package app.bookstore.library

import android.provider.Settings
import android.util.Log
import androidx.lifecycle.viewModelScope
import sync.operations.AddEditCollectionPayload
import sync.operations.SyncActionType
import sync.operations.SyncObjectType
import app.data.Result
import app.ui.util.ContextHolder
import app.ui.util.NetworkViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import my.gardatra.core.domain.syncOperations.AddEditCollectionSyncOperations
import my.gardatra.grandlibrary.ui.home.library.BookstoreViewModel

/**
 * Holds the view model, whose interactions and preferences drive the push. Also holds statusRef,
 * shared with the caller, which the loop overwrites for each queued operation.
 */
class CollectionOperationCoroutine(
    private val model: BookstoreViewModel,
    private val statusRef: Ref.ObjectRef<Any?>
) {
    /**
     * add Multi Operation for collection
     * loop on Local Operation
     * push All Operation
     */
    suspend operator fun invoke() {
        // get Saved Local Operation

      val opResponse = model.operationInteractions
          .getAllCollectionOperation()
      when(opResponse){
          is Result.Success ->{
              // Without a session token the method returns before any collection is loaded or
              // sent, and the queued operations keep their state.
              val accessToken = model.preferences.Session().token ?: return
              val opList = mutableListOf<AddEditCollectionSyncOperations>()
              // The result of loadCollectionItems is not kept, so only that call's side effects
              // matter here.
              opResponse.content.forEach { op ->
                  model.collectionInteractions.getCollectionsByTitle.loadCollectionItems(op.collectionName)
                  // statusRef ends up with the opId of the last operation, and only that one is
                  // marked ERROR.
                  statusRef.element = op.opId
                  // Every entry uses objectId 0, and its payload carries only the collection name.
                  opList.add(
                      AddEditCollectionSyncOperations(
                          action = SyncActionType.add.name,
                          objectType = SyncObjectType.collection.name,
                          objectId = 0,
                          payload = AddEditCollectionPayload(
                              collection_name = op.collectionName,
                          )
                      )
                  )
              }
              //   push add Collection
              val addUser = model.userDataSyncInteractions.addEditCollectionSync.get(
                  accessToken ,
                  opList,
                  model.preferences.getLastSyncTime2(),
                  macId = Settings.Secure.getString(
                      ContextHolder.context.contentResolver,
                      Settings.Secure.ANDROID_ID)
              )
              when(addUser){
                  is Result.Success ->{
                      // Operations are marked COMPLETED before the collection reload, so a failed
                      // reload below leaves them COMPLETED.
                      opResponse.content.forEach { op ->
                          model.updateOperationState(op.opId , "COMPLETED")
                      }
                      // get Page Collection In Back
                      val returnedBookCollectionResult = model.collectionInteractions.apiGetAllUserCollection.loadCollection(accessToken)
                      when(returnedBookCollectionResult){
                          is Result.Success -> {
                              // A new NetworkViewModel is created just for this check.
                              // CollectionBookSync is launched rather than awaited, so invoke can
                              // return before it finishes.
                              if (NetworkViewModel().isOnline()){
                                  if (model.preferences.Session().isLoggedIn){
                                      model.viewModelScope.launch {
                                          CollectionBookSync(model)()
                                      }

                                  }

                              }

                          }
                          is Result.Failure -> {

                              // A failed reload is only logged from the nullable apiError, so each
                              // of the three fields may print as null.
                              Log.e("ApiErrorCollection", "Failure Cod -> ${returnedBookCollectionResult.apiError?.code} " +
                                      "message-> ${returnedBookCollectionResult.apiError?.message} " +
                                      "Errors -> ${returnedBookCollectionResult.apiError?.errors}")
                          }
                      }

                  }
                  is Result.Failure -> {
                      // If the queue was empty, statusRef still holds the caller's value, and that
                      // value is what gets marked ERROR.
                      model.updateOperationState(statusRef.element , "ERROR")
                      addUser.exception.printStackTrace()
                  }
              }

          }
          is Result.Failure -> {
              // A failed read of the queue is only printed, and nothing is sent.
              opResponse.exception.printStackTrace()
          }
      }


    }
}
