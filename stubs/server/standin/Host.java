// Part of the stand-in server (tests only): the interface of each stand-in for an outside host.
package standin;

import java.io.IOException;

/**
 * The stand-in for one outside host (or a family of hosts): it answers the calls whose first path
 * segment names it.
 */
interface Host {

    /**
     * Answers the call. A call left unanswered gets a 404 with a JSON error from the server.
     */
    void handle(Call call) throws IOException;

    /**
     * Forgets what was kept in memory (a host that keeps nothing has nothing to do).
     */
    default void reset() {
    }
}
