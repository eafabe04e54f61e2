/*
 * Holds several MappedMinecraftName annotations at once on a type or method, kept at runtime so
 * the mappings can be read through reflection.
 */
package com.caldedex.teleportdonut.libs.com.cryptomorin.xseries.reflection.proxy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Container for multiple {@link MappedMinecraftName} annotations.
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MappedMinecraftNames {
  // The grouped annotations, in declaration order.
  MappedMinecraftName[] value();
}
