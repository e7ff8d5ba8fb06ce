package org.talvatec.superluckyblock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker annotation for methods, constructors and parameters.
 *
 * <p>The annotation is recorded in the class file (RetentionPolicy.CLASS) but is
 * not available through reflection at runtime.</p>
 */
@Target(value={ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PARAMETER})
@Retention(value=RetentionPolicy.CLASS)
public @interface ExecutionHint {
}
