/*
 * Runtime-visible parameter annotation with a single boolean flag, encoded, which is false unless
 * set explicitly.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Encoded {
    boolean encoded() default false;
}
