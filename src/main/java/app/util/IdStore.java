/*
 * A single process-wide instance whose setters overwrite, so the latest provider answer replaces
 * any earlier one. The providers shown pass only non-empty ids to setOaid.
 */
package app.util;

/**
 * Holds the device's advertising identifiers found so far.
 */
public final class IdStore {
    private static final IdStore INSTANCE = new IdStore();

    public String oaid;
    public String vaid;
    public String aaid;

    public static IdStore getInstance() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }
}
