/*
 * The start: the game as Android runs it, on the device stand-in, for -Dseconds=N seconds,
 * tapping the screen points of -Dtaps="SECOND:X,Y;..." at those times.
 */
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        Device device = new Device();
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (!tap.isEmpty()) {
                String[] at = tap.split("[:,]");
                device.run(Float.parseFloat(at[0]) - device.time());
                device.tap(Float.parseFloat(at[1]), Float.parseFloat(at[2]));
            }
        }
        device.run(Float.parseFloat(System.getProperty("seconds", "10")) - device.time());
    }
}
