/*
 * Runtime-visible field annotation giving a byte position and length plus an optional bit range;
 * whole-byte fields leave the defaults -1 and 0.
 */
package com.garvatec.convert;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RkField {

    int position();

    int length();

    int bitPosition() default -1;

    int bitLength() default 0;
}
