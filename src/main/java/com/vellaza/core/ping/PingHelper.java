/*
 * Measures server latency through Network.ping and reports each successful result to a progress
 * callback; a failed or unparseable ping is recorded as Double.MAX_VALUE.
 */
package com.vellaza.core.ping;

import com.obsavo.operators.callbacks.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PingHelper {

    private final ResponseCallback<String> pingProgress;

    public PingHelper(ResponseCallback<String> pingProgress) {
        this.pingProgress = pingProgress;
    }

    /**
     * Blocks the caller for at least one second per successful ping and stops at the first server
     * under 80 ms, leaving later addresses out of the map. With pings of 120 and 60 for the first
     * two of three addresses, the third is never tried. An interrupted sleep lands in the catch
     * and overwrites that server's time with Double.MAX_VALUE.
     */
    public Map<String, Double> getServersPings(String... addresses) {
        Map<String, Double> servers = new HashMap<>();
        for (int i = 0; i < addresses.length; i++) {
            try {
                String ping = Network.ping(addresses[i]);
                double serverPing = Double.parseDouble(ping);
                servers.put(addresses[i], serverPing);
                pingProgress.onResponse(addresses[i] + ":\n" + serverPing + " ms");
                Thread.sleep(1000);

                // Stop as soon as a fast enough server is found
                if (serverPing < 80)
                    return servers;
            } catch (Exception err) {
                servers.put(addresses[i], Double.MAX_VALUE);
            }
        }
        return servers;
    }

    public Double getServerPing(String server) {
        try {
            return Double.parseDouble(Network.ping(server));
        } catch (Exception err) {
            return Double.MAX_VALUE;
        }
    }

}
