package com.valrimex.job_preparation.data.db

import app.data.dao.AnalyticsDao
import app.data.dao.CategoryDao
import app.data.dao.ChangeListener
import app.data.dao.CacheEntry
import app.data.dao.ContentSink
import app.data.dao.ContentSource
import app.data.dao.DbInfoDao
import app.data.dao.ExamDao
import app.data.dao.ExportTask
import app.data.dao.PracticeResultDao
import app.data.dao.ProgramDao
import app.data.dao.ProgramsQuestionDao
import app.data.dao.QuestionDao
import app.data.dao.QuizDao
import app.data.dao.QuizResultDao
import app.data.dao.ResponseHandler
import app.data.dao.ResultDao
import app.data.dao.QueryResult
import app.data.dao.ReportWriter
import app.data.dao.RetryPolicy
import app.data.dao.SearchIndex
import app.data.dao.SyncState
import app.data.dao.UserSignInDao

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Abstract; Room generates the implementation and each getter returns its DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getCategoryDao(): QueryResult
    abstract fun getQuestionDao(): SearchIndex
    abstract fun getExamDao(): ResponseHandler
    abstract fun getPracticeDao(): DbInfoDao
    abstract fun getQuizResultDao(): RetryPolicy
    abstract fun getPracticeResultDao(): SyncState
    abstract fun getUserSignInDao(): ExportTask
    abstract fun getAnalyticsDao(): ContentSource
    abstract fun getSettingsDao(): CacheEntry
    abstract fun getPracticeQuestionDao(): RetryPolicy
    abstract fun getProgramsQuestionDao(): ReportWriter
    abstract fun getBookmarkDao(): ChangeListener

    // Room's accessors, one DAO per table.
    abstract fun analyticsDao(): AnalyticsDao
    abstract fun categoryDao(): CategoryDao
    abstract fun dbInfoDao(): DbInfoDao
    abstract fun examDao(): ExamDao
    abstract fun practiceResultDao(): PracticeResultDao
    abstract fun programDao(): ProgramDao
    abstract fun programsQuestionDao(): ProgramsQuestionDao
    abstract fun questionDao(): QuestionDao
    abstract fun quizDao(): QuizDao
    abstract fun quizResultDao(): QuizResultDao
    abstract fun resultDao(): ResultDao
    abstract fun userSignInDao(): UserSignInDao

    // The other names callers use for the same DAOs.
    fun getQuizDao(): QuizDao = quizDao()
    fun getResultDao(): ContentSink = practiceResultDao()
    fun settingsDao(): CacheEntry = getSettingsDao()
    fun bookmarkDao(): ChangeListener = getBookmarkDao()
    fun examResultDao(): ResultDao = resultDao()
    fun questionResultDao(): QuizResultDao = quizResultDao()

    // Property names callers read; each reaches the table its callers mean. The JVM names keep
    // them apart from the getters above.
    val questionDao: SearchIndex @JvmName("questionDaoProperty") get() = getQuestionDao()
    val examDao: ExamDao @JvmName("examDaoProperty") get() = examDao()
    val programsQuestionDao: ProgramsQuestionDao @JvmName("programsQuestionDaoProperty") get() = programsQuestionDao()
    val resultDao: ResultDao @JvmName("resultDaoProperty") get() = resultDao()
    val quizResultDao: QuizResultDao @JvmName("quizResultDaoProperty") get() = quizResultDao()
    val quizDao: QuizDao @JvmName("quizDaoProperty") get() = quizDao()
    val userSignInDao: ExportTask @JvmName("userSignInDaoProperty") get() = getUserSignInDao()
    val practiceResultDao: PracticeResultDao @JvmName("practiceResultDaoProperty") get() = practiceResultDao()
    val settingsDao: CacheEntry @JvmName("settingsDaoProperty") get() = getSettingsDao()
    val practiceDao: DbInfoDao @JvmName("practiceDaoProperty") get() = getPracticeDao()
    val categoryDao: QueryResult @JvmName("categoryDaoProperty") get() = getCategoryDao()
    val bookmarkDao: ChangeListener @JvmName("bookmarkDaoProperty") get() = getBookmarkDao()
    val analyticsDao: ContentSource @JvmName("analyticsDaoProperty") get() = getAnalyticsDao()

    companion object{
        /**
         * Holds one shared database; nothing here sets it, so callers must assign it before use.
         */
        @JvmField
        var instance: AppDatabase?= null

        /**
         * Adds the visibility columns to exam and bookmark flags to Question and ProgramsQuestion;
         * all are TEXT holding 'true' or 'false'.
         */
        val MIGRATION_1_2: Migration = object: Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase){
                database.execSQL("ALTER TABLE exam ADD COLUMN solution_visibility TEXT DEFAULT 'true'")
                database.execSQL("ALTER TABLE exam ADD COLUMN result_visibility TEXT DEFAULT 'true'")
                database.execSQL("ALTER TABLE exam ADD COLUMN standing_visibility TEXT DEFAULT 'true'")
                // Enrollment defaults to hidden while the other three visibility flags default to
                // shown.
                database.execSQL("ALTER TABLE exam ADD COLUMN enrollment_visibility TEXT DEFAULT 'false'")
                database.execSQL("ALTER TABLE Question ADD COLUMN is_bookmarked TEXT DEFAULT 'false'")
                database.execSQL("ALTER TABLE ProgramsQuestion ADD COLUMN is_bookmarked TEXT DEFAULT 'false'")
            }
        }

        val MIGRATION_2_3: Migration = object: Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase){
                // NOT NULL on an added column needs a default, so existing rows get an empty
                // string.
                database.execSQL("ALTER TABLE Result ADD COLUMN remarks TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_3_4: Migration = object: Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase){
                // Rows already stored get examId 0.
                database.execSQL("ALTER TABLE quizresult ADD COLUMN examId INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_4_5: Migration = object: Migration(4,5){
            override fun migrate(database: SupportSQLiteDatabase){
                // Existing categories all become type 0.
                database.execSQL("ALTER TABLE Category ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_5_6: Migration = object: Migration(5,6){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates two new tables and extends one; the column definitions must match the
                // entities exactly or Room rejects the schema when opening.
                database.execSQL("CREATE TABLE PracticeResult (\n" +
                        "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    remarks TEXT NOT NULL DEFAULT '',\n" +
                        "    total_questions INTEGER NOT NULL,\n" +
                        "    total_marks INTEGER NOT NULL,\n" +
                        "    statistics TEXT NOT NULL DEFAULT '',\n" +
                        "    answer_sheet TEXT NOT NULL DEFAULT '',\n" +
                        "    created_date TEXT NOT NULL DEFAULT '',\n" +
                        "    modified_date TEXT NOT NULL DEFAULT ''\n" +
                        ")")

                // Analytics is keyed by category, so each category holds at most one row.
                database.execSQL("CREATE TABLE Analytics (\n" +
                        "    category INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    user INTEGER NOT NULL,\n" +
                        "    category_title TEXT NOT NULL DEFAULT '',\n" +
                        "    category_parent INTEGER,\n" +
                        "    attempts INTEGER NOT NULL,\n" +
                        "    score DOUBLE NOT NULL,\n" +
                        "    accuracy DOUBLE NOT NULL\n" +
                        ")")

                database.execSQL("ALTER TABLE UserSignInApiResponse ADD COLUMN profile TEXT NOT NULL DEFAULT ''")
            }

        }

        // The names DatabaseProvider registers the migrations under.
        @JvmField val firstMigration: Migration = MIGRATION_1_2
        @JvmField val secondMigration: Migration = MIGRATION_2_3
        @JvmField val thirdMigration: Migration = MIGRATION_3_4
        @JvmField val fourthMigration: Migration = MIGRATION_4_5
        @JvmField val fifthMigration: Migration = MIGRATION_5_6
    }
}
