// Stand-in for the ads SDK's obfuscated internal Rq: a holder of a JSONObject in field d.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class Rq {
    public JSONObject d;

    public Rq(JSONObject d) {
        this.d = d;
    }
}
