package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dorletix.game.serangelli.Constantes;

/**
 * A static floor 1 m deep, from x to x + width, whose top is at y; grass is drawn along its top.
 */
public class FloorEntity extends BodyEntity {

	private Texture overfloor;

	public FloorEntity(World world, Texture floor, Texture overfloor, float x, float width, float y) {
		// The box is centred: x = 0, width = 10 and y = 1 give a centre at (5, 0.5) and a top at
		// 1.
		super(world, floor, BodyDef.BodyType.StaticBody, x + width / 2, y - 0.5f, box(width / 2, 0.5f), "suelo");
		this.overfloor = overfloor;
		setSize(width * Constantes.PIXELS_IN_METER, Constantes.PIXELS_IN_METER);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// super.draw() sets this frame's position, which the grass below reads.
		super.draw(batch, parentAlpha);
		// The grass is the top fifth of the floor.
		batch.draw(overfloor, getX(), getY() + getHeight() * 0.8f, getWidth(), getHeight() * 0.2f);
	}
}
