package com.dorletix.game.serangelli.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The level's background: no body; it covers the whole 640x360 view and stays in view as the
 * camera scrolls.
 */
public class BackgroundEntity extends Actor {

	private Texture texture;

	public BackgroundEntity(Texture texture) {
		this.texture = texture;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Vector3 camera = getStage().getCamera().position;
		// Offsets are half of 640x360: with the camera at (400, 180) the texture covers x 80 to
		// 720 and y 0 to 360.
		batch.draw(texture, camera.x - 320, camera.y - 180, 640, 360);
	}

	public void detach() {
		remove();
	}
}
