/*
 * Returns a new StringBuilder holding str1 then str2; a null argument appends the text null.
 */
package okhttp3;

public final class Yf {
  public static StringBuilder concat(String str1, String str2) {
    return new StringBuilder().append(str1).append(str2);
  }
}
