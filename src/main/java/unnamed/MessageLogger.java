/*
 * Declares a text message sink with separate info and error levels.
 */
package unnamed;

public interface MessageLogger
{
    void logInfo(String message);

    void logError(String message);
}
