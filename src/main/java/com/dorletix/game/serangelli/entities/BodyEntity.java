package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dorletix.game.serangelli.Constantes;

/**
 * An actor with a body of one fixture in the world, centred on (x, y) in metres. The actor draws
 * its texture where the body is, in pixels, and detach() takes the body out of the world again.
 */
abstract class BodyEntity extends Actor {

	private Texture texture;
	private World world;
	protected Body body;
	protected Fixture fixture;

	BodyEntity(World world, Texture texture, BodyDef.BodyType type, float x, float y, Shape shape, String name) {
		this.world = world;
		this.texture = texture;

		BodyDef def = new BodyDef();
		def.position.set(x, y);
		def.type = type;
		// Only the box is drawn, never turned, so the body does not turn either.
		def.fixedRotation = true;
		body = world.createBody(def);

		fixture = body.createFixture(shape, 1);
		// GameScreen's contact listener tells the fixtures apart by this name.
		fixture.setUserData(name);
		// Each constructor passes a fresh shape, and it is disposed once the fixture exists, so a
		// shape given here cannot be used again.
		shape.dispose();
	}

	static PolygonShape box(float halfWidth, float halfHeight) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(halfWidth, halfHeight);
		return box;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// From metres at the body's centre to pixels at the actor's corner: a 1 m box at (2, 1) m
		// is drawn from (1.5, 0.5) m, scaled by PIXELS_IN_METER.
		setPosition(body.getPosition().x * Constantes.PIXELS_IN_METER - getWidth() / 2,
				body.getPosition().y * Constantes.PIXELS_IN_METER - getHeight() / 2);
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}

	public void detach() {
		// Box2D forbids this while the world steps, as in a contact callback. The actor stays on
		// its stage.
		body.destroyFixture(fixture);
		world.destroyBody(body);
	}
}
