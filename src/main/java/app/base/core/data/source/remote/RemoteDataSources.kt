package app.base.core.data.source.remote

/** The remote sources under the names the exam details screen uses. */
typealias ExamRemoteDataSource = app.data.remote.ExamRequest
typealias PurchaseRemoteDataSource = app.data.remote.UserSignInRequest
typealias UserRemoteDataSource = app.data.remote.AuthRequest
