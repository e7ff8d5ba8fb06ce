package org.talvatec.superluckyblock;

public @interface MarkerAnnotation4 {
}
