package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.dorletix.game.serangelli.Constantes;

/**
 * The player: a 1 m box standing on position that runs right while alive and jumps on a tap or a
 * queued jump.
 */
public class PlayerEntity extends BodyEntity {

	private Sound jumpSound;

	private boolean alive = true;
	private boolean jumping = false;
	private boolean mustJump = false;

	public PlayerEntity(World world, Texture texture, Vector2 position, Sound jumpSound) {
		super(world, texture, BodyDef.BodyType.DynamicBody, position.x, position.y + 0.5f, box(0.5f, 0.5f), "player");
		this.jumpSound = jumpSound;
		setSize(Constantes.PIXELS_IN_METER, Constantes.PIXELS_IN_METER);
	}

	@Override
	public void act(float delta) {
		// A queued jump is cleared even when jump() refuses it, for example while still in the
		// air.
		if (Gdx.input.justTouched() || mustJump) {
			mustJump = false;
			jump();
		}
		// The vertical speed is kept, so gravity and jumps still act while it runs.
		if (alive) {
			body.setLinearVelocity(Constantes.PLAYER_SPEED, body.getLinearVelocity().y);
		}
	}

	private void jump() {
		// jumping stays true until something outside calls setJumping(false), so a second tap in
		// the air does nothing.
		if (!jumping && alive) {
			jumping = true;
			jumpSound.play();
			Vector2 center = body.getWorldCenter();
			// The 1 m box of density 1 has a mass of 1 kg, so its upward speed grows by
			// IMPULSE_JUMP m/s.
			body.applyLinearImpulse(0, Constantes.IMPULSE_JUMP, center.x, center.y, true);
		}
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	public void setMustJump(boolean mustJump) {
		this.mustJump = mustJump;
	}
}
