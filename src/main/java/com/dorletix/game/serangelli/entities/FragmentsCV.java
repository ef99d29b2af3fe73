package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dorletix.game.serangelli.Constantes;

/**
 * A CV fragment: a sensor 1 m across standing on (x, y), so the player passes through it and
 * touches it once.
 */
public class FragmentsCV extends BodyEntity {

	public FragmentsCV(World world, Texture texture, float x, float y) {
		super(world, texture, BodyDef.BodyType.StaticBody, x, y + 0.5f, circle(), "fragmentCV");
		// A sensor reports contacts to the listener but does not collide, so nothing stops the
		// player.
		fixture.setSensor(true);
		setSize(Constantes.PIXELS_IN_METER, Constantes.PIXELS_IN_METER);
	}

	private static CircleShape circle() {
		CircleShape circle = new CircleShape();
		// A 0.5 m radius makes it 1 m across, and the centre at y + 0.5 puts its bottom on y.
		circle.setRadius(0.5f);
		return circle;
	}
}
