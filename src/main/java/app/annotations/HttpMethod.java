/*
 * Runtime-visible method annotation that requires a method string and optionally takes a path and
 * a hasBody flag, defaulting to false.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HttpMethod {
    boolean hasBody() default false;
    String method();
    String path() default "";
}
