package org.ixnovia.lib;

/**
 * Thrown when an identifier that must be unique is met a second time.
 */
public class DuplicateIDException extends Exception {
}
