/*
 * Small static helpers that build strings by concatenation or StringBuilder chains, some of which
 * hand the result to a log, preferences, a consumer or LiveData. The methods keep no state and
 * don't call one another. A capacity argument only sizes the builder's initial buffer and never
 * limits the result.
 */
package app.util.text;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Type;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class Strings {
    /**
     * Joins the parts in argument order; ("Page ", 2, " of ", 5) gives "Page 2 of 5".
     */
    public static String concatIntTextIntTextInt(int capacity, String text, int first, String separator, int second) {
        return new StringBuilder(capacity).append(text).append(first).append(separator).append(second).toString();
    }

    public static String concatThree(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String concatFour(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String concatFive(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Subtracts origin from value, scales by scale, then adds offset; for example (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    /**
     * Multiplies before the integer division so less precision is lost; (7 * 3) / 2 + 1 = 11. A
     * large product can overflow int, and a divisor of zero throws ArithmeticException.
     */
    public static int scaleIntOffset(int value, int multiplier, int divisor, int offset) {
        return ((value * multiplier) / divisor) + offset;
    }

    /**
     * Appends the RecyclerView's toString after whatever the caller's builder already holds and
     * returns the whole content; the builder stays changed.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(recyclerView);
        return stringBuilder.toString();
    }

    /**
     * Writes the simple name twice, separator between and suffix after; String.class with ", " and
     * "." adds "String, String.".
     */
    public static String appendSimpleNames(Class cls, StringBuilder stringBuilder, String separator, String suffix) {
        stringBuilder.append(cls.getSimpleName());
        stringBuilder.append(separator);
        stringBuilder.append(cls.getSimpleName());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * String concatenation writes a null argument as "null" instead of throwing, and the same
     * holds for every + based helper below.
     */
    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String text, Object value) {
        return text + value;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatStringsThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatType(String text, Type type) {
        return text + type;
    }

    /**
     * String.valueOf turns a null text into "null", so null counts as length 4.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    /**
     * The value and text go after existing content; a builder holding "x" with 3 and "y" returns
     * "x3y".
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int value, String text) {
        stringBuilder.append(value);
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    /**
     * The result depends on where the parser stands when this is called.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    /**
     * Returns the builder itself, not a string, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The tag argument is the Log tag; first and second form the message.
     */
    public static void logWarning(int capacity, String first, String second, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(first).append(second).toString());
    }

    /**
     * apply updates memory at once and writes to disk in the background without reporting failure.
     */
    public static void putStringPref(SharedPreferences sharedPreferences, String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void reportText(String first, String second, Consumer<String> logger) {
        logger.accept(first + second);
    }

    /**
     * Logs the builder's existing text followed by the fragment; the builder keeps the appended
     * fragment.
     */
    public static void logFragment(StringBuilder stringBuilder, Fragment fragment, String tag) {
        stringBuilder.append(fragment);
        Log.d(tag, stringBuilder.toString());
    }

    public static void formatAndEmit(Object[] args, int count, String format, String nullMessage, MutableLiveData output) {
        // Only the first count arguments are used; a larger count pads with nulls.
        String text = String.format(format, Arrays.copyOf(args, count));
        // nullMessage is the message used when the formatted result is null.
        Intrinsics.checkNotNullExpressionValue(text, nullMessage);
        // postValue works off the main thread; values posted in quick succession can collapse so
        // observers see only the last.
        output.postValue(text);
    }

    /**
     * The message and cause reach only the log under tag "Ads"; the returned RemoteException
     * carries neither, and the caller decides whether to throw it.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        Log.w("Ads", message, cause);
        return new RemoteException();
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not touch the parcel
     * afterwards.
     */
    public static com.google.android.gms.dynamic.IObjectWrapper readInterface(Parcel parcel) {
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * ("Level ", 3) gives "Level 3".
     */
    public static String concatTextWithInt(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }
}
