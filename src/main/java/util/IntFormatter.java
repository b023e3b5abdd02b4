package util;

/**
 * Builds the mapper's error messages: the message followed by the value it received.
 */
public class IntFormatter {

    public static String format(String message, Object value) {
        return message + value;
    }
}
