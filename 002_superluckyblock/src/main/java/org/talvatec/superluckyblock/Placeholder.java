/*
 * Empty class with no members or behavior.
 */
package org.talvatec.superluckyblock;

public class Placeholder
{
}
