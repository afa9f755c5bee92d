/*
 * Lists the sync action kinds; the constants are lowercase, so name() returns exactly these
 * spellings.
 */
package sync.operations

enum class SyncActionType {
    favorite,
    add_comment,
    delete_comment,
    add_bookmark,
    delete_bookmark,
    view,
    read,
    add_download,
    add,
    edit,
    delete,
    set_books,
    follow,
    download,
    add_book,
    add_color
}
