/*
 * Member-less annotation; default CLASS retention hides it from runtime reflection.
 */
package org.talvatec.superluckyblock;

public @interface MarkerTag {}
