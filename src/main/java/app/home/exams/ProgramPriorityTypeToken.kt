/*
 * Carries the generic List<String> type so Gson can parse the priority ids.
 */
package app.home.exams

import com.google.gson.reflect.TypeToken

internal class ProgramPriorityTypeToken : TypeToken<List<String>?>()
