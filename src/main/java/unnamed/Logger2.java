package unnamed;

/**
 * Sink for informational and error messages as plain strings.
 */
public interface Logger2
{
    void logInfo(String message);

    void logError(String message);
}
