package unnamed;

import java.util.HashMap;

/** The key/value pairs of one analytics event. */
public final class EventParams extends HashMap<String, String> {
}
