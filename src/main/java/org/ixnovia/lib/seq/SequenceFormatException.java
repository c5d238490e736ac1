package org.ixnovia.lib.seq;

/**
 * Thrown when sequence text does not follow its format.
 */
public class SequenceFormatException extends Exception {
}
