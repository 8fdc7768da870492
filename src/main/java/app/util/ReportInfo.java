/*
 * Builds a report object prefilled with version, build, job number, partner, platform, type,
 * framework and origin entries; the int constructor passes only the mode to the superclass.
 */
package app.util;

public final class ReportInfo extends ReportObject {
    public static ReportInfo instance;
    public static String frameworkName = "";

    public ReportInfo() {
        super(0);
        put("version", 5);
        put("minorVersion", 0);
        put("build", 27);

        // The fixed literal is checked and parsed; if parsing fails, only jobNum is left out.
        if (!CommonUtils.isEmpty("275")) {
            try {
                int jobNum = Integer.parseInt("275");
                put("jobNum", jobNum);
            } catch (Throwable ignored) {
                // ignore
            }
        }

        put("partner", "SaaS");
        put("platform", "Android");
        put("type", "TalkingData");
        put("framework", frameworkName);
        put("from", 4);
    }

    public ReportInfo(int mode) {
        super(mode);
    }
}
