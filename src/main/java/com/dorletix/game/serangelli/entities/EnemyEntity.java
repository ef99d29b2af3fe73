package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dorletix.game.serangelli.Constantes;

/**
 * A monster 1 m across standing on (x, y) that walks left, toward the player. Its fixture is
 * named "spike" because touching it kills just as a spike does.
 */
public class EnemyEntity extends BodyEntity {

	public EnemyEntity(World world, Texture texture, float x, float y) {
		super(world, texture, BodyDef.BodyType.DynamicBody, x, y + 0.5f, box(0.5f, 0.5f), "spike");
		setSize(Constantes.PIXELS_IN_METER, Constantes.PIXELS_IN_METER);
	}

	@Override
	public void act(float delta) {
		// Runs on every act(), replacing whatever the step left; only the vertical speed is kept,
		// so the monster still falls.
		body.setLinearVelocity(-Constantes.ENEMY_SPEED, body.getLinearVelocity().y);
	}
}
