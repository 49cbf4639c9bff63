/*
 * Declares the Room database's DAO accessors and the schema migrations from version 1 through 6.
 * Room generates the abstract getters. Each Migration object, once registered with the Room
 * builder, moves an existing database from its start version to its end version. The objects chain
 * in order, so a version 1 file passes through all five. The shared instance field holds one
 * database object for callers to reuse, but nothing here creates or assigns it.
 */
package com.valrimex.job_preparation.data.db

import app.data.dao.AnalyticsDao
import app.data.dao.CategoryDao
import app.data.dao.DbInfoDao
import app.data.dao.ExamDao
import app.data.dao.PracticeResultDao
import app.data.dao.ProgramDao
import app.data.dao.ProgramsQuestionDao
import app.data.dao.QuestionDao
import app.data.dao.QuizDao
import app.data.dao.QuizResultDao
import app.data.dao.ResultDao
import app.data.dao.UserSignInDao

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun getProgramDao(): ProgramDao
    abstract fun getExamDao(): ExamDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getDbInfoDao(): DbInfoDao
    abstract fun getProgramsQuestionDao(): ProgramsQuestionDao
    abstract fun getQuizResultDao(): QuizResultDao
    abstract fun getQuizDao(): QuizDao
    abstract fun getAnalyticsDao(): AnalyticsDao
    abstract fun getUserSignInDao(): UserSignInDao
    abstract fun getPracticeResultDao(): PracticeResultDao
    abstract fun getQuestionDao(): QuestionDao
    abstract fun getResultDao(): ResultDao

    companion object{
        @JvmField
        var instance: AppDatabase?= null

        @JvmField
        val MIGRATION_1_2: Migration = object: Migration(1,2){
            // The visibility and bookmark flags are TEXT columns holding 'true' or 'false', so
            // existing rows read those strings rather than integers. Solution, result and standing
            // default to visible, while enrollment and bookmarks default to hidden.
            override fun migrate(database: SupportSQLiteDatabase){
                database.execSQL("ALTER TABLE exam ADD COLUMN solution_visibility TEXT DEFAULT 'true'")
                database.execSQL("ALTER TABLE exam ADD COLUMN result_visibility TEXT DEFAULT 'true'")
                database.execSQL("ALTER TABLE exam ADD COLUMN standing_visibility TEXT DEFAULT 'true'")
                database.execSQL("ALTER TABLE exam ADD COLUMN enrollment_visibility TEXT DEFAULT 'false'")
                database.execSQL("ALTER TABLE Question ADD COLUMN is_bookmarked TEXT DEFAULT 'false'")
                database.execSQL("ALTER TABLE ProgramsQuestion ADD COLUMN is_bookmarked TEXT DEFAULT 'false'")
            }
        }

        @JvmField

        val MIGRATION_2_3: Migration = object: Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase){
                // SQLite rejects adding a NOT NULL column without a default, so the empty-string
                // default is what lets existing Result rows migrate.
                database.execSQL("ALTER TABLE Result ADD COLUMN remarks TEXT NOT NULL DEFAULT ''")
            }
        }

        @JvmField

        val MIGRATION_3_4: Migration = object: Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase){
                // Existing quiz results all receive examId 0.
                database.execSQL("ALTER TABLE quizresult ADD COLUMN examId INTEGER NOT NULL DEFAULT 0")
            }
        }

        @JvmField

        val MIGRATION_4_5: Migration = object: Migration(4,5){
            override fun migrate(database: SupportSQLiteDatabase){
                // Existing categories all receive type 0.
                database.execSQL("ALTER TABLE Category ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
            }
        }

        @JvmField

        val MIGRATION_5_6: Migration = object: Migration(5,6){
            override fun migrate(database: SupportSQLiteDatabase) {
                // After migrating, Room checks the schema against its entity definitions, so these
                // column types, nullability rules and primary keys must match the PracticeResult
                // and Analytics entities exactly, or opening the database fails.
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

                // category is the primary key, so Analytics keeps at most one row per category;
                // category_parent is the only nullable column.
                database.execSQL("CREATE TABLE Analytics (\n" +
                        "    category INTEGER PRIMARY KEY NOT NULL,\n" +
                        "    user INTEGER NOT NULL,\n" +
                        "    category_title TEXT NOT NULL DEFAULT '',\n" +
                        "    category_parent INTEGER,\n" +
                        "    attempts INTEGER NOT NULL,\n" +
                        "    score DOUBLE NOT NULL,\n" +
                        "    accuracy DOUBLE NOT NULL\n" +
                        ")")

                // Existing signed-in user rows receive an empty profile string.
                database.execSQL("ALTER TABLE UserSignInApiResponse ADD COLUMN profile TEXT NOT NULL DEFAULT ''")
            }

        }
    }
}
