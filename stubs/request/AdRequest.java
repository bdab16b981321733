/*
 * Stand-in for the ad SDK's request queue, which this machine cannot have: runs a load task.
 */
package request;

import task.AdLoadTask;

public class AdRequest {
    private static final AdRequest INSTANCE = new AdRequest();

    public static AdRequest getInstance() {
        return INSTANCE;
    }

    public void execute(AdLoadTask task) {
        task.run();
    }
}
