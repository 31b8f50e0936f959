package com.zx.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks code whose body is compiled to the SDK's native library. */
public @interface Java2C {
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD})
    @interface Method2C {
    }
}
