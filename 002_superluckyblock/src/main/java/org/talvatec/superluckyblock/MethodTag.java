/*
 * Annotation for methods and constructors carrying an optional name and description, both empty by
 * default, and a strict flag defaulting to false.
 */
package org.talvatec.superluckyblock;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface MethodTag {
    @Description
    String name() default "";

    @Description
    String description() default "";

    boolean strict() default false;
}
