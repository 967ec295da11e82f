package okhttp3;

import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helper class to be used to know if a parser corresponds to an include element.
 */
public class TR {

  // Keeps track of nested parsers in order to keep track of when parsing has returned to its parent.
  @NonNull public final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque<>();

  /**
   * A null parser, or one that throws while reporting its state, counts as finished. This lets the
   * stack drop it.
   */
  public static boolean isAtEndOrStart(@Nullable XmlPullParser parser) {
    try {
      return parser == null
          || parser.getEventType() == XmlPullParser.END_TAG
          || parser.getEventType() == XmlPullParser.END_DOCUMENT;
    } catch (XmlPullParserException e) {
      return true;
    }
  }

  @Nullable
  public static XmlPullParser peekActiveParser(
      @NonNull Deque<WeakReference<XmlPullParser>> parserStack) {
    // Pops parsers from the top of the stack that are finished or garbage-collected, and stops at
    // the first one still parsing.
    while (!parserStack.isEmpty()) {
      // A cleared WeakReference yields null, which isAtEndOrStart treats as finished.
      XmlPullParser parser = parserStack.peek().get();
      if (!isAtEndOrStart(parser)) {
        return parser;
      }

      // Parsing for this parser has stopped, so drop it from the stack.
      parserStack.pop();
    }
    return null;
  }

  public static boolean isIncludeTag(
      @NonNull XmlPullParser parser, @Nullable XmlPullParser activeParser) {
    try {
      // This is an include only when a different parent parser is currently positioned on an
      // "include" start tag.
      return activeParser != null
          && parser != activeParser
          && activeParser.getEventType() == XmlPullParser.START_TAG
          && "include".equals(activeParser.getName());
    } catch (XmlPullParserException e) {
      // Cannot properly check active parser so this isn't an include tag.
      return false;
    }
  }

  /** Returns whether there is currently an include inflating. */
  public boolean handleInclude(@NonNull AttributeSet attrs) {
    // Only parser-backed attribute sets can be tracked; any other AttributeSet reports no include.
    if (!(attrs instanceof XmlPullParser)) {
      return false;
    }

    XmlPullParser parser = (XmlPullParser) attrs;
    // Tracking the inflation state can be done by checking for the nested tags at depth 1.
    // Depth 0 is the root - so depth 1 the first level of recursion.
    if (parser.getDepth() == 1) {
      // The active parent must be looked up before this parser is pushed, or the lookup would
      // return this parser itself.
      @Nullable XmlPullParser activeParser = peekActiveParser(parserStack);

      // The XmlPullParsers are maintained in a stack.
      parserStack.push(new WeakReference<>(parser));

      return isIncludeTag(parser, activeParser);
    }
    return false;
  }
}
