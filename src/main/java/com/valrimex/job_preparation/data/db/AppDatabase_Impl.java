/*
 * Implements the app's Room database over twelve tables, covering schema creation and checking,
 * DAO access and wiping. createOpenHelper wraps an OpenHelperDelegate in a RoomOpenHelper. Room
 * then calls that delegate to build every table in a new file, to compare each existing table with
 * a hand-built expected shape, and to publish the opened connection and start invalidation
 * tracking. The twelve DAO getters each build their implementation on first use, passing this
 * database, and cache it in a volatile field. The same twelve table names recur in the create,
 * drop, validate, tracker and clear steps, so adding or renaming a table means changing all five.
 */
package com.valrimex.job_preparation.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AnalyticsDao;
import app.data.dao.AnalyticsDaoImpl;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.DBInfoDaoImpl;
import app.data.dao.DbInfoDao;
import app.data.dao.ExamDao;
import app.data.dao.ExamDaoImpl;
import app.data.dao.PracticeResultDao;
import app.data.dao.PracticeResultDaoImpl;
import app.data.dao.ProgramDao;
import app.data.dao.ProgramDaoImpl;
import app.data.dao.ProgramsQuestionDao;
import app.data.dao.ProgramsQuestionDaoImpl;
import app.data.dao.QuestionDao;
import app.data.dao.QuestionDaoImpl;
import app.data.dao.QuizDao;
import app.data.dao.QuizDaoImpl;
import app.data.dao.QuizResultDao;
import app.data.dao.QuizResultDaoImpl;
import app.data.dao.ResultDao;
import app.data.dao.ResultDaoImpl;
import app.data.dao.UserSignInDao;
import app.data.dao.UserSignInDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Concrete subclass that overrides every abstract DAO getter of AppDatabase and keeps the schema
 * knowledge in its inner delegate. Each DAO is cached per instance, so two instances of this class
 * hand out distinct DAO objects.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, one per getter below. Each stays null until its getter first runs and
     * is never reassigned after that. The fields are volatile so that a getter's unlocked null
     * check sees a fully built object that another thread stored inside its synchronized block.
     */
    public volatile ResultDao resultDao;
    public volatile UserSignInDao userSignInDao;
    public volatile PracticeResultDao practiceResultDao;
    public volatile AnalyticsDao analyticsDao;
    public volatile CategoryDao categoryDao;
    public volatile QuestionDao questionDao;
    public volatile DbInfoDao dbInfoDao;
    public volatile QuizDao quizDao;
    public volatile QuizResultDao quizResultDao;
    public volatile ProgramDao programDao;
    public volatile ExamDao examDao;
    public volatile ProgramsQuestionDao programsQuestionDao;

    /**
     * Non-static so its callbacks can reach the enclosing database's mCallbacks and mDatabase.
     * RoomOpenHelper drives it when the SQLite file is created, opened or migrated.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * The version handed to the superclass is the schema version RoomOpenHelper works with.
         * createOpenHelper passes 6, and files at another version go through Room's migration
         * handling before they are validated.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        /**
         * Builds the full schema in a file that has no tables yet. Every statement uses IF NOT
         * EXISTS, so a table that already exists is left untouched and does not cause a failure.
         * The NOT NULL flags and primary keys here must match the Column entries in
         * onValidateSchema exactly, or a freshly created file fails its own validation.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase db) {
            // In Category only image and parent may be null. Its id is a plain INTEGER primary key
            // without AUTOINCREMENT, unlike Quiz, QuizResult and PracticeResult.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `parent` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Question stores options, statistics and tags each as a single TEXT value, and
            // is_bookmarked is nullable TEXT rather than an INTEGER flag.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`id` INTEGER NOT NULL, `options` TEXT NOT NULL, `statistics` TEXT NOT NULL, `tags` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `level` INTEGER NOT NULL, `up_votes` INTEGER NOT NULL, `down_votes` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_bookmarked` TEXT, PRIMARY KEY(`id`))");
            // DBInfo is keyed by its TEXT endpoint column, so it holds at most one update_date per
            // endpoint string.
            db.execSQL("CREATE TABLE IF NOT EXISTS `DBInfo` (`endpoint` TEXT NOT NULL, `update_date` TEXT NOT NULL, PRIMARY KEY(`endpoint`))");
            // Quiz has an AUTOINCREMENT id. Its categoryIds and questionIds are each one TEXT
            // value, and created_time is an INTEGER, whereas most other tables keep dates as TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Quiz` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rootCat` INTEGER NOT NULL, `categoryIds` TEXT NOT NULL, `questionIds` TEXT NOT NULL, `examType` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `created_time` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
            // Exam is the widest table at 22 columns. Only image and the four *_visibility columns
            // may be null, and start_time, end_time and duration are stored as TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Exam` (`id` INTEGER NOT NULL, `program` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `state` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `duration` TEXT NOT NULL, `total_marks` INTEGER NOT NULL, `total_questions` INTEGER NOT NULL, `syllabus` TEXT NOT NULL, `config` TEXT NOT NULL, `statistics` TEXT NOT NULL, `cost` INTEGER NOT NULL, `questions` TEXT NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `solution_visibility` TEXT, `enrollment_visibility` TEXT, `standing_visibility` TEXT, `result_visibility` TEXT, PRIMARY KEY(`id`))");
            // ProgramsQuestion repeats Question's thirteen columns exactly, but as a separate
            // table, so rows and schema changes in one do not affect the other.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramsQuestion` (`id` INTEGER NOT NULL, `options` TEXT NOT NULL, `statistics` TEXT NOT NULL, `tags` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `level` INTEGER NOT NULL, `up_votes` INTEGER NOT NULL, `down_votes` INTEGER NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `category` INTEGER NOT NULL, `is_bookmarked` TEXT, PRIMARY KEY(`id`))");
            // Result takes its id without AUTOINCREMENT. It refers to a user and an exam only
            // through plain integer columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Result` (`id` INTEGER NOT NULL, `user` INTEGER NOT NULL, `exam` INTEGER NOT NULL, `statistics` TEXT NOT NULL, `answer_sheet` TEXT NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, `remarks` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `notice` TEXT NOT NULL, `syllabus` TEXT NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // QuizResult keeps right_ans, not_ans and wrong_ans_ques as TEXT. No foreign key ties
            // quizId, userId or examId to another table, so deleting a Quiz row leaves its results
            // in place.
            db.execSQL("CREATE TABLE IF NOT EXISTS `QuizResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `quizId` INTEGER NOT NULL, `right_ans` TEXT NOT NULL, `not_ans` TEXT NOT NULL, `wrong_ans_ques` TEXT NOT NULL, `examId` INTEGER NOT NULL)");
            // In UserSignInApiResponse the six name, email and picture columns may be null, while
            // the profile, billing and both transaction columns are required.
            db.execSQL("CREATE TABLE IF NOT EXISTS `UserSignInApiResponse` (`id` INTEGER NOT NULL, `userName` TEXT, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `picture` TEXT, `profile` TEXT NOT NULL, `billing_profile` TEXT NOT NULL, `referTransactions` TEXT NOT NULL, `examRewardTransactions` TEXT NOT NULL, `last_modified` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // PracticeResult has an AUTOINCREMENT id and carries its own total_questions and
            // total_marks rather than referring to an Exam row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remarks` TEXT NOT NULL, `total_questions` INTEGER NOT NULL, `total_marks` INTEGER NOT NULL, `statistics` TEXT NOT NULL, `answer_sheet` TEXT NOT NULL, `created_date` TEXT NOT NULL, `modified_date` TEXT NOT NULL)");
            // Analytics has category as its only primary key, and user is an ordinary column. The
            // table therefore holds at most one row per category whatever the user value. Score
            // and accuracy are REAL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Analytics` (`category` INTEGER NOT NULL, `user` INTEGER NOT NULL, `category_title` TEXT NOT NULL, `category_parent` INTEGER, `attempts` INTEGER NOT NULL, `score` REAL NOT NULL, `accuracy` REAL NOT NULL, PRIMARY KEY(`category`))");
            // room_master_table records this schema's identity hash. The string written here must
            // equal the identity hash given to RoomOpenHelper in createOpenHelper, which Room
            // compares against on later opens. INSERT OR REPLACE keeps a single row for that id.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '619f9dc117426eddf53e0284f55434bb')");
        }

        /**
         * Removes all twelve tables. Each drop uses IF EXISTS, so a partly built file does not
         * make it throw, and room_master_table is left in place. Room calls this for destructive
         * rebuilds and then runs createAllTables again.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `Category`");
            db.execSQL("DROP TABLE IF EXISTS `Question`");
            db.execSQL("DROP TABLE IF EXISTS `DBInfo`");
            db.execSQL("DROP TABLE IF EXISTS `Quiz`");
            db.execSQL("DROP TABLE IF EXISTS `Exam`");
            db.execSQL("DROP TABLE IF EXISTS `ProgramsQuestion`");
            db.execSQL("DROP TABLE IF EXISTS `Result`");
            db.execSQL("DROP TABLE IF EXISTS `Program`");
            db.execSQL("DROP TABLE IF EXISTS `QuizResult`");
            db.execSQL("DROP TABLE IF EXISTS `UserSignInApiResponse`");
            db.execSQL("DROP TABLE IF EXISTS `PracticeResult`");
            db.execSQL("DROP TABLE IF EXISTS `Analytics`");
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onCreate(SupportSQLiteDatabase db) {
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        /**
         * Runs each time the file is opened, after any creation or migration. The connection is
         * stored in mDatabase first, and the invalidation tracker is initialized on it before any
         * callback runs, so change tracking is already set up when a callback's onOpen is called.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase db) {
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Callbacks run in registration order. An exception from one stops the rest
                    // and propagates out of the open.
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                }
            }
        }

        /**
         * Runs before Room applies migrations and drops any FTS sync triggers. None of the tables
         * built in createAllTables is declared as FTS.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        /**
         * Checks the twelve tables in the same order as createAllTables. At the first table that
         * differs it returns a failed result naming the model class and showing both the expected
         * and the found TableInfo, and later tables are not checked. Room turns a failed result
         * into an error on open, so any column change in a model must be mirrored both here and in
         * createAllTables.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each Column gives the name, SQL type, a not-null flag, the primary-key position (1
            // for the key column, 0 otherwise) and no default value. The map's initial capacity
            // equals the column count, 8 for Category. Each not-null flag must match the NOT NULL
            // in the CREATE statement, which is why image and parent are false here.
            HashMap categoryColumns = new HashMap(8);
            categoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            categoryColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            categoryColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            categoryColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            categoryColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            categoryColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            categoryColumns.put("parent", new TableInfo.Column("parent", "INTEGER", false, 0, null, 1));
            categoryColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
            // The two empty sets mean no foreign keys and no indices are expected, so the table as
            // read from the file must have none either for equals to hold.
            TableInfo categoryInfo = new TableInfo("Category", categoryColumns, new HashSet(0), new HashSet(0));
            // TableInfo.read inspects the table as it exists in the opened file. For a table
            // absent from the file, the shape read back has no columns, so the comparison fails.
            TableInfo categoryExisting = TableInfo.read(db, "Category");
            // Because the check returns at the first mismatch, one failed open reports only one
            // table. Once that table is corrected, any further mismatched table is reported on the
            // next open.
            if (!categoryInfo.equals(categoryExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "Category(com.valrimex.job_preparation.data.model.pojo.Category).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryExisting);
            }
            // Question's expected shape has 13 columns. id is the only key column, and image and
            // is_bookmarked are the only nullable ones.
            HashMap questionColumns = new HashMap(13);
            questionColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            questionColumns.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, 1));
            questionColumns.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
            questionColumns.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
            questionColumns.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
            questionColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            questionColumns.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
            questionColumns.put("up_votes", new TableInfo.Column("up_votes", "INTEGER", true, 0, null, 1));
            questionColumns.put("down_votes", new TableInfo.Column("down_votes", "INTEGER", true, 0, null, 1));
            questionColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            questionColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            questionColumns.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
            questionColumns.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "TEXT", false, 0, null, 1));
            TableInfo questionInfo = new TableInfo("Question", questionColumns, new HashSet(0), new HashSet(0));
            TableInfo questionExisting = TableInfo.read(db, "Question");
            if (!questionInfo.equals(questionExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "Question(com.valrimex.job_preparation.data.model.pojo.Question).\n Expected:\n" + questionInfo + "\n Found:\n" + questionExisting);
            }
            // DBInfo's key is the TEXT endpoint column at key position 1, not an integer id.
            HashMap dbInfoColumns = new HashMap(2);
            dbInfoColumns.put("endpoint", new TableInfo.Column("endpoint", "TEXT", true, 1, null, 1));
            dbInfoColumns.put("update_date", new TableInfo.Column("update_date", "TEXT", true, 0, null, 1));
            TableInfo dbInfoInfo = new TableInfo("DBInfo", dbInfoColumns, new HashSet(0), new HashSet(0));
            TableInfo dbInfoExisting = TableInfo.read(db, "DBInfo");
            if (!dbInfoInfo.equals(dbInfoExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "DBInfo(com.valrimex.job_preparation.data.model.pojo.DBInfo).\n Expected:\n" + dbInfoInfo + "\n Found:\n" + dbInfoExisting);
            }
            // Quiz expects all eight columns to be non-null, with id as the key.
            HashMap quizColumns = new HashMap(8);
            quizColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            quizColumns.put("rootCat", new TableInfo.Column("rootCat", "INTEGER", true, 0, null, 1));
            quizColumns.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, 1));
            quizColumns.put("questionIds", new TableInfo.Column("questionIds", "TEXT", true, 0, null, 1));
            quizColumns.put("examType", new TableInfo.Column("examType", "INTEGER", true, 0, null, 1));
            quizColumns.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
            quizColumns.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
            quizColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
            TableInfo quizInfo = new TableInfo("Quiz", quizColumns, new HashSet(0), new HashSet(0));
            TableInfo quizExisting = TableInfo.read(db, "Quiz");
            if (!quizInfo.equals(quizExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "Quiz(com.valrimex.job_preparation.data.model.pojo.Quiz).\n Expected:\n" + quizInfo + "\n Found:\n" + quizExisting);
            }
            // Exam expects 22 columns. A difference in type, nullability or key position in any
            // one of them fails the whole validation.
            HashMap examColumns = new HashMap(22);
            examColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            examColumns.put("program", new TableInfo.Column("program", "INTEGER", true, 0, null, 1));
            examColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            examColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            examColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            examColumns.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
            examColumns.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, 1));
            examColumns.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, 1));
            examColumns.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
            examColumns.put("total_marks", new TableInfo.Column("total_marks", "INTEGER", true, 0, null, 1));
            examColumns.put("total_questions", new TableInfo.Column("total_questions", "INTEGER", true, 0, null, 1));
            examColumns.put("syllabus", new TableInfo.Column("syllabus", "TEXT", true, 0, null, 1));
            examColumns.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, 1));
            examColumns.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
            examColumns.put("cost", new TableInfo.Column("cost", "INTEGER", true, 0, null, 1));
            examColumns.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, 1));
            examColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            examColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            examColumns.put("solution_visibility", new TableInfo.Column("solution_visibility", "TEXT", false, 0, null, 1));
            examColumns.put("enrollment_visibility", new TableInfo.Column("enrollment_visibility", "TEXT", false, 0, null, 1));
            examColumns.put("standing_visibility", new TableInfo.Column("standing_visibility", "TEXT", false, 0, null, 1));
            examColumns.put("result_visibility", new TableInfo.Column("result_visibility", "TEXT", false, 0, null, 1));
            TableInfo examInfo = new TableInfo("Exam", examColumns, new HashSet(0), new HashSet(0));
            TableInfo examExisting = TableInfo.read(db, "Exam");
            if (!examInfo.equals(examExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "Exam(com.valrimex.job_preparation.data.model.pojo.Exam).\n Expected:\n" + examInfo + "\n Found:\n" + examExisting);
            }
            // This map duplicates Question's column by column but is built independently, so
            // editing Question's map does not change what ProgramsQuestion is checked against.
            HashMap programsQuestionColumns = new HashMap(13);
            programsQuestionColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            programsQuestionColumns.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, 1));
            programsQuestionColumns.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
            programsQuestionColumns.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
            programsQuestionColumns.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
            programsQuestionColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            programsQuestionColumns.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
            programsQuestionColumns.put("up_votes", new TableInfo.Column("up_votes", "INTEGER", true, 0, null, 1));
            programsQuestionColumns.put("down_votes", new TableInfo.Column("down_votes", "INTEGER", true, 0, null, 1));
            programsQuestionColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            programsQuestionColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            programsQuestionColumns.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
            programsQuestionColumns.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "TEXT", false, 0, null, 1));
            TableInfo programsQuestionInfo = new TableInfo("ProgramsQuestion", programsQuestionColumns, new HashSet(0), new HashSet(0));
            TableInfo programsQuestionExisting = TableInfo.read(db, "ProgramsQuestion");
            if (!programsQuestionInfo.equals(programsQuestionExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "ProgramsQuestion(com.valrimex.job_preparation.data.model.pojo.ProgramsQuestion).\n Expected:\n" + programsQuestionInfo + "\n Found:\n" + programsQuestionExisting);
            }
            // Result expects eight non-null columns keyed by id.
            HashMap resultColumns = new HashMap(8);
            resultColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            resultColumns.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
            resultColumns.put("exam", new TableInfo.Column("exam", "INTEGER", true, 0, null, 1));
            resultColumns.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
            resultColumns.put("answer_sheet", new TableInfo.Column("answer_sheet", "TEXT", true, 0, null, 1));
            resultColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            resultColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            resultColumns.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, 1));
            TableInfo resultInfo = new TableInfo("Result", resultColumns, new HashSet(0), new HashSet(0));
            TableInfo resultExisting = TableInfo.read(db, "Result");
            if (!resultInfo.equals(resultExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "Result(com.valrimex.job_preparation.data.model.pojo.Result).\n Expected:\n" + resultInfo + "\n Found:\n" + resultExisting);
            }
            // In Program, image is the only nullable column of the eight.
            HashMap programColumns = new HashMap(8);
            programColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            programColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            programColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            programColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            programColumns.put("notice", new TableInfo.Column("notice", "TEXT", true, 0, null, 1));
            programColumns.put("syllabus", new TableInfo.Column("syllabus", "TEXT", true, 0, null, 1));
            programColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            programColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            TableInfo programInfo = new TableInfo("Program", programColumns, new HashSet(0), new HashSet(0));
            TableInfo programExisting = TableInfo.read(db, "Program");
            if (!programInfo.equals(programExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "Program(com.valrimex.job_preparation.data.model.pojo.Program).\n Expected:\n" + programInfo + "\n Found:\n" + programExisting);
            }
            // QuizResult expects seven non-null columns, and the map capacity of 7 matches that
            // count.
            HashMap quizResultColumns = new HashMap(7);
            quizResultColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            quizResultColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
            quizResultColumns.put("quizId", new TableInfo.Column("quizId", "INTEGER", true, 0, null, 1));
            quizResultColumns.put("right_ans", new TableInfo.Column("right_ans", "TEXT", true, 0, null, 1));
            quizResultColumns.put("not_ans", new TableInfo.Column("not_ans", "TEXT", true, 0, null, 1));
            quizResultColumns.put("wrong_ans_ques", new TableInfo.Column("wrong_ans_ques", "TEXT", true, 0, null, 1));
            quizResultColumns.put("examId", new TableInfo.Column("examId", "INTEGER", true, 0, null, 1));
            TableInfo quizResultInfo = new TableInfo("QuizResult", quizResultColumns, new HashSet(0), new HashSet(0));
            TableInfo quizResultExisting = TableInfo.read(db, "QuizResult");
            if (!quizResultInfo.equals(quizResultExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "QuizResult(com.valrimex.job_preparation.data.model.pojo.QuizResult).\n Expected:\n" + quizResultInfo + "\n Found:\n" + quizResultExisting);
            }
            // UserSignInApiResponse has six nullable TEXT columns. Its error message names a class
            // in a networking response package, not the pojo package that the other messages use.
            HashMap userSignInColumns = new HashMap(12);
            userSignInColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            userSignInColumns.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
            userSignInColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            userSignInColumns.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
            userSignInColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
            userSignInColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
            userSignInColumns.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
            userSignInColumns.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, 1));
            userSignInColumns.put("billing_profile", new TableInfo.Column("billing_profile", "TEXT", true, 0, null, 1));
            userSignInColumns.put("referTransactions", new TableInfo.Column("referTransactions", "TEXT", true, 0, null, 1));
            userSignInColumns.put("examRewardTransactions", new TableInfo.Column("examRewardTransactions", "TEXT", true, 0, null, 1));
            userSignInColumns.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
            TableInfo userSignInInfo = new TableInfo("UserSignInApiResponse", userSignInColumns, new HashSet(0), new HashSet(0));
            TableInfo userSignInExisting = TableInfo.read(db, "UserSignInApiResponse");
            if (!userSignInInfo.equals(userSignInExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "UserSignInApiResponse(com.valrimex.job_preparation.data.networking.response.UserSignInApiResponse).\n Expected:\n" + userSignInInfo + "\n Found:\n" + userSignInExisting);
            }
            // PracticeResult expects eight non-null columns keyed by id.
            HashMap practiceResultColumns = new HashMap(8);
            practiceResultColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            practiceResultColumns.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, 1));
            practiceResultColumns.put("total_questions", new TableInfo.Column("total_questions", "INTEGER", true, 0, null, 1));
            practiceResultColumns.put("total_marks", new TableInfo.Column("total_marks", "INTEGER", true, 0, null, 1));
            practiceResultColumns.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, 1));
            practiceResultColumns.put("answer_sheet", new TableInfo.Column("answer_sheet", "TEXT", true, 0, null, 1));
            practiceResultColumns.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
            practiceResultColumns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", true, 0, null, 1));
            TableInfo practiceResultInfo = new TableInfo("PracticeResult", practiceResultColumns, new HashSet(0), new HashSet(0));
            TableInfo practiceResultExisting = TableInfo.read(db, "PracticeResult");
            if (!practiceResultInfo.equals(practiceResultExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "PracticeResult(com.valrimex.job_preparation.data.model.pojo.PracticeResult).\n Expected:\n" + practiceResultInfo + "\n Found:\n" + practiceResultExisting);
            }
            // In Analytics, category is the sole key column at position 1, user has position 0,
            // and only category_parent may be null.
            HashMap analyticsColumns = new HashMap(7);
            analyticsColumns.put("category", new TableInfo.Column("category", "INTEGER", true, 1, null, 1));
            analyticsColumns.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
            analyticsColumns.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, 1));
            analyticsColumns.put("category_parent", new TableInfo.Column("category_parent", "INTEGER", false, 0, null, 1));
            analyticsColumns.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
            analyticsColumns.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
            analyticsColumns.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
            TableInfo analyticsInfo = new TableInfo("Analytics", analyticsColumns, new HashSet(0), new HashSet(0));
            TableInfo analyticsExisting = TableInfo.read(db, "Analytics");
            // The last table uses the opposite test. A match here means all twelve tables passed,
            // so it returns the only successful result, with no message.
            if (analyticsInfo.equals(analyticsExisting)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "Analytics(com.valrimex.job_preparation.data.model.pojo.Analytics).\n Expected:\n" + analyticsInfo + "\n Found:\n" + analyticsExisting);
        }

        /**
         * Nothing is done after migrations complete.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }
    }

    /**
     * Registers all twelve tables with the tracker, with no shadow tables and no views (the two
     * empty maps). Observers hear about a table's changes only if it is listed here, so this list
     * must carry the same names as createAllTables.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Category", "Question", "DBInfo", "Quiz", "Exam", "ProgramsQuestion", "Result", "Program", "QuizResult", "UserSignInApiResponse", "PracticeResult", "Analytics");
    }

    /**
     * Builds the platform open helper for the configured file, with the RoomOpenHelper as its
     * callback so that creation, upgrade and open events reach OpenHelperDelegate.
     */
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 6 goes to the delegate. The first hash must equal the one createAllTables
        // writes into room_master_table, and the second string is passed as RoomOpenHelper's
        // legacy hash argument.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(6), "619f9dc117426eddf53e0284f55434bb", "526f0916880186ed57afb6b30e94548f");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context makes this throw IllegalArgumentException instead of building a helper.
        // The name is passed through as given, and the factory from the configuration decides how
        // the file is opened.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Lazy creation with a double check. The unlocked read returns the cached DAO on the fast
     * path. Otherwise the lock on this database is taken and the field is checked again, so two
     * racing threads build only one AnalyticsDaoImpl, and the value read inside the lock is
     * returned. Every getter below follows this pattern with its own field, and all of them share
     * the same lock.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public AnalyticsDao getAnalyticsDao() {
        AnalyticsDao dao;
        // This fast path takes no lock and relies on the field being volatile to see a completely
        // constructed DAO.
        if (this.analyticsDao != null) {
            return this.analyticsDao;
        }
        synchronized (this) {
            // Second check inside the lock, because another thread may have created the DAO
            // between the first check and taking the lock.
            if (this.analyticsDao == null) {
                this.analyticsDao = new AnalyticsDaoImpl(this);
            }
            // Read into a local inside the lock so the returned value is the one this block saw.
            dao = this.analyticsDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern as getAnalyticsDao, building CategoryDaoImpl on the first call.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public CategoryDao getCategoryDao() {
        CategoryDao dao;
        if (this.categoryDao != null) {
            return this.categoryDao;
        }
        synchronized (this) {
            if (this.categoryDao == null) {
                this.categoryDao = new CategoryDaoImpl(this);
            }
            dao = this.categoryDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern. The interface is DbInfoDao, but the class built is DBInfoDaoImpl, with
     * different capitalization.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public DbInfoDao getDbInfoDao() {
        DbInfoDao dao;
        if (this.dbInfoDao != null) {
            return this.dbInfoDao;
        }
        synchronized (this) {
            if (this.dbInfoDao == null) {
                this.dbInfoDao = new DBInfoDaoImpl(this);
            }
            dao = this.dbInfoDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building ExamDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public ExamDao getExamDao() {
        ExamDao dao;
        if (this.examDao != null) {
            return this.examDao;
        }
        synchronized (this) {
            if (this.examDao == null) {
                this.examDao = new ExamDaoImpl(this);
            }
            dao = this.examDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building PracticeResultDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public PracticeResultDao getPracticeResultDao() {
        PracticeResultDao dao;
        if (this.practiceResultDao != null) {
            return this.practiceResultDao;
        }
        synchronized (this) {
            if (this.practiceResultDao == null) {
                this.practiceResultDao = new PracticeResultDaoImpl(this);
            }
            dao = this.practiceResultDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building ProgramDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public ProgramDao getProgramDao() {
        ProgramDao dao;
        if (this.programDao != null) {
            return this.programDao;
        }
        synchronized (this) {
            if (this.programDao == null) {
                this.programDao = new ProgramDaoImpl(this);
            }
            dao = this.programDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building ProgramsQuestionDaoImpl, which is a separate object from the
     * Question DAO.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public ProgramsQuestionDao getProgramsQuestionDao() {
        ProgramsQuestionDao dao;
        if (this.programsQuestionDao != null) {
            return this.programsQuestionDao;
        }
        synchronized (this) {
            if (this.programsQuestionDao == null) {
                this.programsQuestionDao = new ProgramsQuestionDaoImpl(this);
            }
            dao = this.programsQuestionDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building QuestionDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public QuestionDao getQuestionDao() {
        QuestionDao dao;
        if (this.questionDao != null) {
            return this.questionDao;
        }
        synchronized (this) {
            if (this.questionDao == null) {
                this.questionDao = new QuestionDaoImpl(this);
            }
            dao = this.questionDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building QuizDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public QuizDao getQuizDao() {
        QuizDao dao;
        if (this.quizDao != null) {
            return this.quizDao;
        }
        synchronized (this) {
            if (this.quizDao == null) {
                this.quizDao = new QuizDaoImpl(this);
            }
            dao = this.quizDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building QuizResultDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public QuizResultDao getQuizResultDao() {
        QuizResultDao dao;
        if (this.quizResultDao != null) {
            return this.quizResultDao;
        }
        synchronized (this) {
            if (this.quizResultDao == null) {
                this.quizResultDao = new QuizResultDaoImpl(this);
            }
            dao = this.quizResultDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building ResultDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public ResultDao getResultDao() {
        ResultDao dao;
        if (this.resultDao != null) {
            return this.resultDao;
        }
        synchronized (this) {
            if (this.resultDao == null) {
                this.resultDao = new ResultDaoImpl(this);
            }
            dao = this.resultDao;
        }
        return dao;
    }

    /**
     * Same lazy pattern, building UserSignInDaoImpl once per database instance.
     */
    @Override // com.valrimex.job_preparation.data.db.AppDatabase
    public UserSignInDao getUserSignInDao() {
        UserSignInDao dao;
        if (this.userSignInDao != null) {
            return this.userSignInDao;
        }
        synchronized (this) {
            if (this.userSignInDao == null) {
                this.userSignInDao = new UserSignInDaoImpl(this);
            }
            dao = this.userSignInDao;
        }
        return dao;
    }

    /**
     * Empties every table in one transaction.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries, since deleting every row and vacuuming block until they finish.
        super.assertNotMainThread();
        // Takes the writable connection straight from the open helper. The transaction itself is
        // begun through this database's beginTransaction so Room's invalidation tracking is kept
        // in step and can notify observers when the transaction ends.
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // A DELETE FROM without a WHERE empties each table, in the same order as
            // createAllTables. There are no foreign keys between these tables, so the order does
            // not affect whether a delete succeeds.
            for (String table : new String[]{"Category", "Question", "DBInfo", "Quiz", "Exam", "ProgramsQuestion", "Result", "Program", "QuizResult", "UserSignInApiResponse", "PracticeResult", "Analytics"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // Success is marked only after all twelve deletes. If any delete throws, this line is
            // skipped and endTransaction rolls every table back, so no partial wipe is committed.
            super.setTransactionSuccessful();
        } finally {
            // The finally block still runs the checkpoint and the vacuum when a delete threw and
            // the transaction was rolled back.
            super.endTransaction();
            // A FULL WAL checkpoint copies the log back into the main file. The returned cursor is
            // closed at once because only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still has
            // an outer transaction open on this connection. Otherwise it rebuilds the file and
            // releases the space the deletes freed.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
