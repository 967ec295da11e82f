/*
 * Stand-in for the ReadMoreTextView widget (the library is not served by the registry): a
 * TextView that shows its text trimmed, followed by a clickable "read more" label that expands
 * it; once expanded, a "show less" label collapses it again. Trim mode 0 keeps the first
 * trimLength lines (measured once the view is laid out); any other mode keeps the first
 * trimLength characters.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ReadMoreTextView extends TextView {
    private static final int TRIM_MODE_LINES = 0;
    private static final String ELLIPSIS = "\u2026";

    private boolean ready;
    private CharSequence fullText = "";
    private BufferType bufferType = BufferType.NORMAL;
    private boolean collapsed = true;
    private CharSequence trimCollapsedText = "Read more";
    private CharSequence trimExpandedText = "Show less";
    private int trimMode = TRIM_MODE_LINES;
    /**
     * One value is the line count in mode 0 and the character count in any other mode, unlike the
     * library, which keeps separate trim-lines and trim-length settings.
     */
    private int trimLength = 2;
    private int colorClickableText;
    /** End of the kept text in line mode; -1 until the text has been laid out. */
    private int lineEndIndex = -1;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes in attrs (trim mode, length, labels, colour) are not read here, unlike
     * the library, which reads them in its constructor; only the setters change these settings.
     */
    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorClickableText = getCurrentTextColor();
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        ready = true;
        setText(getText());
    }

    public void setTrimCollapsedText(CharSequence text) {
        trimCollapsedText = text;
        refresh();
    }

    public void setTrimExpandedText(CharSequence text) {
        trimExpandedText = text;
        refresh();
    }

    public void setTrimMode(int mode) {
        trimMode = mode;
        setText(fullText, bufferType);
    }

    public void setTrimLength(int length) {
        trimLength = length;
        setText(fullText, bufferType);
    }

    public void setColorClickableText(int color) {
        colorClickableText = color;
        refresh();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ready) {
            // TextView's own constructor sets text before this class is set up.
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        bufferType = type;
        collapsed = true;
        lineEndIndex = -1;
        refresh();
        if (trimMode == TRIM_MODE_LINES) {
            measureLinesOnLayout();
        }
    }

    private void measureLinesOnLayout() {
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = getLayout();
                if (layout == null || trimLength <= 0) {
                    return;
                }
                lineEndIndex = layout.getLineCount() > trimLength
                        ? layout.getLineEnd(trimLength - 1)
                        : fullText.length();
                refresh();
            }
        });
    }

    private void refresh() {
        if (ready) {
            super.setText(displayedText(), bufferType);
        }
    }

    private int keptLength() {
        if (trimMode == TRIM_MODE_LINES) {
            return lineEndIndex < 0 ? fullText.length() : lineEndIndex;
        }
        return trimLength;
    }

    private CharSequence displayedText() {
        int kept = keptLength();
        if (kept <= 0 || kept >= fullText.length()) {
            return fullText;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (collapsed) {
            int end = kept;
            while (end > 0 && Character.isWhitespace(fullText.charAt(end - 1))) {
                end--;
            }
            text.append(fullText, 0, end).append(ELLIPSIS);
            appendToggle(text, trimCollapsedText);
        } else {
            text.append(fullText).append(' ');
            appendToggle(text, trimExpandedText);
        }
        return text;
    }

    private void appendToggle(SpannableStringBuilder text, CharSequence label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                collapsed = !collapsed;
                refresh();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(colorClickableText);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
