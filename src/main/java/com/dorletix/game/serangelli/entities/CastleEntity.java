package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dorletix.game.serangelli.Constantes;

/**
 * The castle at the end of the level: a static block 3 m wide and high standing on (x, y).
 */
public class CastleEntity extends BodyEntity {

	public CastleEntity(World world, Texture texture, float x, float y) {
		// The box is centred, so y + 1.5 puts its bottom on y: y = 1 gives a centre at 2.5.
		super(world, texture, BodyDef.BodyType.StaticBody, x, y + 1.5f, box(1.5f, 1.5f), "castle");
		setSize(3 * Constantes.PIXELS_IN_METER, 3 * Constantes.PIXELS_IN_METER);
	}
}
