package app.base.core.data.repository

/** The repositories under the names the exam details screen uses. */
typealias ExamRepository = app.data.repository.LiveExamRepo
typealias PurchaseRepository = app.data.repository.TagRepo
typealias UserRepository = app.data.repository.AuthRepo
