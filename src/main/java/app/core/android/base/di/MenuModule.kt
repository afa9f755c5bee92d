package app.core.android.base.di

import app.search.BookSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The search inside a book and the book menu. */
val menuModule = module {
    viewModel { BookSearchViewModel(get()) }
}
