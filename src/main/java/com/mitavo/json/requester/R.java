package com.mitavo.json.requester;

public final class R {
    public static final class string {public static final int network_error = 2131427532, no_connection_error = 2131427533, parsing_error = 2131427536, server_error = 2131427539, timeout_error = 2131427551;
    }
}
