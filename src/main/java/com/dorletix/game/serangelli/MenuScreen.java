/*
 * Builds the title menu on a 640x360 stage: a background stretched over the whole view, a title
 * image at half its texture size near the top, and a Play button that switches to the game screen.
 * `show` routes input to the stage so the button receives clicks and touches, and `hide` removes
 * that routing.
 */
package com.dorletix.game.serangelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class MenuScreen extends BaseScreen{

	private Stage stage;
	private Skin skin;
	private Image menu;
	private Image background;
	private TextButton play;
	
	public MenuScreen(MyCVGameMain game) {
		super(game);
		stage = new Stage(new FitViewport(640, 360));
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		menu = new Image(game.getManager().get("GameCV.png", Texture.class));
		background = new Image(game.getManager().get("BackgroundMenu.png", Texture.class));
		play = new TextButton("Play", skin);
		// A `ChangeListener` reacts to the button's change event, which a click or tap fires. The
		// game screen already exists because `finishLoading` creates it before the menu.
		play.addCaptureListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(game.gameScreen);
			}
		});
				
		background.setSize(640, 360);
		
		// The title image is shown at half its texture size in both directions.
		menu.setWidth(menu.getWidth()/2);
		menu.setHeight(menu.getHeight()/2);
		
		// The title is centred horizontally, with its top edge at y 340, which is 20 units below
		// the top of the view.
		menu.setPosition(320 - menu.getWidth()/2, 340 - menu.getHeight());
		play.setSize(200, 50);
		// With a width of 200, x 220 centres the button on 320. It sits 10 units above the bottom.
		play.setPosition(220, 10);
		
		stage.addActor(background);
		stage.addActor(menu);
		stage.addActor(play);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);	
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();	
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.4f, 0.5f, 0.8f,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act();
		stage.draw();
	}

}
