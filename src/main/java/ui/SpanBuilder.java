package ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/** A text built of parts, where a part may have its own size in pixels (the bet slip's two-line buttons). */
public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder(CharSequence text) {
        super(text);
    }

    public SpanBuilder append(CharSequence text, int sizePx) {
        int start = length();
        append(text);
        setSpan(new AbsoluteSizeSpan(sizePx), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder appendSized(CharSequence text, int sizePx) {
        return append(text, sizePx);
    }
}
