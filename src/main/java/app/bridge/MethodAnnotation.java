/*
 * A method-only marker annotation that is kept in class files but not visible through reflection
 * at runtime, and is listed in generated Javadoc.
 */
package app.bridge;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface MethodAnnotation {
}
