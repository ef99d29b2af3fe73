/*
 * Entry point that owns the AssetManager and the screens. `create` queues every asset and shows
 * the loading screen, which polls the manager each frame. When loading ends, `finishLoading`
 * builds the other four screens, whose constructors read assets from the manager, and switches to
 * the menu. The screens switch to one another through the public screen fields. `dispose` releases
 * whichever screens exist and then the manager.
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MyCVGameMain extends Game {
	
	private AssetManager manager;
	private int width;
	private int height;
	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public GameScreen gameScreen;
	public GameOverScreen gameOverScreen;
	public Credits creditsScreen;
	
	// main character
	private int widthCharacter;
	private int heightCharacter;
	private Texture mainCharacter;
	private SpriteBatch batch;
	private Texture textureSpike05;
	private TextureRegion regionSpike;
	
	public AssetManager getManager() {
		return manager;
	}
		

	@Override
	public void create () {
		
		manager = new AssetManager();
		
		// Every asset that a screen fetches with `get` must be queued here. Loading only starts
		// when the loading screen calls `update`.
		manager.load("Floor.png", Texture.class);
		manager.load("grass.png", Texture.class);
		manager.load("MonsterSpike01.png", Texture.class);
		manager.load("MonsterSpike02.png", Texture.class);
		manager.load("Spike01.png", Texture.class);
		manager.load("run.png", Texture.class);
		manager.load("game_over.png", Texture.class);
		manager.load("GameCV.png", Texture.class);
		manager.load("death.ogg", Sound.class);
		manager.load("jump.ogg", Sound.class);
		manager.load("Found.ogg", Sound.class);
		manager.load("song.ogg", Music.class);
		manager.load("uiskin.json", Skin.class);
		manager.load("BackgroundMenu.png", Texture.class);
		manager.load("GameBackground.png", Texture.class);
		manager.load("FragmentCV2.png", Texture.class);
		manager.load("Castle.png", Texture.class);
		manager.load("trophy.png", Texture.class);
		manager.load("win.ogg", Sound.class);
		
		loadingScreen = new LoadingScreen(this);
		setScreen(loadingScreen);
	}
	
	
	
	public void finishLoading() {
		// The screens are built only now because their constructors call `manager.get`, which
		// requires the assets to be loaded.
		gameOverScreen = new GameOverScreen(this);
		gameScreen = new GameScreen(this);
		menuScreen = new MenuScreen(this);
		creditsScreen = new Credits(this);
		setScreen(menuScreen);
		// The loading screen's render() still draws its stage in this frame, so it is released
		// on the next one.
		Gdx.app.postRunnable(loadingScreen::dispose);
	}	

	@Override
	public void dispose() {
		// Game.dispose() only hides the current screen. The screens are released before the
		// assets they use; until loading ends, the loading screen is the only one.
		super.dispose();
		// A null menu means `finishLoading` never ran, so only the loading screen exists.
		if (menuScreen == null) {
			loadingScreen.dispose();
		} else {
			menuScreen.dispose();
			gameScreen.dispose();
			gameOverScreen.dispose();
			creditsScreen.dispose();
		}
		// The manager is released last, after the screens that use its assets.
		manager.dispose();
	}

}
