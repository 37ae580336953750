/*
 * Static string helpers that join values by plain concatenation, so objects appear through their
 * toString and null references as "null". Also has one linear float remap.
 */
package app.text.util;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * 计算 (value - offset) * scale + shift
     */
    public static float mapRange(float value, float offset, float scale, float shift) {
        // Example: value 5, offset 2, scale 3, shift 1 gives (5 - 2) * 3 + 1 = 10.
        return (value - offset) * scale + shift;
    }

    /**
     * 将RecyclerView的信息添加到设置的字符拼接上
     *
     * @param recyclerView
     * @param sb           字符拼接
     */
    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder sb) {
        // Appends into the caller's builder, changing it, and returns the builder's whole content,
        // not just the added part.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }


    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String str) {
        // The parser's position text goes first, then the suffix; the passed builder is changed in
        // place.
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String str) {
        // A null str is appended as the text "null", so the builder is never left empty by a null
        // argument.
        return new StringBuilder().append(str);
    }
}
