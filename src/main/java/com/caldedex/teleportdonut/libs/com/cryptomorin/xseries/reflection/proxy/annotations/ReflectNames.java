/*
 * Groups several ReflectName annotations on one type or method, kept at runtime for reflective
 * lookup, and flagged as internal API rather than for direct use.
 */
package com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.reflection.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.ApiStatus;

/**
 * Container for multiple {@link ReflectName} annotations.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@ApiStatus.Internal
public @interface ReflectNames {
  // The grouped annotations, in declaration order.
  ReflectName[] value();
}
