package com.valrimex.job_preparation.screens.quiz

import app.data.remote.QuestionBankRemoteApi
import app.data.remote.RemoteQuizDataSource
import app.data.repository.QBankRepo
import app.data.repository.QuizRepo
import app.data.source.QuizSource
import app.data.source.local.ArchiveQuizStrategy
import app.data.source.local.OfflineQuizStrategy
import app.data.source.local.OnlineQuizStrategy
import app.data.source.local.QBankLocalSource
import app.data.source.local.ResultSubmitLocalSource
import app.prefs.AppPreferences
import app.prefs.SessionPreferences
import com.valrimex.job_preparation.data.db.AppDatabase
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService
import com.valrimex.job_preparation.data.networking.service.TempQuestionBankService

/*
 * The quiz screen builds its sources with the argument names below (lStore: preferences,
 * eStore: database or local source, service/iStore: remote service and connectivity check).
 */

fun OnlineQuizStrategy(lStore: SessionPreferences, eStore: AppDatabase?, programId: Int) =
    OnlineQuizStrategy(lStore, eStore, programId)

fun OfflineQuizStrategy(eStore: AppDatabase?, lStore: AppPreferences, categoryId: Int) =
    OfflineQuizStrategy(eStore, lStore, categoryId)

fun ArchiveQuizStrategy(lStore: AppPreferences, eStore: AppDatabase, programId: Int) =
    ArchiveQuizStrategy(lStore, eStore, programId)

fun QBankLocalSource(lStore: AppPreferences, eStore: AppDatabase?) = QBankLocalSource(lStore, eStore)

fun QuestionBankRemoteApi(service: TempQuestionBankService, iStore: NetworkConnectionInterceptor) =
    QuestionBankRemoteApi(service, iStore)

fun QBankRepo(eStore: QBankLocalSource, quest: QuestionBankRemoteApi) = QBankRepo(eStore, quest)

fun RemoteQuizDataSource(service: TempProgramApiService, iStore: NetworkConnectionInterceptor) =
    RemoteQuizDataSource(service, iStore)

fun ResultSubmitLocalSource(eStore: AppDatabase?, lStore: AppPreferences) = ResultSubmitLocalSource(eStore, lStore)

fun QuizRepo(lStore: AppPreferences, strategy: QuizSource) = QuizRepo(lStore, strategy)

/** The repository the offline strategy fetches its practice questions through. */
var OfflineQuizStrategy.quizRepo: QBankRepo
    get() = qBankRepo
    set(value) { qBankRepo = value }
