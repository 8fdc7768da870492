/*
 * Everything except completed is fixed at construction; completed is the one flag changed
 * afterwards. params keeps the map passed in, not a copy.
 */
package app.session;

import java.util.Map;

/**
 * One session report; duration is in seconds.
 */
public final class SessionEvent {
    public final int type;
    public final String name;
    public final long time;
    public final long duration;
    public final Map params;
    public boolean completed;

    public SessionEvent(int type, String name, long time, long duration, Map params) {
        this.type = type;
        this.name = name;
        this.time = time;
        this.duration = duration;
        this.params = params;
    }
}
