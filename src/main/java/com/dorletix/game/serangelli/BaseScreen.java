package com.dorletix.game.serangelli;

import com.badlogic.gdx.Screen;

/**
 * Base of every screen: it keeps the game, so a screen can reach the asset manager, the other
 * screens and setScreen(). The Screen methods do nothing until a screen overrides them.
 */
public abstract class BaseScreen implements Screen {

	/**
	 * Set once by the constructor and never replaced, so every screen keeps pointing at the game
	 * it was built with.
	 */
	protected MyCVGameMain game;

	public BaseScreen(MyCVGameMain game) {
		this.game = game;
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	/**
	 * Empty here, so a screen that builds a stage, world or textures must override dispose() to
	 * free them.
	 */
	@Override
	public void dispose() {
	}
}
