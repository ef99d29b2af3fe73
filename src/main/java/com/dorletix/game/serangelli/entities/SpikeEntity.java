package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.dorletix.game.serangelli.Constantes;

/**
 * A static spike, a triangle 1 m wide and high whose base is centred on (x, y).
 */
public class SpikeEntity extends BodyEntity {

	public SpikeEntity(World world, Texture texture, float x, float y) {
		super(world, texture, BodyDef.BodyType.StaticBody, x, y + 0.5f, triangle(), "spike");
		setSize(Constantes.PIXELS_IN_METER, Constantes.PIXELS_IN_METER);
	}

	private static PolygonShape triangle() {
		PolygonShape triangle = new PolygonShape();
		// Placed around the centre at y + 0.5: the base corners are at (x ± 0.5, y) and the apex
		// is at (x, y + 1).
		triangle.set(new float[] {-0.5f, -0.5f, 0.5f, -0.5f, 0, 0.5f});
		return triangle;
	}
}
