package org.talvatec.superluckyblock;

/**
 * Marker annotation without members.
 */
public @interface MarkerAnnotation {}
