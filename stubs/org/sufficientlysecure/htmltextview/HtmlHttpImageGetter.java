// Stand-in for HtmlTextView's HtmlHttpImageGetter (org.sufficientlysecure.htmltextview), because that library is
// not served. Nothing is fetched over the network: images given inline as base64 "data:" URIs are decoded, any
// other image gets an empty placeholder.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final boolean matchParentWidth;

    /** The base URL would resolve relative sources for a fetch, which does not happen here. */
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        Bitmap bitmap = null;
        int comma = source == null ? -1 : source.indexOf(',');
        if (comma > 0 && source.startsWith("data:") && source.substring(0, comma).endsWith(";base64")) {
            try {
                byte[] bytes = Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            Drawable placeholder = new ColorDrawable(0);
            placeholder.setBounds(0, 0, 0, 0);
            return placeholder;
        }
        Drawable drawable = new BitmapDrawable(container.getResources(), bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int available = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        // Scaled to the text's width when asked to match it, or when it would not fit.
        if (available > 0 && width > 0 && (matchParentWidth || width > available)) {
            height = height * available / width;
            width = available;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
