/*
 * Drives Box2DScreen on the simulated device and reads its private playerBody: after 3.5 s the box
 * must rest on the ground with its centre at y = 0.5 and x between 3 and 4.5, keep that x for
 * another 0.5 s, and be above y = 1 within 0.2 s of a tap at the screen centre.
 */
package com.dorletix.game.serangelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Box2DScreenTest {

    @Test
    public void boxFallsRunsRightJumpsAndStopsAtTheSpike() throws ReflectiveOperationException {
        Device device = new Device();
        MyCVGameMain game = device.game();
        Box2DScreen screen = new Box2DScreen(game);
        game.setScreen(screen);
        device.frame();
        Body box = GameTest.field(screen, "playerBody");
        device.run(3.5f);
        assertEquals(0.5f, box.getPosition().y, 0.05f);
        float x = box.getPosition().x;
        assertTrue(x > 3 && x < 4.5f);
        device.run(0.5f);
        // Within 0.05 m of the earlier x, so the box has stopped against the spike rather than
        // still running.
        assertEquals(x, box.getPosition().x, 0.05f);
        device.tap(235, 160);
        device.run(0.2f);
        assertTrue(box.getPosition().y > 1);
    }
}
