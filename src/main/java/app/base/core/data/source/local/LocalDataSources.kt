package app.base.core.data.source.local

/** The local sources under the names the exam details screen uses. */
typealias ExamLocalDataSource = app.data.source.local.ExamLocalSource
typealias PurchaseLocalDataSource = app.data.source.local.ProfileLocalSource
typealias UserLocalDataSource = app.data.source.local.DatabaseHolder
