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

/**
 * Small helpers for building strings, logging and a few platform calls.
 */
public class Strings {
    /**
     * The first int is only the builder's initial capacity, not text; the same holds in the other
     * StringBuilder(int) helpers.
     */
    public static String concatIntTextIntTextInt(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    public static String concatThree(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }

    public static String concatFour(int i, String str, String str2, String str3) {
        return new StringBuilder(i).append(str).append(str2).append(str3).toString();
    }

    public static String concatFive(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Subtracts f2 from f, scales by f3, then adds f4; for example (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Multiplies before the integer division so less precision is lost; (7 * 3) / 2 + 1 = 11. A
     * large product can overflow int, and i3 of zero throws ArithmeticException.
     */
    public static int scaleIntOffset(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(recyclerView);
        return stringBuilder.toString();
    }

    public static String appendSimpleNames(Class cls, StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(cls.getSimpleName());
        stringBuilder.append(str);
        stringBuilder.append(cls.getSimpleName());
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatStringsThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatType(String str, Type type) {
        return str + type;
    }

    /**
     * String.valueOf turns a null str into "null", so null counts as length 4.
     */
    public static int lengthPlus(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderWithFour(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static void logWarning(int i, String str, String str2, String str3) {
        Log.w(str3, new StringBuilder(i).append(str).append(str2).toString());
    }

    public static void putStringPref(SharedPreferences sharedPreferences, String str, String str2) {
        // apply() writes asynchronously and reports no failure.
        sharedPreferences.edit().putString(str, str2).apply();
    }

    public static void reportText(String str, String str2, Consumer<String> logger) {
        logger.accept(str + str2);
    }

    public static void logFragment(StringBuilder stringBuilder, Fragment fragment, String str) {
        stringBuilder.append(fragment);
        Log.d(str, stringBuilder.toString());
    }

    public static void formatAndEmit(Object[] objArr, int i, String str, String str2, MutableLiveData output) {
        // Only the first i arguments are used; a larger i pads with nulls.
        String format = String.format(str, Arrays.copyOf(objArr, i));
        // str2 is the message used when the formatted result is null.
        Intrinsics.checkNotNullExpressionValue(format, str2);
        output.postValue(format);
    }

    /**
     * Only hands the message and cause to the helper; the returned RemoteException carries
     * neither.
     */
    public static RemoteException createRemoteException(String str, Throwable th) {
        Log.w("Ads", str, th);
        return new RemoteException();
    }

    public static com.google.android.gms.dynamic.IObjectWrapper readInterface(Parcel parcel) {
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // Recycles the parcel after reading, so the caller must not use it again.
        parcel.recycle();
        return result;
    }

    public static String concatTextWithInt(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }
}
