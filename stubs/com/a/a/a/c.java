/*
 * Stand-in for the XML path library (see a): what an element hands to its callback.
 */
package com.a.a.a;

public enum c {
    /** Each named attribute of the element, with its index among the names. */
    ATTRIBUTE,
    /** The element's text, once it ends. */
    TEXT,
    /** The element's start, with no value. */
    START,
    /** The element's end, with no value. */
    END
}
