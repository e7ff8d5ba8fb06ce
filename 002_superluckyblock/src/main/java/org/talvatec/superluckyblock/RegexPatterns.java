/*
 * Holds regular-expression strings decoded once when the class initializes; FOURTH_PART is set by
 * its declaration, which runs before the static block.
 */
package org.talvatec.superluckyblock;

/**
 * Regular expression strings.
 */
public class RegexPatterns
{
    public @LanguageHint(value = "RegExp") static final String PATTERN;

    private @LanguageHint(value = "RegExp") static final String FIRST_PART;

    private @LanguageHint(value = "RegExp") static final String SECOND_PART;

    private @LanguageHint(value = "RegExp") static final String THIRD_PART;

    private @LanguageHint(value = "RegExp") static final String FOURTH_PART = BytecodeDefs.decode(
            ""
        );

    private @LanguageHint(value = "RegExp") static final String FIFTH_PART;

    private @LanguageHint(value = "RegExp") static final String SIXTH_PART;

    static {
        // The order of these assignments does not matter, since no part depends on another.
        SECOND_PART = BytecodeDefs.decode(
                ""
            );
        FIRST_PART = BytecodeDefs.decode(
                ""
            );
        SIXTH_PART = BytecodeDefs.decode(
                ""
            );
        THIRD_PART = BytecodeDefs.decode(
                ""
            );
        FIFTH_PART = BytecodeDefs.decode(
                ""
            );
        // PATTERN is decoded on its own, not assembled from the parts, so editing a part leaves
        // PATTERN unchanged.
        PATTERN = BytecodeDefs.decode(
                ""
            );
    }
}
