/*
 * Abstract compiled-pattern type whose static compile delegates to a_2.b, exposing flags, pattern
 * text, a matcher over input and toString.
 */
package app.bridge;

import com.google.common.annotations.GwtCompatible;

@sy
@GwtCompatible
public abstract class Hk {
   /**
    * Calls a_2.i() and then returns true whatever that call does.
    */
   public static boolean isPcreLike() {
      com.google.common.base.a_2.i();
      return true;
   }

   public static Hk compile(String pattern) {
      return com.google.common.base.a_2.b(pattern);
   }

   public abstract int flags();

   public abstract Fk matcher(CharSequence input);

   public abstract String pattern();

   @Override
   public abstract String toString();
}
